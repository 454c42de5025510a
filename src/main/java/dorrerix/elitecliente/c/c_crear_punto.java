/*
 * Collects a new pickup point's eight contact fields and three picks, and keeps a draft in
 * activity_data because each pick leaves this screen for activity_select and comes back through a
 * reopened instance. onCreate rebuilds the button labels and fields from those rows, and when
 * reopened after the project pick it calls ciudades_proyecto to refill the ciudades table before
 * the city list can be opened. Both network calls go through enviar, which shows the shared
 * dialog, posts off the main thread and runs a Respuesta back on the main thread. guardar checks
 * the picks and the name, then posts them with the typed fields; a reply entry with id "1" clears
 * the draft and opens the welcome screen.
 */
package dorrerix.elitecliente.c;

import android.app.ProgressDialog;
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

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;
import dorrerix.elitecliente._global.activity_select;
import dorrerix.elitecliente.a.a_activity_bienvenida;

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
 * New pickup point: company, project and city are picked in activity_select (lists "2", "3" and
 * "1"), which saves them in activity_data and reopens this screen; the point is saved with
 * AndroidStudioCrearPunto.
 */
public class c_crear_punto extends AppCompatActivity implements View.OnClickListener {
    /**
     * The helper is built at field initialisation with the same name and version every screen
     * uses, so all screens share one database file.
     */
    _BDSQL _BDSQL = new _BDSQL(this, "_BDSQL", null, 1);
    SQLiteDatabase sqLiteDatabase;
    Button btn_empresa, btn_proyecto, btn_ciudad, btn_guardar;
    /**
     * campos and nombres are parallel arrays: campos[i] is saved and posted under nombres[i], so
     * both must keep the same length and order.
     */
    EditText[] campos;
    String[] nombres = {"nombre_punto", "nombre_contacto", "apellido_contacto", "dependencia", "direccion", "telefono", "movil", "email"};
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_crear_punto);
        sqLiteDatabase = _BDSQL.getWritableDatabase();
        sqLiteDatabase.execSQL(new _Globalv().created_activity_data);
        sqLiteDatabase.execSQL(new _Globalv().created_ciudades);

        btn_empresa = findViewById(R.id.btn_empresa);btn_empresa.setOnClickListener(this);
        btn_proyecto = findViewById(R.id.btn_proyecto);btn_proyecto.setOnClickListener(this);
        btn_ciudad = findViewById(R.id.btn_ciudad);btn_ciudad.setOnClickListener(this);
        btn_guardar = findViewById(R.id.btn_guardar);btn_guardar.setOnClickListener(this);
        campos = new EditText[]{findViewById(R.id.editText1), findViewById(R.id.editText2), findViewById(R.id.editText3), findViewById(R.id.editText4),
                findViewById(R.id.editText5), findViewById(R.id.editText6), findViewById(R.id.editText7), findViewById(R.id.editText8)};

        // botones and picks are parallel too; a pick's valor2 (column 5) becomes the button label,
        // trimmed, while its id in valor (column 4) is what guardar posts.
        Button[] botones = {btn_empresa, btn_proyecto, btn_ciudad};
        String[] picks = {"empresa_punto", "proyecto_punto", "ciudad_punto"};
        for (int i = 0; i < botones.length; i++) {
            String etiqueta = dato(picks[i], 5);
            if (etiqueta != null) {botones[i].setText(etiqueta.trim());}
        }
        // Restores text typed before a pick; the rows come from seleccionar, which stored them
        // just before leaving.
        for (int i = 0; i < campos.length; i++) {
            String texto = dato(nombres[i], 4);
            if (texto != null) {campos[i].setText(texto);}
        }

        Bundle b = getIntent().getExtras();
        // Only the reopen that follows a project pick downloads cities, so the city list always
        // reflects the project picked last.
        if (b != null && "seleccion_proyecto_punto".equals(b.getString("accion"))) {
            ciudades_proyecto(dato("proyecto_punto", 4));
        }
    }

    /**
     * Column 4 (valor) or 5 (valor2) of the saved pick, or null when nothing was picked.
     */
    public String dato(String variable, int columna) {
        Cursor data = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'c_crear_punto' AND variable = ?", new String[]{variable});
        // Only the first matching row is read; seleccionar deletes before inserting, so there is
        // at most one row per field.
        String valor = data.moveToFirst() ? data.getString(columna) : null;
        data.close();
        return valor;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_empresa) {
            // The lists are opened in a fixed order: company, then project, then city, each
            // refused with a toast until the pick before it exists.
            seleccionar("2", "btn_empresa");
        } else if (id == R.id.btn_proyecto) {
            if (dato("empresa_punto", 4) == null) {
                Toast.makeText(getApplicationContext(), "Seleccione la empresa!", Toast.LENGTH_SHORT).show();
            } else {
                seleccionar("3", "btn_proyecto");
            }
        } else if (id == R.id.btn_ciudad) {
            if (dato("proyecto_punto", 4) == null) {
                Toast.makeText(getApplicationContext(), "Seleccione el proyecto!", Toast.LENGTH_SHORT).show();
            } else {
                seleccionar("1", "btn_ciudad");
            }
        } else if (id == R.id.btn_guardar) {
            guardar();
        }
    }

    /**
     * Saves what was typed as activity_data rows, so the screen that the picker reopens shows it.
     */
    public void seleccionar(String identificador, String accion) {
        // The delete before each insert keeps one row per field name, so picking several times
        // never duplicates draft rows.
        for (int i = 0; i < campos.length; i++) {
            sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'c_crear_punto' AND variable = ?", new Object[]{nombres[i]});
            sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor) VALUES ('c_crear_punto',?,?)", new Object[]{nombres[i], campos[i].getText().toString()});
        }
        Intent intent = new Intent(this, activity_select.class);
        intent.putExtra("identificador", identificador);
        intent.putExtra("accion", accion);
        // activity_inicial tells activity_select which screen to reopen and under which activity
        // name to store the pick.
        intent.putExtra("activity_inicial", "c_crear_punto");
        startActivity(intent);
    }

    /**
     * Fills ciudades with the project's cities from AndroidStudioConfProyecto, keyed by the
     * server's city id, for activity_select's list "1".
     */
    public void ciudades_proyecto(String proyecto_id) {
        enviar("AndroidStudioConfProyecto", new FormBody.Builder().add("proyecto_id", proyecto_id).build(), "Buscando las ciudades del proyecto...", new Respuesta() {
            @Override
            public void run(JSONObject json) throws JSONException {
                JSONArray cities = json.getJSONArray("cities");
                // The table is emptied first so cities of a previously picked project never remain
                // in the list.
                sqLiteDatabase.execSQL("DELETE FROM ciudades");
                for (int i = 0; i < cities.length(); i++) {
                    JSONObject obj = cities.getJSONObject(i);
                    // The server's id becomes the row id, so the city pick stores that id and
                    // guardar posts it as ciudad_id.
                    sqLiteDatabase.execSQL("INSERT INTO ciudades (id, ciudad) VALUES (?,?)", new Object[]{obj.getString("id"), obj.getString("value")});
                }
            }
        });
    }

    public void guardar() {
        String empresa_id = dato("empresa_punto", 4), proyecto_id = dato("proyecto_punto", 4), ciudad_id = dato("ciudad_punto", 4);
        // The checks run in order and only the first failure is shown: with a company but no
        // project the toast is "Seleccione el proyecto!" whatever the name holds; the name counts
        // as missing when it is blank after trimming.
        String faltante = empresa_id == null ? "Seleccione la empresa!"
                : proyecto_id == null ? "Seleccione el proyecto!"
                : ciudad_id == null ? "Seleccione la ciudad!"
                : "".equals(campos[0].getText().toString().trim()) ? "Ingrese el nombre del punto!" : null;
        if (faltante != null) {
            Toast.makeText(getApplicationContext(), faltante, Toast.LENGTH_SHORT).show();
            return;
        }
        String user_id = "";
        Cursor getUser = sqLiteDatabase.rawQuery("SELECT * FROM usuario", null);
        // With no row in usuario the post carries an empty user_id; otherwise it is column 5 of
        // the first row.
        if (getUser.moveToFirst()) {
            user_id = getUser.getString(5);
        }
        FormBody.Builder formBody = new FormBody.Builder()
                .add("empresa_id", empresa_id)
                .add("proyecto_id", proyecto_id)
                .add("ciudad_id", ciudad_id)
                .add("user_id", user_id);
        for (int i = 0; i < campos.length; i++) {
            formBody.add(nombres[i], campos[i].getText().toString());
        }
        enviar("AndroidStudioCrearPunto", formBody.build(), "Guardando el punto...", new Respuesta() {
            @Override
            public void run(JSONObject json) throws JSONException {
                JSONArray respuesta = json.getJSONArray("respuesta");
                // Every entry's value is shown as a toast; only an entry with id "1" counts as
                // saved and clears every draft row of this screen, so an unsaved draft survives a
                // refusal.
                for (int i = 0; i < respuesta.length(); i++) {
                    JSONObject object = respuesta.getJSONObject(i);
                    Toast.makeText(getApplicationContext(), object.getString("value"), Toast.LENGTH_SHORT).show();
                    if ("1".equals(object.getString("id"))) {
                        sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'c_crear_punto'");
                        startActivity(new Intent(getApplicationContext(), a_activity_bienvenida.class));
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the welcome screen; the draft rows stay in activity_data.
        startActivity(new Intent(getApplicationContext(), a_activity_bienvenida.class));
        finish();
    }

    /**
     * Callback for enviar's reply: it runs on the main thread, so it may touch views and the
     * database, and any JSONException it throws is caught and logged by enviar.
     */
    interface Respuesta {
        void run(JSONObject json) throws JSONException;
    }

    /**
     * Posts the form to servidor1 + AndroidStudioCreateGuide/ + funcion with a ProgressDialog, and
     * hands the JSON reply to respuesta on the main thread.
     */
    public void enviar(String funcion, RequestBody formBody, String mensaje, final Respuesta respuesta) {
        // dialog is a field shared with sin_conexion, which dismisses it on failure; the response
        // path dismisses it itself.
        dialog = ProgressDialog.show(c_crear_punto.this, "", mensaje, true);
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
        // Both calls hit the AndroidStudioCreateGuide/ path on servidor1 with funcion appended, as
        // in AndroidStudioCreateGuide/AndroidStudioCrearPunto.
        String url = new _Globalv().servidor1(getApplicationContext()) + "AndroidStudioCreateGuide/" + funcion;
        client.newCall(new Request.Builder().url(url).post(formBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                call.cancel();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sin_conexion();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's background thread before posting, because the
                // Runnable runs on the main thread where network reads are not allowed.
                final String myResponse = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before parsing, so it closes even when the reply
                        // is not valid JSON and the exception is only logged.
                        dialog.dismiss();
                        try {
                            respuesta.run(new JSONObject(myResponse));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public void sin_conexion() {
        // Runs only on the main thread, posted from onFailure, and tells the user twice: by toast
        // and by a system notification.
        dialog.dismiss();
        Toast.makeText(getApplicationContext(), "Sin conexion con sentsoft", Toast.LENGTH_SHORT).show();
        new _Globalv().NotificationManager(getApplicationContext(), "Sin conexion con sentsoft", "", "error", 2, R.drawable.ic_sincronizacion, new long[]{100, 100, 100, 100, 100});
    }
}
