/*
 * Options screen with three buttons: reload parameters, open the system settings page for this
 * app, and change the password. Reloading empties and recreates a set of local SQLite tables,
 * reads the stored username, and posts it with login set to false to the server. It then rebuilds
 * the usuario, permisos_menu and proyecto_users tables from the JSON reply and moves to the login
 * screen. Network work runs on OkHttp's background thread, while every dialog, toast and database
 * write after the reply is posted back to the main looper. The dialog field links the click
 * handler to those callbacks.
 */
package dorrerix.elitecliente.a;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the click listener for all three buttons, so onClick picks the
 * action by view id.
 */
public class a_activity_opciones  extends AppCompatActivity implements View.OnClickListener {

    /**
     * Helper built at field initialisation with the name "_BDSQL" and version 1; the other two
     * activities pass the same name and version.
     */
    _BDSQL _BDSQL = new _BDSQL(this, "_BDSQL", null, 1);
    /**
     * Opened once in onCreate and reused by the click handler and by the network callbacks;
     * nothing in this class closes it.
     */
    SQLiteDatabase sqLiteDatabase;

    Button btn_recargar_parametros,btn_configuracion_aplicacion,btn_cambiar_contrasena;
    /**
     * Assigned when a reload starts and dismissed from the main-thread runnables of the callbacks,
     * so it must be set before the request is enqueued.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_opciones);
        // Opened before the listeners are attached, because a reload click writes to it straight
        // away.
        sqLiteDatabase = _BDSQL.getWritableDatabase();

        btn_recargar_parametros = findViewById(R.id.btn_recargar_parametros);
        btn_recargar_parametros.setOnClickListener(this);
        btn_configuracion_aplicacion = findViewById(R.id.btn_configuracion_aplicacion);
        btn_configuracion_aplicacion.setOnClickListener(this);
        btn_cambiar_contrasena = findViewById(R.id.btn_cambiar_contrasena);
        btn_cambiar_contrasena.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_recargar_parametros:
                // Every drop is paired with a recreate from the matching DDL string in _Globalv,
                // so each table ends up present but empty. This happens before the request, so the
                // tables are cleared even when the server cannot be reached. The usuario table is
                // left alone here because its username is read just below.
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS guides_tablero");
                sqLiteDatabase.execSQL(new _Globalv().created_guides_tablero);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS menu_seleccionado");
                sqLiteDatabase.execSQL(new _Globalv().created_menu_seleccionado);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_cliente_empresas");
                sqLiteDatabase.execSQL(new _Globalv().temporal_created_cliente_empresas);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_guide");
                sqLiteDatabase.execSQL(new _Globalv().temporal_created_guide);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_guide_info");
                sqLiteDatabase.execSQL(new _Globalv().temporal_created_guide_info);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_select");
                sqLiteDatabase.execSQL(new _Globalv().created_temporal_select);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_proyectos");
                sqLiteDatabase.execSQL(new _Globalv().temporal_created_proyectos);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS cities");
                sqLiteDatabase.execSQL(new _Globalv().created_cities);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_select_checkbox");
                sqLiteDatabase.execSQL(new _Globalv().created_temporal_select_checkbox);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS created_documentos");
                sqLiteDatabase.execSQL(new _Globalv().created_documentos);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS conecction");
                sqLiteDatabase.execSQL(new _Globalv().created_conecction);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS ciudades");
                sqLiteDatabase.execSQL(new _Globalv().created_ciudades);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS created_operativa");
                sqLiteDatabase.execSQL(new _Globalv().created_operativa);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS activity_data");
                sqLiteDatabase.execSQL(new _Globalv().created_activity_data);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS respuesta_json");
                sqLiteDatabase.execSQL(new _Globalv().created_respuesta_json);

                // Stays empty if usuario has no row, and the empty string is then sent as the
                // user; otherwise it takes column index 1 of the first row only.
                String usuario = "";
                Cursor c__users = sqLiteDatabase.rawQuery("SELECT * FROM usuario", null);
                if (c__users.moveToFirst()) { usuario = c__users.getString(1); }
                c__users.close();
                // Indeterminate and modal; it is dismissed on failure, on a JSON error, or after a
                // reload that finds a user row.
                dialog = ProgressDialog.show(a_activity_opciones.this, "", "Autenticando...", true);
                // A new client is built on each click, with 10 second connect and read limits; a
                // slow server surfaces as onFailure.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build();
                final String  url =new _Globalv().servidor1(this.getApplicationContext()) + "AndroidStudioCliente2/EliteCliente";

                // login is sent as the text false, and identificacion_gcm carries the Firebase
                // instance token, or an empty string when no token is available yet.
                RequestBody formBody = new FormBody.Builder()
                        .add("function","AndroidStudioLoginCliente")
                        .add("usuario", usuario)
                        .add("login", "false")
                        .add("identificacion_gcm", FirebaseInstanceId.getInstance().getToken() != null ? FirebaseInstanceId.getInstance().getToken() : "")
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(formBody)
                        .build();

                // enqueue returns at once; both callbacks run on an OkHttp worker thread, not the
                // UI thread.
                client.newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        call.cancel();

                        // UI work cannot run on this worker thread, so the dialog, toast and
                        // notification go through a Handler bound to the main looper.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Toast.makeText(a_activity_opciones.this.getApplicationContext(), "Sin conexion con servinube", Toast.LENGTH_SHORT).show();
                                new _Globalv().NotificationManager(a_activity_opciones.this.getApplicationContext(), "Sin conexion con servinube", "", "error", 2, R.drawable.ic_sincronizacion, new long[]{100, 100, 100, 100, 100});
                            }
                        };
                        mainHandler.post(myRunnable);

                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body is read here on the worker thread because string() does
                        // blocking I/O; only the resulting text is handed to the main thread.
                        final String myResponse = response.body().string();
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    //Creamos un objeto json para obtener los datos
                                    JSONObject jdatos = new JSONObject(myResponse);
                                    // All three arrays are fetched before any write, so a missing
                                    // or non-array key throws JSONException and leaves the tables
                                    // from the previous reload untouched.
                                    JSONArray users = jdatos.getJSONArray("responses");
                                    JSONArray _user_menu = jdatos.getJSONArray("usermenu");
                                    JSONArray _proyecto_users = jdatos.getJSONArray("ProyectoUser");

                                    int count=0;
                                    for (int i = 0; i < users.length(); i++) {
                                        JSONObject temp_users = (JSONObject) users.get(i);
                                        // User, Empresa and UsersClient are stored as JSON text
                                        // inside each element, so each one is parsed a second
                                        // time.
                                        JSONObject _user = new JSONObject(temp_users.getString("User"));
                                        JSONObject _empresa = new JSONObject(temp_users.getString("Empresa"));
                                        JSONObject _usuario_cliente = new JSONObject(temp_users.getString("UsersClient"));
                                        // The table is dropped and recreated on every pass, so
                                        // after the loop usuario holds one row built from the last
                                        // element of responses. With an empty responses array the
                                        // table is not touched and keeps its old row.
                                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS usuario");
                                        sqLiteDatabase.execSQL(new _Globalv().created_users);
                                        // empleado_id, ciudad_id, ciudad_detalle and
                                        // departamento_detalle are written as empty strings;
                                        // nombre_completo joins nombre and apellido with one
                                        // space, so X and Y give "X Y".
                                        sqLiteDatabase.execSQL("INSERT INTO usuario (username,empresa_id,empresa_nombre,empleado_id,user_id,rol_id,nombre_completo,ciudad_id,ciudad_detalle,departamento_detalle) VALUES (?,?,?,'',?,?,?,'','','')", new Object[]{_user.getString("username"), _empresa.getString("id"), _empresa.getString("nombre"), _user.getString("id"), _user.getString("rol_id"), _usuario_cliente.getString("nombre") + " " + _usuario_cliente.getString("apellido")});
                                        // count rises once per row inserted across the three
                                        // loops. It matches the sum of the array lengths once all
                                        // inserts finish.
                                        count=count+1;
                                    }

                                    // Menu permissions are replaced wholesale, with each entry's
                                    // tooltip stored as the menu text.
                                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS permisos_menu");
                                    sqLiteDatabase.execSQL(new _Globalv().created_permisos_menu);
                                    for (int i = 0; i < _user_menu.length(); i++) {
                                        JSONObject temp_menu = (JSONObject) _user_menu.get(i);
                                        sqLiteDatabase.execSQL("INSERT INTO permisos_menu (menu_id,menu) VALUES (?,?)", new Object[]{temp_menu.getString("id"), temp_menu.getString("tooltip")});
                                        count=count+1;
                                    }

                                    // Project assignments are replaced wholesale in the same way,
                                    // four string fields per element.
                                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS proyecto_users");
                                    sqLiteDatabase.execSQL(new _Globalv().created_proyecto_users);
                                    for (int i = 0; i < _proyecto_users.length(); i++) {
                                        JSONObject temp_proyecto_users = (JSONObject) _proyecto_users.get(i);
                                        sqLiteDatabase.execSQL("INSERT INTO proyecto_users (nombre_proyecto,proyecto_id,nombre_empresa,empresa_id) VALUES (?,?,?,?)", new Object[]{temp_proyecto_users.getString("nombre_proyecto"), temp_proyecto_users.getString("proyecto_id"), temp_proyecto_users.getString("nombre_empresa"), temp_proyecto_users.getString("empresa_id")});
                                        count=count+1;
                                    }

                                    if (users.length() + _user_menu.length() + _proyecto_users.length() == count) {
                                        // Navigation only happens when usuario has a row: either
                                        // the newly inserted one or, if responses was empty, the
                                        // row kept from before.
                                        Cursor c_users_f = sqLiteDatabase.rawQuery("SELECT * FROM usuario", null);
                                        if (c_users_f.moveToFirst()) {
                                            Toast.makeText(a_activity_opciones.this.getApplicationContext(), "Parametros recargados", Toast.LENGTH_SHORT).show();
                                            Intent intent  = new Intent(a_activity_opciones.this.getApplicationContext(), a_activity_login.class);
                                            // The login screen receives accion as an empty string.
                                            intent.putExtra("accion", "");
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                        c_users_f.close();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Any JSON problem, including a reply that is not JSON at all,
                                    // is reported to the user as a wrong user or password.
                                    Toast.makeText(a_activity_opciones.this.getApplicationContext(), "Usuario o Clave Incorrecto", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }

                            }
                        };
                        mainHandler.post(myRunnable);
                    }
                });
                break;
            case R.id.btn_configuracion_aplicacion:
                // Opens the system app-details page for the package named in the Uri.
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:dorrerix.elitecliente"));
                startActivity(i);
                break;
            case R.id.btn_cambiar_contrasena:
                // The cambio_interno tag tells a_activity_restaurar_clave to return to
                // a_activity_bienvenida after a successful change or on back.
                Intent intent = new Intent(this, a_activity_restaurar_clave.class);
                intent.putExtra("activity", "cambio_interno");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back opens a_activity_bienvenida and does not
        // finish this activity.
        Intent a = new Intent(getApplicationContext(), a_activity_bienvenida.class);
        startActivity(a);
    }
}
