/*
 * Shows a tabbed pager and lets the user reload the guides stored in the local SQLite database
 * from the server. onCreate opens the database, builds the pager and tabs, and jumps to the tab
 * index passed in the 'getItem' extra. The reload menu action posts the comma-joined project ids
 * stored locally, rebuilds guides_tablero from the JSON reply and starts this screen again.
 * Network callbacks hand their UI work to the main thread. The back key is counted, and three
 * quick presses open the operations screen.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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

public class e_activity_tablero extends AppCompatActivity {
    ProgressDialog dialog;
    SQLiteDatabase sqLiteDatabase;
    String xclass, getItem, accion;
    TabLayout tabLayout;
    ViewPager viewPager;
    e_ViewPagerAdapter viewPagerAdapter;
    /**
     * Built as a field initializer with this activity as its context; the database itself is
     * opened later, in onCreate.
     */
    _BDSQL _BDSQL = new _BDSQL(this, "_BDSQL", null, 1);
    Bundle extras;
    /**
     * Counts consecutive back presses; delayed tasks in onBackPressed set it back to 0.
     */
    int onBackPressed = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_activity_tablero);

        // One writable handle is shared by onCreate, the reload callbacks and onBackPressed.
        sqLiteDatabase = _BDSQL.getWritableDatabase();

        extras = getIntent().getExtras();
        // Holds a tab index as text, for example "2" for the third tab; an empty string keeps the
        // pager on its first tab.
        getItem = extras.getString("getItem");


        viewPager = findViewById(R.id.viewPager);

        viewPagerAdapter = new e_ViewPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(viewPagerAdapter);

        if(!"".equals(getItem.toString())){
            // Set after the adapter is attached so the pager has pages to move to.
            viewPager.setCurrentItem(Integer.valueOf(getItem));
        }

        Cursor activity_data = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'", null);
        if (activity_data.moveToFirst()) {
            // Reads the fifth column (index 4) of the first matching row only; without a row
            // xclass stays null.
            xclass = activity_data.getString(4);
        }
        activity_data.close();
        tabLayout = findViewById(R.id.tabs);
        // Called after the adapter is set so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }
    /*Menu para recargar el tablero*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_operaciones, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.recargar_tablero) {

            // Indeterminate progress dialog; the failure handler and both outcomes of the response
            // parsing dismiss it.
            dialog = ProgressDialog.show(this, "", "Conectando con nexoserv...", true);

            List<String> proyecto_user_List = new ArrayList<String>();
            Cursor query_proyecto_user_List = sqLiteDatabase.rawQuery("SELECT * FROM proyecto_users",  null);
            if (query_proyecto_user_List.moveToFirst()) {
                do {
                    // Collects the third column (index 2) of each row; for example rows holding 7
                    // and 9 are joined below into "7,9".
                    proyecto_user_List.add(query_proyecto_user_List.getString(2));
                }
                while (query_proyecto_user_List.moveToNext());
            }
            // An empty proyecto_users table yields an empty string, which is still sent.
            String proyectos = TextUtils.join(",", proyecto_user_List);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Server base address from _Globalv followed by a fixed endpoint path.
            String servidor = new _Globalv().servidor1(this.getApplicationContext())+"AndroidStudioOperaciones/AndroidStudioConsultaTablero";
            RequestBody formBody = new FormBody.Builder()
                    .add("proyectos", proyectos)
                    .build();
            Request request = new Request.Builder()
                    .url(servidor)
                    .post(formBody)
                    .build();
            // enqueue returns at once; OkHttp runs the callbacks on a background thread, not the
            // UI thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    call.cancel();
                    // The dialog and Toast must be touched on the main thread, so the work is
                    // posted to its looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(e_activity_tablero.this.getApplicationContext(), "Sin conexion con nexoserv", Toast.LENGTH_SHORT).show();
                            new _Globalv().NotificationManager(e_activity_tablero.this.getApplicationContext(), "Sin conexion con nexoserv", "", "error", 2, R.drawable.ic_sincronizacion, new long[]{100, 100, 100, 100, 100});
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here, on the background thread, because string() does
                    // blocking I/O; only the finished string is passed to the main thread.
                    final String myResponse = response.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // The response is parsed before the table is dropped and rebuilt,
                                // so a malformed response keeps the stored guides; a record missing
                                // a key still leaves guides_tablero partly filled.
                                JSONObject respuestaJSON = new JSONObject(myResponse);
                                JSONArray resultJSON = respuestaJSON.getJSONArray("resultado");

                                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS guides_tablero");
                                // Recreates the table from the schema string held in _Globalv.
                                sqLiteDatabase.execSQL(new _Globalv().created_guides_tablero);

                                int i_recibidos = 0;
                                for (int i = 0; i < resultJSON.length(); ++i) {
                                    JSONObject rec = (JSONObject) resultJSON.get(i);

                                    // The values are bound in the order of the column list, so the
                                    // 13 placeholders match the 13 array entries. The JSON key
                                    // "id" fills guide_id, and selected is set to '0' for every
                                    // fresh row.
                                    sqLiteDatabase.execSQL("INSERT INTO guides_tablero (guide_id,estado_id,empresa,estiba_origen,estiba_destino,creacion,recoleccion,selected,ciudad_origen_nombre,ciudad_destino_nombre,tipo_servicio,ciudad_origen,ciudad_destino,instruccion_especial) VALUES (?,?,?,?,?,?,?,'0',?,?,?,?,?,?)",
                                            new Object[]{rec.getString("id"), rec.getString("estado_id"), rec.getString("empresa"), rec.getString("estiba_origen"), rec.getString("estiba_destino"), rec.getString("creacion"), rec.getString("recoleccion"), rec.getString("ciudad_origen_nombre"), rec.getString("ciudad_destino_nombre"), rec.getString("tipo_servicio"), rec.getString("ciudad_origen"), rec.getString("ciudad_destino"), rec.getString("instruccion_especial")});
                                    ++i_recibidos;
                                }
                                // i_recibidos grows once per pass and getString throws on a
                                // missing key, so the counts match whenever the loop finishes; for
                                // example 5 records give 5.
                                if (resultJSON.length() == i_recibidos) {
                                    dialog.dismiss();
                                    Cursor activity_data = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'", null);
                                    // Reloading restarts this screen on the tab stored under
                                    // 'getItem', or on the tab on screen when there is no such row.
                                    Toast.makeText(e_activity_tablero.this.getApplicationContext(), "Servicios recargados", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(e_activity_tablero.this.getApplicationContext(), e_activity_tablero.class);
                                    intent.putExtra("getItem", activity_data.moveToFirst() ? activity_data.getString(4) : String.valueOf(viewPager.getCurrentItem()));
                                    // The new instance is started on top of this one.
                                    startActivity(intent);
                                    activity_data.close();
                                }
                            } catch (JSONException e) {
                                // Also reached when the reply has no "resultado" array, and before
                                // any table change in that case.
                                dialog.dismiss();
                                Toast.makeText(e_activity_tablero.this.getApplicationContext(), "Intentelo de nuevo", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            return true;
        }
        // Items other than the reload action get the default handling.
        return super.onOptionsItemSelected(item);
    }
    /*---------------------------------------------------------------Navegar entre las interfaces*/
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key alone does not close this screen.
        onBackPressed++;

        // The third press inside the reset window opens the operations screen with the stored
        // 'operacion' value as "accion"; without that row nothing happens.
        if (onBackPressed == 3) {

            Cursor activity_data = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'operacion'", null);
            if (activity_data.moveToFirst()) {
                Intent intent = new Intent(this, e_activity_operaciones.class);
                intent.putExtra("accion", activity_data.getString(4));
                startActivity(intent);
            }
        } else {
            // Every press that is not the third schedules a reset after one second, so the presses
            // must come quickly. For example, presses at 0 ms and 500 ms give a count of 2, and
            // the first reset clears it at 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed = 0;
                }
            }, 1000);

            final Toast toast = Toast.makeText(getApplicationContext(), "Presione tres veces consecutivas para salir", Toast.LENGTH_SHORT);
            toast.show();

            // Cancelling after 400 ms keeps the hint on screen for less than a normal short Toast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, 400);
        }
    }
}
