/*
 * Validates a draft shipping guide stored in local SQLite, then sends it to a server as one form
 * POST. On a click, the first row of temporal_created_guide is checked field by field and any
 * problems are listed in text_informacion. Only a draft with no problems is sent: its columns go
 * in as form fields, and several detail tables go in as strings built by the helper methods, with
 * "—" between items and "|" between lists. The server's reply is kept in the conecction table. It
 * is shown and cleared the next time this fragment's view is created. A success reply also resets
 * the temporary tables through servicio_finalizado.
 */
package dorrerix.elitecliente.b;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One fragment instance holds the database handle, dialog and user id that its click handler, the
 * network callbacks and the helper methods all use.
 */
public class b_vp_5_crear_servicio extends Fragment {

    /**
     * Clicking this button runs the validation and, when no errors are found, the submission.
     */
    Button crear_servicio;
    /**
     * Opened just before the request is queued and dismissed on the main thread after the reply is
     * handled, after a JSON error, or after a network failure.
     */
    ProgressDialog dialog;
    /**
     * Assigned in onCreateView; zonas, suministros, documentos, carga_guides and
     * servicio_finalizado all read it, so they only work after the view has been created.
     */
    SQLiteDatabase sqLiteDatabase;
    /**
     * Set from column 5 of the first usuario row just before each request; if that table is empty
     * it keeps its earlier value, which is null before any read.
     */
    String user_id;
    /**
     * Shows either the stored server reply from the last submission or the current list of
     * validation messages.
     */
    TextView text_informacion;

    /**
     * Inflates the layout, opens the database, shows and clears any stored reply, and attaches the
     * submit listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b_vp_5_crear_servicio, container, false);
        // A new _BDSQL helper named "_BDSQL", version 1, is built each time the view is created,
        // and a writable database is taken from it.
        sqLiteDatabase = new _BDSQL(getActivity(), "_BDSQL", null, 1).getWritableDatabase();

        /*Muestra la ultima respuesta del servidor*/
        text_informacion = view.findViewById(R.id.text_informacion);
        // Column 1 of the first conecction row holds the reply text that the response callback
        // writes through its respuesta column.
        Cursor getConecction = sqLiteDatabase.rawQuery("SELECT * FROM conecction", null);
        if(getConecction.moveToFirst()) {
            // A null reply leaves the layout's own text in place and the table is left as it is.
            if(getConecction.getString(1) != null) {
                text_informacion.setText(getConecction.getString(1).toString());
                /*Actualiza Pantalla*/
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS conecction");
                sqLiteDatabase.execSQL(new _Globalv().created_conecction);
            }
        }

        /*Declaracion de variables e iniciar*/
        crear_servicio = view.findViewById(R.id.crear_servicio);
        /*Declaracion de variables e iniciar*/

        /*Eventos*/
        crear_servicio.setOnClickListener(new View.OnClickListener() {
            // Validates the draft and, if every check passes, posts it; nothing at all happens if
            // temporal_created_guide has no rows.
            @Override
            public void onClick(View v) {
                    /*INFORMACION BASICA*/
                    String MessageForms = "";
                    // ERROR works as a 0/1 flag that any failed check sets to 1. MessageForms
                    // collects one message per failing field, each followed by a blank line.
                    int ERROR = 0;

                    // Only the first row is used; servicio_finalizado recreates this table with a
                    // single row whose id is '1', and the other columns of that row are null.
                    Cursor guia_temporal = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide", null);
                    if(guia_temporal.moveToFirst()) {
                        /*EMPRESA*/
                        if (guia_temporal.getString(1) == null) {
                            // Null and empty text give the same message. For example, with column
                            // 1 null and column 10 equal to "0", MessageForms ends up as "Empresa
                            // no seleccionada!\n\nCantidad no registrada!\n\n".
                            MessageForms += "Empresa no seleccionada!"+"\n\n";
                            ERROR = 1;
                        } else if ("".equals(guia_temporal.getString(1))) {
                            MessageForms += "Empresa no seleccionada!"+"\n\n";
                            ERROR = 1;
                        }
                        /*PROYECTO*/
                        if (guia_temporal.getString(2) == null) {
                            MessageForms += "Proyecto no seleccionado!"+"\n\n";
                            ERROR = 1;
                        } else if ("".equals(guia_temporal.getString(2))) {
                            MessageForms += "Proyecto no seleccionado!"+"\n\n";
                            ERROR = 1;
                        }
                        /*CIUDAD ORIGEN*/
                        if (guia_temporal.getString(3) == null) {
                            MessageForms += "Ciudad Origen no seleccionada!"+"\n\n";
                            ERROR = 1;
                        }else if ("".equals(guia_temporal.getString(3))) {
                            MessageForms += "Ciudad Origen no seleccionada!"+"\n\n";
                            ERROR = 1;
                        }
                        /*CIUDAD DESTINO*/
                        if (guia_temporal.getString(4) == null) {
                            MessageForms += "Ciudad Destino no seleccionada!"+"\n\n";
                            ERROR = 1;
                        } else if ("".equals(guia_temporal.getString(4))) {
                            MessageForms += "Ciudad Destino no seleccionada!"+"\n\n";
                            ERROR = 1;
                        }
                        /*PUNTO ORIGEN*/
                        if (guia_temporal.getString(5) == null) {
                            MessageForms += "Punto Origen no seleccionado!"+"\n\n";
                            ERROR = 1;
                        } else if ("".equals(guia_temporal.getString(5))) {
                            MessageForms += "Punto Origen no seleccionado!"+"\n\n";
                            ERROR = 1;
                        }
                        /*PUNTO DESTINO*/
                        if (guia_temporal.getString(6) == null) {
                            MessageForms += "Punto Destino no seleccionado!"+"\n\n";
                            ERROR = 1;
                        } else if ("".equals(guia_temporal.getString(6))) {
                            MessageForms += "Punto Destino no seleccionado!"+"\n\n";
                            ERROR = 1;
                        }
                        /*TIPO SERVICIO*/
                        if (guia_temporal.getString(8) == null) {
                            MessageForms += "Tipo de Servicio no seleccionado!"+"\n\n";
                            ERROR = 1;
                        } else if ("".equals(guia_temporal.getString(8))) {
                            MessageForms += "Tipo de Servicio no seleccionado!"+"\n\n";
                            ERROR = 1;
                        }
                        /*CANTIDAD*/
                        if (guia_temporal.getString(10) == null) {
                            MessageForms += "Cantidad no registrada!"+"\n\n";
                            ERROR = 1;
                        } else if ("".equals(guia_temporal.getString(10))) {
                            MessageForms += "Cantidad no registrada!"+"\n\n";
                            ERROR = 1;
                        } else if ("0".equals(guia_temporal.getString(10))) {
                            MessageForms += "Cantidad no registrada!"+"\n\n";
                            ERROR = 1;
                        }
                        /*PESO KG*/
                        if (guia_temporal.getString(11) == null) {
                            MessageForms += "Peso Kg no registrado!"+"\n\n";
                            ERROR = 1;
                        } else if ("".equals(guia_temporal.getString(11))) {
                            MessageForms += "Peso Kg no registrado!"+"\n\n";
                            ERROR = 1;
                        }else if ("0".equals(guia_temporal.getString(11))) {
                            MessageForms += "Peso Kg no registrado!"+"\n\n";
                            ERROR = 1;
                        }
                        /*PESO VOL*/
                        if (guia_temporal.getString(12) == null) {
                            MessageForms += "Peso Vol no registrado!"+"\n\n";
                            ERROR = 1;
                        } else if ("".equals(guia_temporal.getString(12))) {
                            MessageForms += "Peso Vol no registrado!"+"\n\n";
                            ERROR = 1;
                        } else if ("0".equals(guia_temporal.getString(12))) {
                            MessageForms += "Peso Vol no registrado!"+"\n\n";
                            ERROR = 1;
                        }
                        /*FECHA RECOLECCION*/
                        if (guia_temporal.getString(14) == null) {
                            MessageForms += "Fecha Recoleccion no seleccionada!"+"\n\n";
                            ERROR = 1;
                        } else if ("".equals(guia_temporal.getString(14))) {
                            MessageForms += "Fecha Recoleccion no seleccionada!"+"\n\n";
                            ERROR = 1;
                        }
                        /*HORA RECOLECCION*/
                        if (guia_temporal.getString(15) == null) {
                            MessageForms += "Hora Recoleccion no seleccionada!"+"\n\n";
                            ERROR = 1;
                        } else if ("".equals(guia_temporal.getString(15))) {
                            MessageForms += "Hora Recoleccion no seleccionada!"+"\n\n";
                            ERROR = 1;
                        }
                        /*CONTENIDO*/
                        if (guia_temporal.getString(16) == null) {
                            MessageForms += "Contenido no seleccionado!"+"\n\n";
                            ERROR = 1;
                        } else if ("".equals(guia_temporal.getString(16))) {
                            MessageForms += "Contenido no seleccionado!"+"\n\n";
                            ERROR = 1;
                        }
                        /*CARACTERISTICA CONTENIDO*/
                        if (guia_temporal.getString(17) == null) {
                            MessageForms += "Caracteristica Contenido no seleccionado!"+"\n\n";
                            ERROR = 1;
                        } else if ("".equals(guia_temporal.getString(17))) {
                            MessageForms += "Caracteristica Contenido no seleccionado!"+"\n\n";
                            ERROR = 1;
                        }

                        /*TIPO DE TRANSPORTE*/
                        Cursor temporal_tipo_servicios = null;
                        // The cursor is put on the first row before columns 8 and 21 are read
                        // again below.
                        if (guia_temporal.moveToFirst()) {
                            if (guia_temporal.getString(8) != null) {
                                if (!"".equals(guia_temporal.getString(8))) {
                                    // The transport type is required only when the chosen service
                                    // type has a temporal_tipo_servicios row with
                                    // requiere_vehiculo '1'. The column 8 value is written
                                    // directly into the SQL text.
                                    temporal_tipo_servicios = sqLiteDatabase.rawQuery("SELECT * FROM temporal_tipo_servicios WHERE tipo_servicio_id = "+guia_temporal.getString(8)+" AND requiere_vehiculo = '1'", null);
                                    if(temporal_tipo_servicios.moveToFirst()){
                                        // When that row exists, column 21 must be neither null nor
                                        // empty.
                                        if (guia_temporal.getString(21) == null) {
                                            MessageForms += "Tipo de Transporte no seleccionado!"+"\n\n";
                                            ERROR = 1;
                                        } else if ("".equals(guia_temporal.getString(21))) {
                                            MessageForms += "Tipo de Transporte no seleccionado!"+"\n\n";
                                            ERROR = 1;
                                        }
                                    }
                                }
                            }
                        }

                        /*LINEA DE NEGOCIO*/
                        Cursor lineas_negocio = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select WHERE identificador = '26'", null);
                        if (lineas_negocio.moveToFirst()) {
                            if (guia_temporal.getString(22) == null) {
                                MessageForms += "Linea de Negocio no seleccionado!"+"\n\n";
                                ERROR = 1;
                            } else if ("".equals(guia_temporal.getString(22))) {
                                MessageForms += "Linea de Negocio no seleccionado!"+"\n\n";
                                ERROR = 1;
                            }
                        }
                    // This runs even when there are no errors, so a valid draft clears the text,
                    // including any reply that was shown earlier, before the request goes out.
                    text_informacion.setText(MessageForms);

                /*FIN INFORMACION BASICA*/

                if(ERROR == 0) {
                        /*API*/
                    Cursor getUser = sqLiteDatabase.rawQuery("SELECT * FROM usuario", null);
                    if (getUser.moveToFirst()) {
                        user_id = getUser.getString(5);
                    }

                    // Indeterminate and not cancelable, so the screen stays blocked until a
                    // callback dismisses it.
                    dialog = ProgressDialog.show(getActivity(), "", "Creando el servicio...", true);
                    // A new client is built on each click, with 10-second connect and read
                    // timeouts; a slower server ends in onFailure.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build();

                    /*API*/
                    String url = new _Globalv().servidor1(getActivity())+"AndroidStudioCreateGuide/AndroidStudioCrearServicio";

                    // Each null column is sent as an empty string and estado_id is always "1".
                    // Column 18 of the draft is not sent. The four helper strings carry the detail
                    // lists, each in its own "—" and "|" layout.
                    FormBody formBody = new FormBody.Builder()
                            .add("empresa_id", guia_temporal.getString(1) != null ? guia_temporal.getString(1) : "" )
                            .add("proyecto_id", guia_temporal.getString(2) != null ? guia_temporal.getString(2) : "" )
                            .add("ciudad_origen", guia_temporal.getString(3) != null ? guia_temporal.getString(3) : "" )
                            .add("ciudad_destino", guia_temporal.getString(4) != null ? guia_temporal.getString(4) : "" )
                            .add("punto_origen", guia_temporal.getString(5) != null ? guia_temporal.getString(5) : "" )
                            .add("punto_destino", guia_temporal.getString(6) != null ? guia_temporal.getString(6) : "" )
                            .add("estado_id", "1" )
                            .add("tiposervicio_id", guia_temporal.getString(8) != null ? guia_temporal.getString(8) : "" )
                            .add("valor_declarado", guia_temporal.getString(9) != null ? guia_temporal.getString(9) : "" )
                            .add("cantidad_items", guia_temporal.getString(10) != null ? guia_temporal.getString(10) : "" )
                            .add("peso_kg", guia_temporal.getString(11) != null ? guia_temporal.getString(11) : "" )
                            .add("peso_vol", guia_temporal.getString(12) != null ? guia_temporal.getString(12) : "" )
                            .add("instruccion_especial", guia_temporal.getString(13) != null ? guia_temporal.getString(13) : "" )
                            .add("fecha_recoleccion", guia_temporal.getString(14) != null ? guia_temporal.getString(14) : "" )
                            .add("hora_recoleccion", guia_temporal.getString(15) != null ? guia_temporal.getString(15) : "" )
                            .add("contenido_id", guia_temporal.getString(16) != null ? guia_temporal.getString(16) : "" )
                            .add("caracteristica_producto_id", guia_temporal.getString(17) != null ? guia_temporal.getString(17) : "" )
                            .add("nro_control_cliente", guia_temporal.getString(19) != null ? guia_temporal.getString(19) : "" )
                            .add("nro_webservice", guia_temporal.getString(20) != null ? guia_temporal.getString(20) : "" )
                            .add("tipo_transporte_id", guia_temporal.getString(21) != null ? guia_temporal.getString(21) : "" )
                            .add("linea_negocio", guia_temporal.getString(22) != null ? guia_temporal.getString(22) : "")

                            /*CARGA DE GUIDES*/
                            .add("carga_guides", carga_guides())
                            /*CARGA DE GUIDES*/

                            .add("documentos", documentos())
                            .add("suministros", suministros())
                            .add("zonas", zonas())
                            .add("user_id", user_id)
                            .build();
                    // A POST request with the form body goes to the built url.
                    Request request = new Request.Builder()
                            .url(url)
                            .post(formBody)
                            .build();

                    /*API*/
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            // On a network failure or timeout nothing is written to conecction and
                            // the draft is kept, so the user can press the button again.
                            e.printStackTrace();
                            call.cancel();
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // dismiss runs on the main thread because the dialog was
                                    // created there.
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), "Sin conexion con sentsoft", Toast.LENGTH_SHORT).show();
                                    // The same text also goes through _Globalv's notification
                                    // helper with a vibration pattern array.
                                    new _Globalv().NotificationManager(getActivity(), 	"Sin conexion con sentsoft", "", "error", 2, R.drawable.ic_sincronizacion, new long[]{100, 100, 100, 100, 100});
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final String myResponse;
                            // A failure while reading the body is passed to onFailure, so the user
                            // gets the same dialog dismissal and no-connection message.
                            try { myResponse = response.body().string(); } catch (IOException e) { onFailure(call, e); return; }
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply must be a JSON object with an array "respuesta"
                                    // whose elements each have "id" and "value"; a missing key or
                                    // a non-object element goes to the catch.
                                    try {
                                        JSONObject response_Json = new JSONObject(myResponse);
                                        JSONArray respuesta = response_Json.getJSONArray("respuesta");
                                        // total counts the elements that finished the loop body;
                                        // it matches the array length once the loop ends without
                                        // an exception.
                                        int total = 0;
                                        for (int i = 0; i < respuesta.length(); i++) {
                                            JSONObject object = (JSONObject) respuesta.get(i);
                                            String id = object.getString("id");
                                            String value = object.getString("value");
                                            // An id of "1" marks success: the temporary draft
                                            // tables are reset and the ok sound is played.
                                            if("1".equals(id)){
                                                   /*Elimina datos temporales*/
                                                servicio_finalizado();

                                                // MediaPlayer.create prepares the sound from
                                                // R.raw.ok and start plays it.
                                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.ok);
                                                mp.start();

                                            }
                                            /*Actualiza Pantalla*/
                                            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS conecction");
                                            sqLiteDatabase.execSQL(new _Globalv().created_conecction);
                                            // A bound argument puts the reply text into respuesta
                                            // as given.
                                            sqLiteDatabase.execSQL("INSERT INTO conecction (respuesta) VALUES (?)", new Object[]{value.toString()});

                                            // This runs once per element of respuesta, so a reply
                                            // with two elements opens the activity twice. For id
                                            // "1" servicio_finalizado has already opened it.
                                            if(!"1".equals(id.toString())){
                                                Intent openURL = new Intent(getActivity(), b_activity_crear_servicio.class);
                                                // The extra "getItem" = "5" is passed to
                                                // b_activity_crear_servicio unchanged.
                                                openURL.putExtra("getItem", "5");
                                                getActivity().startActivity(openURL);
                                            }

                                            total = total + 1;
                                        }
                                        // The dialog is dismissed after every element has been
                                        // handled; with an empty array it is dismissed at once.
                                        if(respuesta.length() == total) {
                                            dialog.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        // On malformed JSON the dialog is closed, nothing is
                                        // stored and no activity is started, so the screen shows
                                        // no reply.
                                        dialog.dismiss();
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                }
                    }
            }
        });
        /*Eventos*/

        return view;
    }

    /*ZONAS*/
    public String zonas() {
        ArrayList<String> Array = new ArrayList<>();
        Cursor getZonas = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select_checkbox WHERE identificador = '10'", null);
        if(getZonas.moveToFirst()) {
            do {
                Array.add(getZonas.getString(2));
            } while(getZonas.moveToNext());
        }
        return TextUtils.join("—", Array);
    }
    /*ZONAS*/

    /*SUMINISTROS*/
    public String suministros() {
        // Column 1 and column 4 of each row are added together, so the two lists always have the
        // same length and keep the same order.
        Cursor getCreated_suministros = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_suministros", null);
        ArrayList<String> Array = new ArrayList<>();
        ArrayList<String> Array_cantidad = new ArrayList<>();
        if(getCreated_suministros.moveToFirst()) {
            do {
                Array.add(getCreated_suministros.getString(1));
                Array_cantidad.add(getCreated_suministros.getString(4));
            } while(getCreated_suministros.moveToNext());
        }
        String suministros = TextUtils.join("—", Array);
        String cantidad = TextUtils.join("—", Array_cantidad);
        // The two lists are joined as items|quantities. Rows (4, qty 2) and (9, qty 1) give
        // "4—9|2—1", and an empty table gives "|".
        return suministros+"|"+cantidad;
    }
    /*SUMINISTROS*/

    /*DOCUMENTOS*/
    public String documentos() {
        // Column 2 (documento) of each created_documentos row is collected in row order.
        Cursor getDocumentos = sqLiteDatabase.rawQuery("SELECT * FROM created_documentos", null);
        ArrayList<String> Array_documentos = new ArrayList<>();
        if(getDocumentos.moveToFirst()) {
            do {
                Array_documentos.add(getDocumentos.getString(2));
            } while(getDocumentos.moveToNext());
        }
        // With no rows the result is an empty string.
        return TextUtils.join("—", Array_documentos);
    }
    /*DOCUMENTOS*/

    /*CARGA GUIDES*/
    public String carga_guides() {
        ArrayList<String> embalaje_ids = new ArrayList<>();
        ArrayList<String> tipos_embalaje = new ArrayList<>();
        ArrayList<String> cantidades = new ArrayList<>();
        ArrayList<String> pesos = new ArrayList<>();
        ArrayList<String> largos = new ArrayList<>();
        ArrayList<String> anchos = new ArrayList<>();
        ArrayList<String> altos = new ArrayList<>();
        ArrayList<String> volumenes = new ArrayList<>();
        // Every row adds one entry to all eight lists, so index i in each list refers to the same
        // row.
        Cursor getCreated_carga_guides = sqLiteDatabase.rawQuery("SELECT * FROM carga_guides", null);
        if(getCreated_carga_guides.moveToFirst()) {
            do {
                embalaje_ids.add(getCreated_carga_guides.getString(1));
                tipos_embalaje.add(getCreated_carga_guides.getString(2));
                cantidades.add(getCreated_carga_guides.getString(3));
                pesos.add(getCreated_carga_guides.getString(4));
                largos.add(getCreated_carga_guides.getString(5));
                anchos.add(getCreated_carga_guides.getString(6));
                altos.add(getCreated_carga_guides.getString(7));
                volumenes.add(getCreated_carga_guides.getString(8));
            } while(getCreated_carga_guides.moveToNext());
        }

        // With two rows, for example, the first group would read "7—9", holding the column 1 value
        // of each row.
        String embalaje_ids_SPLIT = TextUtils.join("—", embalaje_ids);
        String tipos_embalaje_SPLIT = TextUtils.join("—", tipos_embalaje);
        String cantidades_SPLIT = TextUtils.join("—", cantidades);
        String pesos_SPLIT = TextUtils.join("—", pesos);
        String largos_SPLIT = TextUtils.join("—", largos);
        String anchos_SPLIT = TextUtils.join("—", anchos);
        String altos_SPLIT = TextUtils.join("—", altos);
        String volumenes_SPLIT = TextUtils.join("—", volumenes);
        // The eight lists are joined with "—" inside each list and "|" between lists, always in
        // this order. For one row 7,Cajas,2,5,10,20,30,1 the result is "7|Cajas|2|5|10|20|30|1".
        // An empty table gives "|||||||".
        return embalaje_ids_SPLIT+"|"+tipos_embalaje_SPLIT+"|"+cantidades_SPLIT+"|"+pesos_SPLIT+"|"+largos_SPLIT+"|"+anchos_SPLIT+"|"+altos_SPLIT+"|"+volumenes_SPLIT;
    }
    /*CARGA GUIDES*/

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Adds nothing beyond the superclass; all setup is done in onCreateView.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called on the main thread after a success reply. It drops and recreates each temporary table
     * from the DDL strings in _Globalv, then starts the activity again. The usuario and conecction
     * tables are left untouched.
     */
    public void servicio_finalizado()
    {
        // temporal_select is reset as well, so the business-line check only applies again once
        // rows with identificador '26' are added back.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_select");
        sqLiteDatabase.execSQL(new _Globalv().created_temporal_select);
        /*Elimina datos temporales*/
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_guide");
        sqLiteDatabase.execSQL(new _Globalv().temporal_created_guide);
        // Re-adding a row with id '1' matters because onClick only validates when the table has a
        // first row. That row's other columns are null, so an untouched draft fails every required
        // check.
        sqLiteDatabase.execSQL("INSERT INTO temporal_created_guide (id) VALUES ('1')");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_guide_info");
        sqLiteDatabase.execSQL(new _Globalv().temporal_created_guide_info);
        // temporal_created_guide_info gets the same single row with id '1'.
        sqLiteDatabase.execSQL("INSERT INTO temporal_created_guide_info (id) VALUES ('1')");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_proyectos");
        sqLiteDatabase.execSQL(new _Globalv().temporal_created_proyectos);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_cliente_empresas");
        sqLiteDatabase.execSQL(new _Globalv().temporal_created_cliente_empresas);
        // cities, contenidos and embalajes_empresa are also emptied here and are not re-filled by
        // this method.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS cities");
        sqLiteDatabase.execSQL(new _Globalv().created_cities);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_select_checkbox");
        sqLiteDatabase.execSQL(new _Globalv().created_temporal_select_checkbox);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS contenidos");
        sqLiteDatabase.execSQL(new _Globalv().created_contenidos);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_caract_contenidos");
        sqLiteDatabase.execSQL(new _Globalv().temporal_created_caract_contenidos);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_suministros");
        sqLiteDatabase.execSQL(new _Globalv().temporal_created_suministros);
        // Emptying carga_guides, temporal_created_suministros, temporal_select_checkbox and
        // created_documentos makes the helper strings empty on the next submission.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS carga_guides");
        sqLiteDatabase.execSQL(new _Globalv().created_carga_guides);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS created_operativa");
        sqLiteDatabase.execSQL(new _Globalv().created_operativa);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS embalajes_empresa");
        sqLiteDatabase.execSQL(new _Globalv().created_embalajes_empresa);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS created_documentos");
        sqLiteDatabase.execSQL(new _Globalv().created_documentos);
        /*Elimina datos temporales*/

        /*Actualiza Pantalla*/
        Intent openURL = new Intent(getActivity(), b_activity_crear_servicio.class);
        openURL.putExtra("getItem", "5");
        getActivity().startActivity(openURL);
    }
}
