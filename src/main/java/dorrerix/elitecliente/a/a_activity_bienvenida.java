/*
 * Welcome screen with a navigation drawer built from permissions stored on the device. onCreate
 * opens the local SQLite database and fetches server names into the servidores table. It then
 * builds the drawer from permisos_menu, fills the header from usuario, and posts a connection
 * check whose reply is stored in conecction or leads to a password change or a logout. onStart
 * shows a blinking update banner when activity_data flags one, and onStop ends the blinking
 * through the shared parpadeo counter. Drawer choices are saved to menu_seleccionado and open
 * other screens by permission code; every network reply is handled on the main thread before it
 * touches the database or views.
 */
package dorrerix.elitecliente.a;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;
import dorrerix.elitecliente.b.b_activity_crear_servicio;
import dorrerix.elitecliente.c.c_crear_punto;
import dorrerix.elitecliente.d.d_activity_nro_guia;
import dorrerix.elitecliente.e.e_activity_operaciones;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class a_activity_bienvenida extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The helper is reopened through getWritableDatabase where needed; onCreate must set
     * sqLiteDatabase from it before onStart and the menu handler query the handle.
     */
    _BDSQL _BDSQL = new _BDSQL(this, "_BDSQL", null, 1);
    SQLiteDatabase sqLiteDatabase;
    String user_id, empleado_id;
    Menu submenu_permisos,submenu_opciones,submenu_salida;
    NavigationView navigationView;
    TextView mensaje,mensaje2;
    /**
     * Starts as "false" and keeps the last value read in onNavigationItemSelected; a missing
     * activity_data row leaves the previous value in place.
     */
    String actualizacion_requerida="false";
    /**
     * Round counter for blink: each chain remembers the value it started with and stops once
     * onStop has moved the counter on.
     */
    int parpadeo = 0;

    protected void onStart() {
        super.onStart();
        // Column 4 of the matching row holds the flag; only the exact text "true" turns on the
        // banner, and a missing row leaves the layout's text as it is.
        Cursor query_actualizacion_requerida = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'f_activity_bienvenida' AND variable = 'actualizacion_requerida'",null);
        if (query_actualizacion_requerida.moveToFirst()) {
            if ("true".equals(query_actualizacion_requerida.getString(4).toString())){
                mensaje.setText("Actualizacion requerida");
                mensaje2.setText("Ingrese a la play store, busque la aplicacion y actualicela");
                mensaje.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30 );
                blink();
            }
        }
        query_actualizacion_requerida.close();
    }

    // Ends the blinking started in onStart; the next onStart starts it again.
    protected void onStop() {
        super.onStop();
        parpadeo++;
    }

    //ALTERNA LA VISIBILIDAD DEL MENSAJE CADA SEGUNDO
    private void blink(){
        // The Handler is bound to the thread that calls blink, which is the main thread both from
        // onStart and from its own posted runnable, so the toggle runs where views may be changed.
        final Handler handler = new Handler();
        // Snapshot of the round. Example: onStart starts a chain while parpadeo is 0; onStop
        // raises it to 1, so the pending post sees 1 != 0 and returns, and the next onStart begins
        // a fresh chain tagged 1.
        final int vuelta = parpadeo;
        new Thread(new Runnable() {
            public void run() {
                try {Thread.sleep(1000);} catch (Exception e) {}
                handler.post(new Runnable() {
                    public void run() {
                        if (vuelta != parpadeo) return;
                        TextView txt = findViewById(R.id.mensaje);
                        if (txt.getVisibility() == View.VISIBLE) {
                            txt.setVisibility(View.INVISIBLE);
                        } else {txt.setVisibility(View.VISIBLE);}
                        // Each pass sleeps one second on a new thread, toggles the view, then
                        // calls blink() again, until onStop ends the round it belongs to.
                        blink();}
                });}}).start();}


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_bienvenida);
        sqLiteDatabase = _BDSQL.getWritableDatabase();
        // Runs the activity_data statement held in _Globalv before that table is queried, both in
        // onStart and in the menu handler.
        sqLiteDatabase.execSQL(new _Globalv().created_activity_data);


        //CONSULTA PARA GUARDAR LOS NOMBRES DE LOS SERVIDORES
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS ).readTimeout(20,TimeUnit.SECONDS ).build();
        RequestBody formBody = new FormBody.Builder().build();
        // Posts an empty form to the base url from _Globalv; the reply is read as a JSON object
        // with the keys servidor1, ip1, servidor2 and ip2.
        Request request = new Request.Builder().url(new _Globalv().url).post(formBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {e.printStackTrace();}
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread, and the database work is then handed to the
                // main looper.
                final String myResponse = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        //GUARDO LOS SERVIDORES
                        sqLiteDatabase = _BDSQL.getWritableDatabase();
                        // The table is dropped and recreated on every reply, so only the latest
                        // pair of servers stays. A missing key makes getString throw, and the
                        // inserts not yet run are skipped; for example, a reply without servidor2
                        // leaves only the servidor1 row.
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS servidores");
                        sqLiteDatabase.execSQL(new _Globalv().created_servidores);
                        try {
                            JSONObject jsonObject = new JSONObject(myResponse);
                            sqLiteDatabase.execSQL("INSERT INTO servidores (servidor,ip_servidor,ip) VALUES ('servidor1',?,?)", new Object[]{jsonObject.getString("servidor1"), jsonObject.getString("ip1")});
                            sqLiteDatabase.execSQL("INSERT INTO servidores (servidor,ip_servidor,ip) VALUES ('servidor2',?,?)", new Object[]{jsonObject.getString("servidor2"), jsonObject.getString("ip2")});
                        } catch (JSONException e) {e.printStackTrace();}}});}});


        navigationView = findViewById(R.id.nav_view);
        Menu menu_nav_drawer = navigationView.getMenu();
        // Column 2 of each row is the label shown, and the first row's label also titles the
        // submenu.
        Cursor query_permisosm = sqLiteDatabase.rawQuery("SELECT * FROM permisos_menu", null);
        // Menu item ids are positional. With three permisos_menu rows, the permission items get
        // ids 1, 2 and 3, "Opciones" gets 4 and "Cerrar Sesion" gets 5. With no rows,
        // submenu_permisos stays null and "Opciones" gets id 1.
        int i = 0;
        if (query_permisosm.moveToFirst()) {
            submenu_permisos = menu_nav_drawer.addSubMenu(query_permisosm.getString(2));
            do {submenu_permisos.add(0,i+1,1,query_permisosm.getString(2)).setIcon(R.drawable.ic_check_box); i++;
            } while (query_permisosm.moveToNext());}

        submenu_opciones = menu_nav_drawer.addSubMenu("Opciones");
        submenu_opciones.add(0,i+1,1,"Opciones").setIcon(R.drawable.ic_check_box);

        submenu_salida = menu_nav_drawer.addSubMenu("Salida");
        submenu_salida.add(0,i+2,1,"Cerrar Sesion").setIcon(R.drawable.ic_check_box);

        navigationView.setNavigationItemSelectedListener(this);
        for (int y = 0; y < i+1; y++) {navigationView.getMenu().findItem(y).setChecked(false);}
        Cursor query_menu_seleccionado = sqLiteDatabase.rawQuery("SELECT * FROM menu_seleccionado", null);
        // Column 1 holds the item id that onNavigationItemSelected last saved into row id 1.
        // Because ids are positional, it points at the same item only while permisos_menu keeps
        // the same rows in the same order.
        if (query_menu_seleccionado.moveToFirst()) {navigationView.getMenu().findItem(query_menu_seleccionado.getInt(1)).setChecked(true);}

        View hView =  navigationView.getHeaderView(0);
        TextView nav_user = hView.findViewById(R.id.TextViewNombre);
        TextView nav_correo = hView.findViewById(R.id.TextViewCorreo);
        TextView nav_version = hView.findViewById(R.id.version);
        nav_version.setText("Version: "+new _Globalv().version);
        Cursor query_usuario = sqLiteDatabase.rawQuery("SELECT * FROM usuario", null);
        if (query_usuario.moveToFirst()) {
            // Names longer than 25 characters are cut to 25 and get "...", so a 30-character name
            // shows as 28 characters. Addresses use a limit of 30 in the same way.
            String nombre = query_usuario.getString(7).length()>25 ? query_usuario.getString(7).substring(0,25):query_usuario.getString(7);
            String nombre_presentar = nombre + (query_usuario.getString(7).length() > 25 ? "...":"");
            String correo = query_usuario.getString(1).length()>30 ? query_usuario.getString(1).substring(0,30):query_usuario.getString(1);
            String correo_presentar = correo + (query_usuario.getString(1).length() > 30 ? "...":"");
            // Columns 4 and 5 give empleado_id and user_id; without a usuario row both stay null.
            empleado_id = query_usuario.getString(4);
            user_id = query_usuario.getString(5);
            nav_user.setText(nombre_presentar);
            nav_correo.setText(correo_presentar);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        intent.getExtras();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // Assigned here, after the drawer setup, because onStart uses these views for the update
        // banner.
        mensaje = findViewById(R.id.mensaje);
        mensaje2 = findViewById(R.id.mensaje2);
        // The connection check uses 4-second timeouts. servidor1 is called right away, before the
        // server-name reply above has necessarily been stored.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(4, TimeUnit.SECONDS).readTimeout(4,TimeUnit.SECONDS).build();
        RequestBody body = new FormBody.Builder().add("function", "AndroidStudioValidarConexion").add("version", new _Globalv().version).add("user_id", user_id).build();
        Request request2 = new Request.Builder().url(new _Globalv().servidor1(getApplicationContext()) + "AndroidStudioCliente2/EliteCliente").post(body).build();
        client.newCall(request2).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                call.cancel();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure is recorded as 'false', replacing whatever the previous check
                        // stored. A connection that the previous check found ('true') and that is
                        // now lost is also notified.
                        Cursor previa = sqLiteDatabase.rawQuery("SELECT respuesta FROM conecction", null);
                        // This local mensaje holds the previous respuesta, or an empty string when
                        // the table has no row, and it shadows the TextView field.
                        String mensaje = previa.moveToFirst() ? previa.getString(0) : "";
                        previa.close();
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS conecction");
                        sqLiteDatabase.execSQL(new _Globalv().created_conecction);
                        sqLiteDatabase.execSQL("INSERT INTO conecction (respuesta) VALUES ('false')");
                        if ("true".equals(mensaje)){
                            new _Globalv().NotificationManager(getApplicationContext(), "Sin conexion con datanube", "", "error", 2, R.drawable.ic_sincronizacion, new long[]{100, 100, 100, 100, 100});
                        }
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String myResponse = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Replies are handled as follows: "1" stores 'true'; "2" stores 'version'
                        // and notifies that an update is due; "3" opens the password screen with
                        // the 'cambio_interno' extra; "4" logs out. Any other reply leaves
                        // conecction as it was.
                        if ("1".equals(myResponse)) {
                            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS conecction");
                            sqLiteDatabase.execSQL(new _Globalv().created_conecction);
                            sqLiteDatabase.execSQL("INSERT INTO conecction (respuesta) VALUES ('true')");
                        }
                        if ("2".equals(myResponse)) {
                            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS conecction");
                            sqLiteDatabase.execSQL(new _Globalv().created_conecction);
                            sqLiteDatabase.execSQL("INSERT INTO conecction (respuesta) VALUES ('version')");
                            new _Globalv().NotificationManager(getApplicationContext(), "Debe actualizar la aplicacion", "", "error", 2, R.drawable.ic_sincronizacion, new long[]{100, 100, 100, 100, 100});
                        }
                        if ("3".equals(myResponse)) {
                            Toast.makeText(getApplicationContext(), "Se requiere cambio de contrasena!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), a_activity_restaurar_clave.class);
                            // NEW_TASK is set because the intent is built on the application
                            // context rather than on this activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("activity", "cambio_interno");
                            startActivity(intent);}
                        if ("4".equals(myResponse)) {cerrar_sesion();}
                    }});}});}


    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // The chosen id is saved into row id 1 before anything else, so the next onCreate checks
        // the same item; this includes the logout item.
        sqLiteDatabase.execSQL("UPDATE menu_seleccionado SET seleccionado = '"+menuItem.getItemId()+"' WHERE id = '1'");
        int id = menuItem.getItemId();
        // The logout item is the only entry of submenu_salida and is compared by its positional
        // id.
        if (id==submenu_salida.getItem(0).getItemId()) {cerrar_sesion();
        }else {
            // The same row that onStart reads for the update banner.
            Cursor query_actualizacion_requerida = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'f_activity_bienvenida' AND variable = 'actualizacion_requerida'",null);
            if (query_actualizacion_requerida.moveToFirst()) {actualizacion_requerida = query_actualizacion_requerida.getString(4);}
            query_actualizacion_requerida.close();
            // When the flag is "true", no screen opens. Finishing and restarting with the same
            // intent rebuilds this activity, so onStart shows the banner.
            if ("true".equals(actualizacion_requerida.toString())){
                Toast.makeText(getApplicationContext(), "La aplicacion debe ser actualizada", Toast.LENGTH_SHORT).show();
                finish();
                startActivity(getIntent());
            }else {
                Cursor query_permisosm = sqLiteDatabase.rawQuery("SELECT * FROM permisos_menu", null);
                if (query_permisosm.moveToFirst()) {
                    int i = 0;
                    do {
                        // The i-th permisos_menu row matches the i-th submenu_permisos item only because
                        // both were built from the same query in the same order.
                        if (id==submenu_permisos.getItem(i).getItemId()) {
                            // Column 1 holds the permission code. Codes 17, 20, 198 and 199 open
                            // b_activity_crear_servicio, c_crear_punto, e_activity_operaciones and
                            // d_activity_nro_guia with the extras shown, and any other code opens
                            // nothing.
                            if ("17".equals(query_permisosm.getString(1))){
                                Intent intent = new Intent(this, b_activity_crear_servicio.class);
                                intent.putExtra("getItem","0");
                                startActivity(intent);
                            }
                            if ("20".equals(query_permisosm.getString(1))){
                                Intent intent = new Intent(this, c_crear_punto.class);
                                startActivity(intent);
                            }
                            if ("198".equals(query_permisosm.getString(1))){
                                Intent intent = new Intent(this, e_activity_operaciones.class);
                                intent.putExtra("accion","btn_op_bogota");
                                startActivity(intent);
                            }
                            if ("199".equals(query_permisosm.getString(1))){
                                Intent intent = new Intent(this, d_activity_nro_guia.class);
                                intent.putExtra("accion","");
                                intent.putExtra("guia_id","");
                                intent.putExtra("activity_inicial","f_activity_bienvenida");
                                startActivity(intent);
                            }
                        }
                        i++;
                    }while (query_permisosm.moveToNext());}
                // This check runs after the permission loop, so it also works when permisos_menu
                // is empty.
                if (id==submenu_opciones.getItem(0).getItemId()){startActivity(new Intent(getApplicationContext(), a_activity_opciones.class));}
            }
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is closed on every path, including after a logout or a restart.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Sends the logout request without waiting for it, since both callbacks only log or read the
     * body and post empty runnables. The local usuario table is dropped and recreated at once, so
     * the session ends on the device even when the server cannot be reached, and the login screen
     * then opens.
     */
    public void cerrar_sesion(){
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5,TimeUnit.SECONDS).build();
        RequestBody formBody = new FormBody.Builder().add("user_id",user_id).build();
        String url = new _Globalv().servidor1(getApplicationContext())+"AndroidStudioOperaciones/AndroidStudioCerrarSesion";
        Request request = new Request.Builder().url(url).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                call.cancel();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                    }});}
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and discarded.
                response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                    }});}});

        sqLiteDatabase = _BDSQL.getWritableDatabase();
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS usuario");
        sqLiteDatabase.execSQL(new _Globalv().created_users);
        startActivity(new Intent(this, a_activity_login.class));}

    /**
     * Empty, so the back button does nothing on this screen.
     */
    public void onBackPressed() {}

    /**
     * Asks for one group at a time, in the order camera, location, storage, and returns true when
     * it has just sent a request. Location is requested only when both fine and coarse are
     * missing. It returns false when all three groups are granted or on versions before M.
     */
    private boolean runtime_permissions() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this , Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.CAMERA}, 100);
            return true;
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this , Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            return true;
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this , Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            return true;
        }else{
            return false;}}

    /**
     * When a request with code 100 is answered and either of the first two results is not granted,
     * runtime_permissions runs again and asks for the first group still missing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100){
            if((grantResults[0] != PackageManager.PERMISSION_GRANTED) || (grantResults[1] != PackageManager.PERMISSION_GRANTED)){runtime_permissions();}}}}
