/*
 * Signs a client user in and prepares the local SQLite store for the rest of the app. On creation
 * it asks a fixed address for two server entries and saves them in servidores. If a usuario row is
 * already stored, it opens a_activity_bienvenida at once. A login press first checks the
 * connection and app version against the address from _Globalv().servidor1. Only on the reply "1"
 * does it post the typed credentials and rewrite usuario, permisos_menu and proyecto_users from
 * the JSON reply. When a usuario row exists afterwards, parametros resets the working tables and
 * opens the welcome screen. Reply parsing and database writes are posted to the main looper.
 */
package dorrerix.elitecliente.a;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for the login, key and restore buttons, so onClick dispatches by view id.
 * The fields hold the views, the shared database handle and the current progress dialog, which
 * each network stage replaces.
 */
public class a_activity_login extends AppCompatActivity implements View.OnClickListener {
    Button login;
    Button btn_restaurar_clave;
    Button btn_key;
    EditText usuario;
    EditText clave;
    private Context ctx;
    /**
     * Holds whichever progress dialog is showing: first the connection check's, then the
     * authentication one opened on reply "1". Later dismiss calls and parametros close whichever
     * one is stored here at that moment.
     */
    ProgressDialog dialog;
    /**
     * Built at field initialisation with this activity as context, the name "_BDSQL" and version
     * 1. Every query in the class goes through the handle obtained from it.
     */
    _BDSQL _BDSQL = new _BDSQL(this, "_BDSQL", null, 1);
    /**
     * Opened in onCreate and reassigned in the server-list callback. onClick, the login callbacks
     * and parametros all use it, so they rely on onCreate having run first.
     */
    SQLiteDatabase sqLiteDatabase;
    Toast toast;
    /**
     * Filled by parametros from the stored usuario row. The login reply loop declares its own
     * local of the same name, which leaves this field untouched.
     */
    String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_login);

        login = findViewById(R.id.btn_login);login.setOnClickListener(this);
        btn_key = findViewById(R.id.btn_key);btn_key.setOnClickListener(this);
        usuario = findViewById(R.id.editText);
        clave = findViewById(R.id.editText2);
        ctx = this;

        // Opened before the server-list request and the usuario lookup below, both of which need
        // it.
        sqLiteDatabase = _BDSQL.getWritableDatabase();
        // Runs the users and activity_data statements held by _Globalv before the usuario query
        // further down reads that table.
        sqLiteDatabase.execSQL(new _Globalv().created_users);
        sqLiteDatabase.execSQL(new _Globalv().created_activity_data);

        // Server-list request: an empty POST to _Globalv().url with 20-second connect and read
        // limits. It is sent asynchronously, so onCreate continues without waiting for it.
        OkHttpClient client_key = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        FormBody formBody_key = new FormBody.Builder()
                .build();
        Request request_key = new Request.Builder()
                .url(new _Globalv().url)
                .post(formBody_key)
                .build();

        okhttp3.Call call_key = client_key.newCall(request_key);
        call_key.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // A failed request only logs, and servidores keeps whatever rows it held before.
                e.printStackTrace();
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                // The body is read here on the OkHttp thread, and only the resulting string is
                // handed to the main thread.
                final String myResponse = response.body().string();
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                sqLiteDatabase = _BDSQL.getWritableDatabase();
                                // The table is dropped and recreated before parsing, and all four
                                // getString calls run before either insert. A reply missing any of
                                // servidor1, servidor2, ip1 or ip2 therefore leaves servidores
                                // empty rather than half-filled.
                                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS servidores");
                                sqLiteDatabase.execSQL(new _Globalv().created_servidores);
                                try {
                                    JSONObject responses = new JSONObject(myResponse);
                                    String servidor1 = responses.getString("servidor1");
                                    String servidor2 = responses.getString("servidor2");
                                    String ip1 = responses.getString("ip1");
                                    String ip2 = responses.getString("ip2");
                                    // Each row stores the fixed label, the server value and the ip
                                    // value, e.g. {"servidor1":"S","ip1":"I"} gives
                                    // ('servidor1','S','I'). The values are bound as arguments
                                    // rather than spliced into the SQL.
                                    sqLiteDatabase.execSQL("INSERT INTO servidores (servidor,ip_servidor,ip) VALUES ('servidor1',?,?)", new Object[]{servidor1, ip1});
                                    sqLiteDatabase.execSQL("INSERT INTO servidores (servidor,ip_servidor,ip) VALUES ('servidor2',?,?)", new Object[]{servidor2, ip2});

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

        // Runs right after enqueueing, so it does not wait for the server list. Any stored usuario
        // row counts as an existing session.
        Cursor fila = sqLiteDatabase.rawQuery("SELECT * FROM usuario", null);
        if (fila.moveToFirst()) {
            // Resets the menu selection to a single '0' row before opening the welcome screen, the
            // same seed parametros writes after a fresh login.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS menu_seleccionado");
            sqLiteDatabase.execSQL(new _Globalv().created_menu_seleccionado);
            sqLiteDatabase.execSQL("INSERT INTO menu_seleccionado (seleccionado) VALUES ('0')");
            // The activity is not finished here, so onCreate goes on to wire the restore button
            // and the login screen stays beneath in the back stack.
            Intent i = new Intent(this, a_activity_bienvenida.class);
            startActivity(i);
        }
        fila.close();

        btn_restaurar_clave = findViewById(R.id.btn_restaurar_clave);
        btn_restaurar_clave.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, since the login, key and restore buttons all register this
        // activity as their listener.
        int id = v.getId();
        if (id == R.id.btn_restaurar_clave) {
            Intent intent = new Intent(a_activity_login.this, a_activity_restaurar_clave.class);
            intent.putExtra("activity", "f_activity_login");
            startActivity(intent);
        } else if (id == R.id.btn_key) {
            // Clears the activity_data rows stored for a_activity_key, so that screen starts
            // without data from an earlier visit.
            sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'a_activity_key'");
            Intent i = new Intent(getApplicationContext(), a_activity_key.class);
            startActivity(i);
        } else if (id == R.id.btn_login) {
            // Stage one is a connection and version check with 5-second limits. The credentials
            // are sent only if it answers exactly "1".
            dialog = ProgressDialog.show(a_activity_login.this, "", "Conectando con sentsoft...", true);
            OkHttpClient client_estado_server = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();
            FormBody formBody_estado_server = new FormBody.Builder()
                    .add("function", "AndroidStudioValidarConexion")
                    .add("version", new _Globalv().version)
                    .build();
            Request request_estado_server = new Request.Builder()
                    .url(new _Globalv().servidor1(getApplicationContext()) + "AndroidStudioCliente2/EliteCliente")
                    .post(formBody_estado_server)
                    .build();
            okhttp3.Call call_estado_server = client_estado_server.newCall(request_estado_server);

            call_estado_server.enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    e.printStackTrace();
                    call.cancel();
                    Handler uiHandler_conexion = new Handler(Looper.getMainLooper());
                    uiHandler_conexion.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the check dialog is closed, and the user gets a
                                    // toast plus a notification built by _Globalv.
                                    dialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Sin conexion con sentsoft", Toast.LENGTH_SHORT).show();
                                    new _Globalv().NotificationManager(getApplicationContext(), "Sin conexion con sentsoft", "","error",2,R.drawable.ic_sincronizacion,new long[]{100, 100, 100, 100, 100});
                                }
                            }
                    );
                }

                @Override
                public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                    // The check dialog is closed for every reply. Only the "1" branch opens a new
                    // one, so "2", "4" or any other text end with no dialog showing.
                    dialog.dismiss();
                    final String myResponse = response.body().string();
                    Handler uiHandler_conexion = new Handler(Looper.getMainLooper());
                    uiHandler_conexion.post(
                            new Runnable() {
                                @Override
                                public void run() {

                                    // Reply codes are compared as whole strings: "1" continues,
                                    // "2" asks for an update and "4" reports bad credentials. Any
                                    // other text, including "1" with trailing whitespace, shows
                                    // nothing.
                                    if ("1".equals(myResponse)) {
                                        // Only the wrong-credential paths of the reply handler
                                        // enable this button again. After a transport failure or a
                                        // successful login it stays disabled.
                                        login.setEnabled(false);
                                        dialog = ProgressDialog.show(a_activity_login.this, "", "Autenticando...", true);
                                        OkHttpClient client = new OkHttpClient.Builder()
                                                .connectTimeout(10, TimeUnit.SECONDS)
                                                .readTimeout(10, TimeUnit.SECONDS)
                                                .build();

                                        String url0 = new _Globalv().servidor1(getApplicationContext()) + "AndroidStudioCliente2/EliteCliente";

                                        FormBody formBody = new FormBody.Builder()
                                                .add("function", "AndroidStudioLoginCliente")
                                                .add("usuario", usuario.getText().toString())
                                                .add("clave", clave.getText().toString())
                                                .add("login","true")
                                                .add("identificacion_gcm", FirebaseInstanceId.getInstance().getToken() != null ? FirebaseInstanceId.getInstance().getToken() : "")
                                                .build();

                                        Request request = new Request.Builder()
                                                .url(url0)
                                                .post(formBody)
                                                .build();

                                        okhttp3.Call call = client.newCall(request);

                                        call.enqueue(new Callback() {
                                            @Override
                                            public void onFailure(okhttp3.Call call, IOException e) {
                                                e.printStackTrace();
                                                call.cancel();
                                                Handler uiHandler = new Handler(Looper.getMainLooper());
                                                uiHandler.post(
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // A transport failure closes the dialog but leaves
                                                                // the login button disabled.
                                                                dialog.dismiss();
                                                                Toast.makeText(getApplicationContext(), "Sin conexion con sentsoft", Toast.LENGTH_SHORT).show();
                                                                new _Globalv().NotificationManager(getApplicationContext(), "Sin conexion con sentsoft", "","error",2,R.drawable.ic_sincronizacion,new long[]{100, 100, 100, 100, 100});
                                                            }
                                                        }
                                                );
                                            }

                                            @Override
                                            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                                                final String myResponse = response.body().string();
                                                new Handler(Looper.getMainLooper()).post(
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    int count = 0;
                                                                    // The reply must be an object holding the arrays
                                                                    // responses, usermenu and ProyectoUser. If any is
                                                                    // missing, the JSONException handler reports bad
                                                                    // credentials before anything below has been
                                                                    // written.
                                                                    JSONObject responses = new JSONObject(myResponse);
                                                                    JSONArray array = responses.getJSONArray("responses");
                                                                    JSONArray array_menu = responses.getJSONArray("usermenu");
                                                                    JSONArray array_proyectos = responses.getJSONArray("ProyectoUser");

                                                                    // Each entry carries User, Empresa and UsersClient
                                                                    // as strings containing JSON, hence the second parse
                                                                    // of each.
                                                                    for (int i = 0; i < array.length(); i++) {
                                                                        JSONObject obj = (JSONObject) array.get(i);
                                                                        JSONObject obj_user = new JSONObject(obj.getString("User"));
                                                                        JSONObject obj_empresa = new JSONObject(obj.getString("Empresa"));
                                                                        JSONObject obj_empleado = new JSONObject(obj.getString("UsersClient"));
                                                                        String username = obj_user.getString("username");
                                                                        // The full name joins nombre and apellido with one
                                                                        // space, e.g. "A" and "B" give "A B".
                                                                        String nombre_usuario = obj_empleado.getString("nombre") + " " + obj_empleado.getString("apellido");
                                                                        String user_id = obj_user.getString("id");
                                                                        // empleado_id is always stored empty, as are the
                                                                        // three city columns in the insert below.
                                                                        String empleado_id = "";
                                                                        String empresa_id = obj_empresa.getString("id");
                                                                        String empresa_nombre = obj_empresa.getString("nombre");
                                                                        String rol_id = obj_user.getString("rol_id");
                                                                        // usuario is dropped and recreated inside the loop,
                                                                        // so with several entries only the last one remains
                                                                        // stored.
                                                                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS usuario");
                                                                        sqLiteDatabase.execSQL(new _Globalv().created_users);
                                                                        sqLiteDatabase.execSQL("INSERT INTO usuario (username,empresa_id,empresa_nombre,empleado_id,user_id,rol_id,nombre_completo,ciudad_id,ciudad_detalle,departamento_detalle) VALUES (?,?,?,?,?,?,?,'','','')", new Object[]{username, empresa_id, empresa_nombre, empleado_id, user_id, rol_id, nombre_usuario});
                                                                        // count gains one per stored row across all three
                                                                        // loops, e.g. one user, four menu entries and two
                                                                        // projects give seven.
                                                                        count ++;
                                                                    }
                                                                    // Menu permissions are replaced wholesale: the old
                                                                    // rows go even when usermenu is empty.
                                                                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS permisos_menu");
                                                                    sqLiteDatabase.execSQL(new _Globalv().created_permisos_menu);
                                                                    for (int i = 0; i < array_menu.length(); i++) {
                                                                        JSONObject obj_menu = (JSONObject) array_menu.get(i);
                                                                        String menu_id = obj_menu.getString("id");
                                                                        String menu_tooltip = obj_menu.getString("tooltip");
                                                                        sqLiteDatabase.execSQL("INSERT INTO permisos_menu (menu_id,menu) VALUES (?,?)", new Object[]{menu_id, menu_tooltip});
                                                                        count ++;
                                                                    }
                                                                    // Project links are replaced the same way, each row
                                                                    // keeping the project's and the company's name and
                                                                    // id.
                                                                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS proyecto_users");
                                                                    sqLiteDatabase.execSQL(new _Globalv().created_proyecto_users);
                                                                    for (int i = 0; i < array_proyectos.length(); i++) {
                                                                        JSONObject obj_p = (JSONObject) array_proyectos.get(i);
                                                                        String nombre_proyecto = obj_p.getString("nombre_proyecto");
                                                                        String proyecto_id = obj_p.getString("proyecto_id");
                                                                        String nombre_empresa = obj_p.getString("nombre_empresa");
                                                                        String empresa_id = obj_p.getString("empresa_id");
                                                                        sqLiteDatabase.execSQL("INSERT INTO proyecto_users (nombre_proyecto,proyecto_id,nombre_empresa,empresa_id) VALUES (?,?,?,?)", new Object[]{nombre_proyecto, proyecto_id, nombre_empresa, empresa_id});
                                                                        count ++;
                                                                    }
                                                                    // count is zero only when all three arrays were
                                                                    // empty. In that case the equality check below also
                                                                    // holds (0 equals 0), so the usuario table is
                                                                    // examined too.
                                                                    if(count==0){
                                                                        Toast.makeText(getApplicationContext(), "Usuario o Clave Incorrecto", Toast.LENGTH_SHORT).show();
                                                                        login.setEnabled(true);
                                                                        dialog.dismiss();
                                                                    }
                                                                    // Continue only once every received record has been stored
                                                                    if((array.length() + array_menu.length() + array_proyectos.length()) == count){
                                                                        // Success is judged by a usuario row existing. When
                                                                        // responses was empty this is the table as it stood
                                                                        // before the attempt, since it was not dropped.
                                                                        Cursor fila = sqLiteDatabase.rawQuery("SELECT * FROM usuario", null);
                                                                        if (fila.moveToFirst()) {
                                                                            // parametros closes the authentication dialog and
                                                                            // leaves the screen, so the login button is not
                                                                            // re-enabled on this path.
                                                                            parametros();
                                                                        }else {
                                                                            Toast.makeText(getApplicationContext(), "Usuario o Clave Incorrecto", Toast.LENGTH_SHORT).show();
                                                                            login.setEnabled(true);
                                                                            dialog.dismiss();
                                                                        }
                                                                    }

                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    // A JSON error is reported as wrong credentials, and
                                                                    // the button is re-enabled so the user can retry.
                                                                    Toast.makeText(getApplicationContext(), "Usuario o Clave Incorrecto", Toast.LENGTH_SHORT).show();
                                                                    login.setEnabled(true);
                                                                    dialog.dismiss();
                                                                }
                                                            }
                                                        }
                                                );

                                            }
                                        });
                                    }
                                    // These codes only show a toast. The login button was never
                                    // disabled on this path, so no re-enabling is needed.
                                    if ("2".equals(myResponse)) {
                                        Toast.makeText(getApplicationContext(), "La aplicacion debe ser actualizada", Toast.LENGTH_SHORT).show();
                                    }
                                    if ("4".equals(myResponse)) {
                                        Toast.makeText(getApplicationContext(), "Usuario o Clave Incorrecto", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }
                    );

                }
            });

        }
    }

    /**
     * Completes a successful login. It reads the stored user id, drops each working table and
     * re-runs its statement from _Globalv, then seeds menu_seleccionado with '0'. Finally it
     * closes the current dialog and opens a_activity_bienvenida. It expects dialog to be showing,
     * which holds on its only call, from the login reply.
     */
    public void parametros() {
        Cursor fila_user_id = sqLiteDatabase.rawQuery("SELECT * FROM usuario", null);
        if (fila_user_id.moveToFirst()) {
            // Takes column index 5 of the first usuario row; if the table has no row, user_id
            // keeps its earlier value.
            user_id = fila_user_id.getString(5);
        }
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
        // activity_data is reset here as a whole, removing every screen's stored rows, not only
        // those for a_activity_key as the key button does.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS activity_data");
        sqLiteDatabase.execSQL(new _Globalv().created_activity_data);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS respuesta_json");
        sqLiteDatabase.execSQL(new _Globalv().created_respuesta_json);
        // Seeds the selection only after menu_seleccionado was recreated above, so this insert
        // must stay after that step.
        sqLiteDatabase.execSQL("INSERT INTO menu_seleccionado (seleccionado) VALUES ('0')");
        dialog.dismiss();
        // As in onCreate, the welcome screen is started without finishing the login screen.
        Intent i = new Intent(getApplicationContext(), a_activity_bienvenida.class);
        startActivity(i);
    }

    /**
     * Left empty, so the back button does nothing on this screen and the superclass handler is
     * never called.
     */
    @Override
    public void onBackPressed() {

    }
}
