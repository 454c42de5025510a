/*
 * Search tab of the guide screen: it takes a guide number that is typed in or scanned as a QR code
 * and fills respuesta_json from the server. When its view is created it either refills the field
 * from the host's guia_id extra or, when that extra is empty, drops and recreates respuesta_json
 * so the other tabs start blank. The search button runs recorrido here. The scan button starts the
 * scanner, and the host activity handles its result. After a reply, recorrido restarts the host's
 * own intent so every tab reloads from the new rows.
 */
package dorrerix.elitecliente.d;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;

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

public class d_vp_0_buscar_nro_guia extends Fragment {

    EditText editTextNroServicio;

    /**
     * Opened in onCreateView, then closed and reopened in onViewCreated. The click handlers and
     * recorrido read this field when they run, so they use the reopened handle.
     */
    SQLiteDatabase sqLiteDatabase;
    ProgressDialog dialog;

    Button btn_qr;

    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.d_vp_0_buscar_nro_guia, container, false);

        // A separate helper on the same _BDSQL database the host activity uses.
        sqLiteDatabase = new _BDSQL(getActivity(), "_BDSQL", null, 1).getWritableDatabase();

        editTextNroServicio = rootView.findViewById(R.id.editTextNroServicio);

        // The host intent must carry a guia_id extra. A non-empty value means a relaunch after a
        // lookup, or an entry whose lookup runs at once, so the field is refilled and the stored
        // rows stay.
        if ( ! "".equals(getActivity().getIntent().getExtras().getString("guia_id").toString()) ) {
            editTextNroServicio.setText(getActivity().getIntent().getExtras().getString("guia_id"));
        }

        // An empty guia_id means no lookup is pending, so rows from an earlier guide are
        // discarded.
        if ( "".equals(getActivity().getIntent().getExtras().getString("guia_id").toString()) ) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS respuesta_json");
            sqLiteDatabase.execSQL(new _Globalv().created_respuesta_json);
        }

        btn_qr = rootView.findViewById(R.id.btn_qr);
        btn_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The table is reset before scanning, so a cancelled scan still leaves the tabs
                // without data.
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS respuesta_json");
                sqLiteDatabase.execSQL(new _Globalv().created_respuesta_json);

                // Built with the host activity rather than this fragment, so the scan result goes
                // to the activity's onActivityResult, which runs the activity's own lookup with
                // camaraqr "1".
                IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
                // Scans QR codes only, with camera 0, no beep and no saved barcode image.
                intentIntegrator.setDesiredBarcodeFormats("QR_CODE");
                intentIntegrator.setPrompt("Escanee el codigo qr");
                intentIntegrator.setCameraId(0);
                intentIntegrator.setBeepEnabled(false);
                intentIntegrator.setBarcodeImageEnabled(false);
                intentIntegrator.initiateScan();
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The handle from onCreateView is closed and a new one is opened on the same database;
        // every later step here uses the new handle.
        sqLiteDatabase.close();
        sqLiteDatabase = new _BDSQL(getActivity(), "_BDSQL", null, 1).getWritableDatabase();
        Button buscar = view.findViewById(R.id.btn_buscar);

        buscar.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                // An empty field shows a toast and sends nothing. Any other text, spaces included,
                // is sent exactly as typed.
                if (!"".equals(editTextNroServicio.getText().toString())) {
                    // The table is recreated before the request, so it stays empty if the call
                    // then fails.
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS respuesta_json");
                    sqLiteDatabase.execSQL(new _Globalv().created_respuesta_json);
                    recorrido(editTextNroServicio.getText().toString());
                } else {
                    Toast.makeText(getActivity(), "No hay informacion en el campo de busqueda", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Runs the same query as the host's recorrido with camaraqr "1": the project list is always
     * sent. No DELETE runs before the inserts because the click handler has already recreated the
     * table.
     */
    public void recorrido (String guia_id) {
        dialog = ProgressDialog.show(getActivity(), "", "Conectando con sentsoft...", true);

        final OkHttpClient client = new OkHttpClient.Builder() //DEFINICION DEL TIMEOUT
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();

        String servidor1 = new _Globalv().servidor1(getActivity()) +"AndroidStudioCliente2/EliteCliente";

        ArrayList<String> proyectos = new ArrayList<>();
        // Column index 2 of each proyecto_users row is joined with commas; an empty table gives an
        // empty string.
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM proyecto_users", null);
        if (c.moveToFirst()) {
            do {
                proyectos.add(c.getString(2));
            } while(c.moveToNext());
        }
        c.close();

        String str_proyectos = TextUtils.join(",", proyectos);

        FormBody formBody = new FormBody.Builder()
                .add("function", "AndroidStudioConsultaGuia")
                .add("guia_id", guia_id)
                .add("proyectos", str_proyectos)
                .build();

        Request request = new Request.Builder()
                .url(servidor1)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure (Call call, IOException e) {
                e.printStackTrace();
                call.cancel();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();

                        Toast.makeText(getActivity(), "Sin conexion con sentsoft", Toast.LENGTH_SHORT).show();
                        new _Globalv().NotificationManager(
                                getActivity(),
                                "Sin conexion con sentsoft",
                                "",
                                "error",
                                2,
                                R.drawable.ic_sincronizacion,
                                new long[]{100, 100, 100, 100, 100});
                    }
                });

            }

            @Override
            public void onResponse (Call call, Response response) throws IOException {
                // Read on OkHttp's background thread; only the string is passed to the main
                // looper.
                final String myResponse = response.body().string();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(myResponse);
                            // A reply that is not JSON or has no Guide array goes to the catch
                            // block, and then the host is not restarted.
                            JSONArray json = jsonObject.getJSONArray("Guide");

                            if ( json.length() > 0 ) {
                                // Only the first guide is stored, one row per section key that the
                                // other tabs query.
                                JSONObject c = (JSONObject) json.get(0);

                                sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_origen', ?) ", new Object[]{c.getString("origen")});
                                sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_destino', ?) ", new Object[]{c.getString("destino")});
                                sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_datos_de_carga', ?) ", new Object[]{c.getString("datos_de_carga")});
                                sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_carga', ?) ", new Object[]{c.getString("carga")});
                                sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_bitacora_guide', ?) ", new Object[]{c.getString("bitacora_guide")});

                                // PDF rows are written only when their URL is non-empty.
                                if (!"".equals(c.getString("url_pdf_recogido"))) sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_pdf_recogido', ?) ", new Object[]{c.getString("url_pdf_recogido")});
                                if (!"".equals(c.getString("url_pdf_entregado"))) sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_pdf_entrega', ?) ", new Object[]{c.getString("url_pdf_entregado")});

                                Toast.makeText(getActivity(),"Guia " + guia_id + " encontrada", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(),"Guia no encontrada", Toast.LENGTH_SHORT).show();
                            }

                            // Para refrescar el activity y que aplique la informacion instantaneamente
                            final Handler handler = new Handler();
                            // The restart is posted to the main looper, so it runs after this
                            // runnable ends and dialog.dismiss below has already run.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Reuses the host's current intent, so accion, getItem and
                                    // activity_inicial carry over and only guia_id is replaced.
                                    // Because guia_id is now non-empty, the new search tab keeps
                                    // the rows just written. If accion is non-empty, the restarted
                                    // host also runs its own lookup in onCreate.
                                    final Intent intent = getActivity().getIntent();
                                    // CLEAR_TOP finds the running host in its task and, without
                                    // SINGLE_TOP, finishes and recreates it, so every page
                                    // fragment is rebuilt. NO_ANIMATION and
                                    // overridePendingTransition(0, 0) suppress the transition.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    getActivity().overridePendingTransition(0, 0);
                                    intent.putExtra("guia_id", guia_id);
                                    startActivity(intent);
                                }
                            });

                            dialog.dismiss();

                        } catch (JSONException e) {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "Intentelo de nuevo", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

}
