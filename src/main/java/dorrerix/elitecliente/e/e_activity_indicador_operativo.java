/*
 * Lets the user pick a date and request a daily or weekly operational indicator for their projects
 * from the server, stores the reply in SQLite and opens the report screen. onCreate wires the
 * three buttons. onStart runs after it and on every return to the screen; it reopens the database
 * and shows today's date unless activity_data holds a saved value for indicador_operativo_diario.
 * The date button opens activity_fecha_hora, while both create buttons post the project codes and
 * that date, then rewrite guides_tablero and the conteo_estados rows before starting
 * e_activity_indicador_reporte. Leaving with back takes three presses within a second of the
 * first.
 */
package dorrerix.elitecliente.e;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;
import dorrerix.elitecliente._global.activity_fecha_hora;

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

public class e_activity_indicador_operativo extends AppCompatActivity implements View.OnClickListener {
    /**VARIABLES DE LA ACTIVITY**/
    String accion;
    Bundle b;

    /**
     * Writable handle set in onStart and used by the click handlers and the network callbacks;
     * clicks only arrive after onStart, so it is set by then.
     */
    SQLiteDatabase sqLiteDatabase;
    /**
     * Helper for the database named _BDSQL, version 1, built when the activity is constructed with
     * this activity as its context.
     */
    _BDSQL _BDSQL = new _BDSQL(this, "_BDSQL", null, 1);

    Button btn_indicador_operativo_diario;//btn seleccionar indicador operativo
    Button btn_crear_indicador_diario;//btn crear indicador operativo diario
    Button btn_crear_indicador_semanal;//btn indicador operativo semanal
    /**
     * Shown while a request runs; it is dismissed on the main thread when the request fails or its
     * reply is handled.
     */
    ProgressDialog dialog;//progressdialog para conexion con el servidor.

    /** VARIABLES RELACIONADAS CON EL ONBACKPRESSED)**/
    int onBackPressed = 0;

    @Override
    protected void onStart() {
        super.onStart();

        /**OBTENEMOS LA INSTACIA DE LA BASEDEDATOS**/
        sqLiteDatabase = _BDSQL.getWritableDatabase();

        /**LEEMOS EL BUNDLE **/
        b = getIntent().getExtras();
        // Every launch must carry extras, because getExtras returns null otherwise and this call
        // would throw.
        accion = b.getString("accion");

        _Globalv globalv = new _Globalv();
        // The default label is today's date from _Globalv.fecha_actual. The loop below can
        // override it, and this label text is what both create buttons send as fecha.
        btn_indicador_operativo_diario.setText(globalv.fecha_actual());

        // SELECT * makes the indexes below depend on the table's column order: column 3 is
        // compared with indicador_operativo_diario and column 4 supplies the label.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_indicador_operativo'",null);
        if(cursor.moveToFirst()){
            do{
                // If several rows match, the last one read sets the label.
                if(("indicador_operativo_diario").equals(cursor.getString(3))){
                    btn_indicador_operativo_diario.setText(cursor.getString(4));
                }
            }while(cursor.moveToNext());
        }
        cursor.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//Siempre debe ir
        // The layout must be set before the findViewById calls below, which would return null
        // otherwise.
        setContentView(R.layout.e_activity_indicador_operativo);

        /**INSTANCIAMOS PLUGINS DE LA VISTA**/
        btn_indicador_operativo_diario = findViewById(R.id.btn_indicador_operativo_diario);
        // The activity itself listens to all three buttons, and onClick tells them apart by view
        // id.
        btn_indicador_operativo_diario.setOnClickListener(this);

        btn_crear_indicador_diario = findViewById(R.id.btn_crear_indicador_diario);
        btn_crear_indicador_diario.setOnClickListener(this);

        btn_crear_indicador_semanal = findViewById(R.id.btn_crear_indicador_semanal);
        btn_crear_indicador_semanal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_indicador_operativo_diario) {
                // The extras name this screen and the indicador_operativo_diario key that onStart
                // looks up in activity_data when the screen is shown again.
                Intent intent = new Intent(getApplicationContext(), activity_fecha_hora.class);
                intent.putExtra("accion", "indicador_operativo_diario");
                intent.putExtra("activity_inicial", "e_activity_indicador_operativo");
                intent.putExtra("getItem", "0");
                startActivity(intent);
        } else if (id == R.id.btn_crear_indicador_diario) {
                /**Empezamos creando un arraylist donde guardaremos los codigos de los proyectos seleccionados por el usuario**/
                ArrayList<String> proyectos = new ArrayList<>();

                /**Leemos los proyectos seleccionados por el usuario desde la base de datos**//**Guardamos los proyectos seleccionados en nuestro arraylist(proyectos)**/
                Cursor proyecto_users = sqLiteDatabase.rawQuery("SELECT * FROM proyecto_users",null);
                // Column 2 of each proyecto_users row is taken as a project code. With no rows the
                // list stays empty and the joined proyectos value is empty.
                if (proyecto_users.moveToFirst()){
                    do{
                        proyectos.add(proyecto_users.getString(2));
                    }while(proyecto_users.moveToNext());
                }
                proyecto_users.close();

                /**Convertimos nuestro arraylist(proyectos) en un string**/
                String lista_proyectos = TextUtils.join(",", proyectos);

                /**Pedimos la conexion con el servidor**/
                dialog = ProgressDialog.show(this,"","Conectando con nubecarga...", true);
                // Connect and read timeouts are 5 seconds each; exceeding either ends in
                // onFailure.
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();
                _Globalv globalv = new _Globalv();
                // The address is the prefix from _Globalv.servidor1 plus a fixed path. The same
                // endpoint and function serve both create buttons, and only semana tells daily
                // from weekly.
                String url = globalv.servidor1(getApplicationContext())+"AndroidStudioCliente2/EliteCliente";
                // Example: project codes 10 and 12 give proyectos=10,12, semana=false and fecha
                // set to the date button's current text.
                FormBody body = new FormBody.Builder()
                        .add("function", "AndroidStudioIndicadorDiario")
                        .add("proyectos", lista_proyectos)
                        .add("semana", "false")
                        .add("fecha", String.valueOf(btn_indicador_operativo_diario.getText()))
                        .build();
                Request req = new Request.Builder().url(url).post(body).build();
                // enqueue runs the call on an OkHttp worker thread and calls these callbacks
                // there, which is why each one posts its UI and database work to the main looper.
                client.newCall(req).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        e.printStackTrace();
                        call.cancel();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Toast.makeText(getApplicationContext(),"Sin conexion con nubecarga",Toast.LENGTH_SHORT).show();
                                /**creamos la notificacion**/
                                _Globalv globalv = new _Globalv();
                                // Besides the toast, raises a notification through _Globalv with
                                // the same message.
                                globalv.NotificationManager(getApplicationContext(),"Sin conexion con nubecarga","","error",2, R.drawable.ic_sincronizacion,(new long[]{100,100,100,100,100}));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read here on the worker thread, since reading it blocks, and
                        // only the resulting string is passed to the main thread.
                        String myResponse = response.body().string();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Old counts are deleted before parsing. A reply that fails to
                                    // parse leaves no conteo_estados rows for this screen, while
                                    // guides_tablero keeps its previous contents.
                                    sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_indicador_operativo' AND variable = 'conteo_estados'");
                                    // The expected reply is an object holding a conteo_estados
                                    // object with five counts and a resultado array of guide
                                    // objects.
                                    JSONObject jObject = new JSONObject(myResponse);
                                    JSONObject conteo_estados = jObject.getJSONObject("conteo_estados");
                                    JSONArray aJson = jObject.getJSONArray("resultado");
                                    // guides_tablero is replaced wholesale by the guides in this
                                    // reply.
                                    sqLiteDatabase.execSQL("DELETE FROM guides_tablero");
                                    for(int pos = 0; pos < aJson.length(); pos++) {
                                        JSONObject guia = (JSONObject) aJson.get(pos);
                                        // Each guide is stored with selected set to '0' and its id
                                        // field as guide_id. A missing field throws JSONException
                                        // and stops the loop, leaving only the guides inserted so
                                        // far.
                                        sqLiteDatabase.execSQL("INSERT INTO guides_tablero (guide_id,estado_id,empresa,estiba_origen,estiba_destino,creacion,recoleccion,selected,ciudad_origen_nombre,ciudad_destino_nombre,tipo_servicio,ciudad_origen,ciudad_destino,instruccion_especial,estado_grupo,estado_nombre) VALUES (?,?,?,?,?,?,?,'0',?,?,?,?,?,?,?,?)", new Object[]{guia.getString("id"), guia.getString("estado_id"), guia.getString("empresa"), guia.getString("estiba_origen"), guia.getString("estiba_destino"), guia.getString("creacion"), guia.getString("recoleccion"), guia.getString("ciudad_origen_nombre"), guia.getString("ciudad_destino_nombre"), guia.getString("tipo_servicio"), guia.getString("ciudad_origen"), guia.getString("ciudad_destino"), guia.getString("instruccion_especial"), guia.getString("estado_grupo"), guia.getString("estado_nombre")});
                                    }
                                    // Writes one row per count, with the status name in valor and
                                    // the count in valor2. getString also accepts numbers and
                                    // stores their text.
                                    sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('e_activity_indicador_operativo','conteo_estados','operativo',?)", new Object[]{conteo_estados.getString("operativo")});
                                    sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('e_activity_indicador_operativo','conteo_estados','entregado',?)", new Object[]{conteo_estados.getString("entregado")});
                                    sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('e_activity_indicador_operativo','conteo_estados','fallido_destino',?)", new Object[]{conteo_estados.getString("fallido_destino")});
                                    sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('e_activity_indicador_operativo','conteo_estados','cancelado',?)", new Object[]{conteo_estados.getString("cancelado")});
                                    sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('e_activity_indicador_operativo','conteo_estados','fallido_origen',?)", new Object[]{conteo_estados.getString("fallido_origen")});
                                    // Reached only after all inserts succeed; on a JSON error the
                                    // catch below dismisses the dialog instead.
                                    dialog.dismiss();
                                    // The report screen's own activity_data rows are cleared
                                    // before it starts, while the guides and counts written above
                                    // stay in place.
                                    sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_indicador_reporte'");
                                    startActivity(new Intent(getApplicationContext(), e_activity_indicador_reporte.class).putExtra("accion", ""));
                                } catch (JSONException e) {
                                    dialog.dismiss();
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
        } else if (id == R.id.btn_crear_indicador_semanal) {
                    /**Empezamos creando un arraylist donde guardaremos los codigos de los proyectos seleccionados por el usuario**/
                    ArrayList<String> proyectos2 = new ArrayList<>();

                    /**Leemos los proyectos seleccionados por el usuario desde la base de datos**//**Guardamos los proyectos seleccionados en nuestro arraylist(proyectos)**/
                    Cursor proyecto_users2 = sqLiteDatabase.rawQuery("SELECT * FROM proyecto_users",null);
                    // Same project lookup as in the daily branch.
                    if (proyecto_users2.moveToFirst()){
                        do{
                            proyectos2.add(proyecto_users2.getString(2));
                        }while(proyecto_users2.moveToNext());
                    }
                    proyecto_users2.close();

                    /**Convertimos nuestro arraylist(proyectos) en un string**/
                    String lista_proyectos2 = TextUtils.join(",", proyectos2);

                    /**Pedimos la conexion con el servidor**/
                    dialog = ProgressDialog.show(this,"","Conectando con nubecarga...", true);
                    OkHttpClient client2 = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();
                    _Globalv globalv2 = new _Globalv();
                    String url2 = globalv2.servidor1(getApplicationContext())+"AndroidStudioCliente2/EliteCliente";
                    // Differs from the daily request only in semana=true. The date still comes
                    // from the daily date button, so the weekly query is sent a single date too.
                    FormBody body2 = new FormBody.Builder()
                            .add("function", "AndroidStudioIndicadorDiario")
                            .add("proyectos", lista_proyectos2)
                            .add("semana", "true")
                            .add("fecha", String.valueOf(btn_indicador_operativo_diario.getText()))
                            .build();
                    Request req2 = new Request.Builder().url(url2).post(body2).build();
                // These callbacks repeat the daily branch: the same tables are rewritten and the
                // same report screen opens, so a change to the reply handling must be made in both
                // places.
                client2.newCall(req2).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        e.printStackTrace();
                        call.cancel();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Toast.makeText(getApplicationContext(),"Sin conexion con nubecarga",Toast.LENGTH_SHORT).show();
                                /**creamos la notificacion**/
                                _Globalv globalv = new _Globalv();
                                globalv.NotificationManager(getApplicationContext(),"Sin conexion con nubecarga","","error",2, R.drawable.ic_sincronizacion,(new long[]{100,100,100,100,100}));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String myResponse = response.body().string();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_indicador_operativo' AND variable = 'conteo_estados'");
                                    JSONObject jObject = new JSONObject(myResponse);
                                    JSONObject conteo_estados = jObject.getJSONObject("conteo_estados");
                                    JSONArray aJson = jObject.getJSONArray("resultado");
                                    sqLiteDatabase.execSQL("DELETE FROM guides_tablero");
                                    for(int pos = 0; pos < aJson.length(); pos++) {
                                        JSONObject guia = (JSONObject) aJson.get(pos);
                                        sqLiteDatabase.execSQL("INSERT INTO guides_tablero (guide_id,estado_id,empresa,estiba_origen,estiba_destino,creacion,recoleccion,selected,ciudad_origen_nombre,ciudad_destino_nombre,tipo_servicio,ciudad_origen,ciudad_destino,instruccion_especial,estado_grupo,estado_nombre) VALUES (?,?,?,?,?,?,?,'0',?,?,?,?,?,?,?,?)", new Object[]{guia.getString("id"), guia.getString("estado_id"), guia.getString("empresa"), guia.getString("estiba_origen"), guia.getString("estiba_destino"), guia.getString("creacion"), guia.getString("recoleccion"), guia.getString("ciudad_origen_nombre"), guia.getString("ciudad_destino_nombre"), guia.getString("tipo_servicio"), guia.getString("ciudad_origen"), guia.getString("ciudad_destino"), guia.getString("instruccion_especial"), guia.getString("estado_grupo"), guia.getString("estado_nombre")});
                                    }
                                    sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('e_activity_indicador_operativo','conteo_estados','operativo',?)", new Object[]{conteo_estados.getString("operativo")});
                                    sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('e_activity_indicador_operativo','conteo_estados','entregado',?)", new Object[]{conteo_estados.getString("entregado")});
                                    sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('e_activity_indicador_operativo','conteo_estados','fallido_destino',?)", new Object[]{conteo_estados.getString("fallido_destino")});
                                    sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('e_activity_indicador_operativo','conteo_estados','cancelado',?)", new Object[]{conteo_estados.getString("cancelado")});
                                    sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('e_activity_indicador_operativo','conteo_estados','fallido_origen',?)", new Object[]{conteo_estados.getString("fallido_origen")});
                                    dialog.dismiss();
                                    sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_indicador_reporte'");
                                    startActivity(new Intent(getApplicationContext(), e_activity_indicador_reporte.class).putExtra("accion", ""));
                                } catch (JSONException e) {
                                    dialog.dismiss();
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
        }
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 0 ms and 400 ms leave the count at 2. A third press before the reset
        // posted by the first press fires at 1000 ms opens e_activity_operaciones; otherwise the
        // count restarts from 0.
        onBackPressed++;
        if (onBackPressed == 3) {
            // On the third press the operations screen starts without this one being finished, and
            // super.onBackPressed is never called, so back never closes this activity directly.
            Intent intent = new Intent(this, e_activity_operaciones.class);
            intent.putExtra("accion", "");
            startActivity(intent);
        } else {
            // new Handler() binds to the calling thread's looper, here the main thread, so the
            // reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed = 0;

                }
            }, 1000);
            final Toast toast = Toast.makeText(getApplicationContext(), "Presione tres veces consecutivas para salir", Toast.LENGTH_SHORT);
            toast.show();
            // The hint toast is cut off after 400 ms instead of showing for the full short
            // duration.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, 400);
        }
    }
}
