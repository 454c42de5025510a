/*
 * Hosts the six-tab guide screen and runs the guide query against the server. onCreate opens the
 * local SQLite store, runs two table setup statements from _Globalv, reads the launch extras and
 * wires the tab pager. recorrido posts the guide number, stores the returned sections in
 * respuesta_json as one row per section type, and then starts a fresh copy of this activity so tab
 * fragments such as the origin tab, which read those rows when their views are created, show the
 * new data. A QR scan started from the search tab comes back through onActivityResult and runs the
 * same lookup with the project filter. onBackPressed routes to the screen named by
 * activity_inicial and counts presses toward an exit.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;
import dorrerix.elitecliente._global.activity_select;
import dorrerix.elitecliente.a.a_activity_bienvenida;
import dorrerix.elitecliente.a.a_activity_key;
import dorrerix.elitecliente.e.e_activity_indicador_reporte;
import dorrerix.elitecliente.e.e_activity_tablero;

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

public class d_activity_nro_guia extends AppCompatActivity {

    ViewPager viewPager;
    TabLayout tabLayout;
    d_ViewPagerAdapter viewPagerAdapter;

    /**
     * Shown by recorrido and dismissed on the main thread when the call fails, when a reply is
     * handled, or when the reply is not valid JSON.
     */
    ProgressDialog dialog;

    Bundle extras;
    /**
     * Launch extras, read once in onCreate. activity_inicial picks the back-navigation target, and
     * getItem is passed on to the board and report screens and to each relaunch.
     */
    String accion, guia_id, getItem, activity_inicial;
    /**
     * Back presses in the current burst; set back to 0 one second after each press that does not
     * reach 3.
     */
    int onBackPressed = 0;

    /**
     * Helper for the local database named _BDSQL at version 1; the tab fragments open the same
     * database through their own helper instances.
     */
    _BDSQL _BDSQL = new _BDSQL(this, "_BDSQL", null, 1);
    SQLiteDatabase sqLiteDatabase;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_nro_guia);

        // Kept open for the life of the activity and used by recorrido and its callbacks.
        sqLiteDatabase =  _BDSQL.getWritableDatabase();
        // Both statements run on every creation, including each relaunch, so they have to succeed
        // when the tables already exist.
        sqLiteDatabase.execSQL(new _Globalv().created_users);
        sqLiteDatabase.execSQL(new _Globalv().created_respuesta_json);

        extras = getIntent().getExtras();
        // getExtras is null when the intent carries no extras, so every caller has to supply these
        // keys. A missing key gives null, which the emptiness test below counts as non-empty.
        accion = extras.getString("accion");
        getItem = extras.getString("getItem");
        guia_id = extras.getString("guia_id");
        activity_inicial = extras.getString("activity_inicial");

        viewPager = findViewById(R.id.viewPager);
        viewPagerAdapter = new d_ViewPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout = findViewById(R.id.tabs);
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // An entry with a guide number and an accion (key screen, push, board, report) runs a lookup
        // at once. The relaunch in recorrido passes an empty accion, so the new instance does not
        // query again.
        if ( !"".equals(guia_id) && !"".equals(accion) ) recorrido(guia_id, "0");
    }

    /**
     * The search tab starts the scanner with this activity, so the scan result arrives here.
     * parseActivityResult returns null for results of other requests, which take the else branch,
     * and a null content means the scan was backed out of.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(getApplicationContext(),"Escanner Cancelado", Toast.LENGTH_LONG).show();
            }
            else {
                // The scanned text becomes the guide number, with camaraqr "1" so the project list
                // is sent too.
                recorrido(result.getContents(), "1");
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Queries the server for one guide. With camaraqr "1" the comma-joined project list is added
     * to the form; any other value sends only function and guia_id. OkHttp runs the call on a
     * background thread, and every UI and database step is posted back to the main looper.
     */
    public void recorrido (String guia_id, String camaraqr) {
        dialog = ProgressDialog.show(this, "", "Conectando con sentsoft...", true);

        // A new client for each call, with 10-second connect and read limits; a server that is
        // slower than that ends up in onFailure.
        final OkHttpClient client = new OkHttpClient.Builder() //DEFINICION DEL TIMEOUT
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();

        // The endpoint is the configured base from _Globalv with a fixed path appended.
        String servidor1 = new _Globalv().servidor1(getApplicationContext()) +"AndroidStudioCliente2/EliteCliente";

        ArrayList<String> proyectos = new ArrayList<>();
        // Column index 2 of each proyecto_users row is taken as a project value. Example: rows
        // holding 12 and 40 give "12,40", and an empty table gives an empty string.
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM proyecto_users", null);
        if (c.moveToFirst()) {
            do {
                proyectos.add(c.getString(2));
            } while(c.moveToNext());
        }
        c.close();

        String str_proyectos = TextUtils.join(",", proyectos);

        FormBody formBody;

        if ("1".equals(camaraqr)) {
            formBody = new FormBody.Builder()
                    .add("function", "AndroidStudioConsultaGuia")
                    .add("guia_id", guia_id)
                    .add("proyectos", str_proyectos)
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .add("function", "AndroidStudioConsultaGuia")
                    .add("guia_id", guia_id)
                    .build();
        }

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

                        Toast.makeText(getApplicationContext(), "Sin conexion con sentsoft", Toast.LENGTH_SHORT).show();
                        // Posts the same message through the notification helper in _Globalv.
                        new _Globalv().NotificationManager(
                                getApplicationContext(),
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
                // The body is read on the background thread, and only the finished string is
                // handed to the main thread.
                final String myResponse = response.body().string();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject jsonObject = new JSONObject(myResponse);
                            // A reply that is not JSON or has no Guide array throws JSONException
                            // and goes to the catch block, so no relaunch happens.
                            JSONArray json = jsonObject.getJSONArray("Guide");

                            if ( json.length() > 0 ) {
                                // Only the first guide in the array is used.
                                JSONObject c = (JSONObject) json.get(0);
                                // The previous lookup is cleared before writing, so the table
                                // holds one set of section rows. The search tab's button drops and
                                // recreates the table instead.
                                sqLiteDatabase.execSQL("DELETE FROM respuesta_json");

                                // Each section is stored as its raw string under a fixed
                                // tipo_respuesta key that a tab fragment queries. If a later key
                                // is missing from c, JSONException stops the run after the earlier
                                // inserts, so the table is left partly filled.
                                sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_origen', ?) ", new Object[]{c.getString("origen")});
                                sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_destino', ?) ", new Object[]{c.getString("destino")});
                                sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_datos_de_carga', ?) ", new Object[]{c.getString("datos_de_carga")});
                                sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_carga', ?) ", new Object[]{c.getString("carga")});
                                sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_bitacora_guide', ?) ", new Object[]{c.getString("bitacora_guide")});

                                // PDF rows are added only for non-empty URLs, so readers have to
                                // treat a missing row as no document.
                                if (!"".equals(c.getString("url_pdf_recogido"))) sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_pdf_recogido', ?) ", new Object[]{c.getString("url_pdf_recogido")});
                                if (!"".equals(c.getString("url_pdf_entregado"))) sqLiteDatabase.execSQL("INSERT INTO respuesta_json (tipo_respuesta, respuesta) VALUES ('query_guide_pdf_entrega', ?) ", new Object[]{c.getString("url_pdf_entregado")});

                                Toast.makeText(getApplicationContext(),"Guia " + guia_id + " encontrada", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(),"Guia no encontrada", Toast.LENGTH_SHORT).show();
                            }

                            // Relaunches with an empty accion. guia_id and getItem carry over, so the
                            // search tab refills its field and does not clear the stored rows.
                            Intent intent = new Intent (d_activity_nro_guia.this, d_activity_nro_guia.class);
                            // guia_id here is recorrido's argument, so after a QR scan the
                            // relaunch carries the scanned number rather than the one this
                            // activity was started with.
                            intent.putExtra("guia_id", guia_id);
                            intent.putExtra("activity_inicial", activity_inicial);
                            intent.putExtra("accion", "");
                            intent.putExtra("getItem", getItem);
                            // The relaunch happens whether or not the guide was found. This
                            // instance is not finished, so it stays below the new one in the back
                            // stack.
                            startActivity(intent);

                            dialog.dismiss();

                        } catch (JSONException e) {
                            dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Intentelo de nuevo", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }

    /**
     * Each press starts the screen named by activity_inicial if it matches one of the four known
     * values. super is never called, so back alone does not close this activity. A separate
     * counter sends the user to the welcome screen on the third press.
     */
    public void onBackPressed() {
        onBackPressed = onBackPressed + 1;

        // These are independent checks, but activity_inicial holds one value, so at most one
        // matches. Each target is given an empty guia_id.
        if ( "c_activity_consulta_general".equals( activity_inicial ) ) {
            Intent intent = new Intent (this, activity_select.class);
            intent.putExtra("activity_inicial", "c_activity_consulta_general");
            intent.putExtra("accion", "activity_consulta_general_select");
            intent.putExtra("guia_id", "");
            intent.putExtra("identificador", "1");
            startActivity(intent);
        }

        if ( "e_activity_tablero".equals( activity_inicial ) ) {
            Intent intent = new Intent (this, e_activity_tablero.class);
            intent.putExtra("getItem", getItem);
            intent.putExtra("guia_id", "");
            startActivity(intent);
        }

        if ( "e_activity_indicador_reporte".equals( activity_inicial ) ) {
            Intent intent = new Intent (this, e_activity_indicador_reporte.class);
            intent.putExtra("getItem", getItem);
            intent.putExtra("guia_id", "");
            startActivity(intent);
        }

        if ( "a_activity_key".equals( activity_inicial ) ) {
            Intent intent = new Intent (this, a_activity_key.class);
            intent.putExtra("guia_id", "");
            startActivity(intent);
        }

        // On the third press within the window the welcome screen opens and this activity
        // finishes.
        if ( onBackPressed == 3 ) {
            Intent intent = new Intent (getApplicationContext(), a_activity_bienvenida.class);
            startActivity(intent);
            finish();
        } else {

            // The reset runs 1000 ms after each press, so all three presses must fall within one
            // second of the first. Example: presses at 0, 500 and 900 ms exit, but a third press
            // at 1100 ms comes after the 0 ms press's reset and counts as 1.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed = 0;
                }
            }, 1000); // delay millis

            // The hint is cancelled after 400 ms, sooner than LENGTH_SHORT would remove it.
            final Toast toast = Toast.makeText(getApplicationContext(),"Presione tres veces consecutivas para salir", Toast.LENGTH_SHORT);
            toast.show();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, 400);
        }
    }

}
