/*
 * Menu screen with two routes: one opens e_activity_indicador_operativo directly, the other
 * downloads the user's guides and then opens e_activity_tablero. onCreate reads user_id from the
 * local usuario table, and onStart reads the incoming accion and binds both buttons to onClick.
 * The download posts user_id to the server with OkHttp, and its callback moves to the main thread
 * to replace guides_tablero with the received rows and record the operation in activity_data
 * before moving on. Back must be pressed three times within a second to return to
 * a_activity_bienvenida.
 */
package dorrerix.elitecliente.e;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;
import dorrerix.elitecliente.a.a_activity_bienvenida;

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

public class e_activity_operaciones extends AppCompatActivity implements View.OnClickListener{
    Button btn_tablero_operativo;
    Button btn_indicador_operativo;
    SQLiteDatabase sqLiteDatabase;
    ProgressDialog dialog;
    /**
     * Taken from column 5 of the first usuario row; it stays null when that table is empty.
     */
    String user_id;

    Bundle extras;
    String accion;
    _BDSQL _BDSQL = new _BDSQL(this, "_BDSQL", null,1);
    int onBackPressed=0;

    @Override
    protected void onStart() {
        super.onStart();
        sqLiteDatabase = _BDSQL.getWritableDatabase();
        // onStart reads accion from the launching intent each time the activity becomes visible,
        // so it overwrites any value set by an earlier download.
        extras = getIntent().getExtras();
        accion = extras.getString("accion");

        // Binding happens in onStart, after setContentView in onCreate has created the views.
        btn_tablero_operativo = findViewById(R.id.btn_tablero_operativo);
        btn_tablero_operativo.setOnClickListener(this);
        btn_indicador_operativo= findViewById(R.id.btn_indicador_operativo);
        btn_indicador_operativo.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_activity_operaciones);
        sqLiteDatabase = _BDSQL.getWritableDatabase();

        Cursor usuario = sqLiteDatabase.rawQuery("SELECT * FROM usuario", null);
        if (usuario.moveToFirst()) {
            user_id = usuario.getString(5);
        }
        usuario.close();
    }

    @Override
    public void onClick(View v) {
        int  id = v.getId();
        if (id == R.id.btn_indicador_operativo) {
                Intent intent = new Intent(getApplicationContext(), e_activity_indicador_operativo.class);
                intent.putExtra("accion", "");
                startActivity(intent);
        } else if (id == R.id.btn_tablero_operativo) {
                // The progress dialog stays up until one of the two callbacks dismisses it.
                dialog = ProgressDialog.show(this, "", "Conectando con acmenet...", true);
                ArrayList<String> proyecto = new ArrayList<>();
                Cursor proyecto_users = sqLiteDatabase.rawQuery("SELECT * FROM proyecto_users", null);
                if (proyecto_users.moveToFirst()) {
                    do {
                        proyecto.add(proyecto_users.getString(2));
                    } while(proyecto_users.moveToNext());
                }
                // Connecting and reading each time out after 30 s, which ends in onFailure.
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

                String url = new _Globalv().servidor1(getApplicationContext()) + "AndroidStudioOperaciones/AndroidStudioConsultaTablero";

                FormBody formBody = new FormBody.Builder()
                        .add("user_id", user_id)
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(formBody)
                        .build();

                // enqueue runs the request off the main thread, so both callbacks post their UI
                // and database work to the main looper.
                client.newCall(request).enqueue(new Callback() {
                    @Override public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        call.cancel();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override public void run() {
                                dialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Sin conexion con acmenet" , Toast.LENGTH_SHORT).show();
                                new _Globalv().NotificationManager(getApplicationContext(),"Sin conexion con acmenet","", "error", 2, R.drawable.ic_sincronizacion,new long[]{100,100,100,100,100});
                            }
                        });
                    }

                    @Override public void onResponse(Call call, final Response response) throws IOException {
                        // The body is read on the callback thread, before posting, so no network
                        // read happens on the main thread.
                        final String myResponse = response.body().string();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override public void run() {
                                try {
                                    // The response is parsed before the table is emptied.
                                    // Malformed JSON therefore keeps guides_tablero as it was.
                                    JSONObject responseObject = new JSONObject(myResponse);
                                    // The response must be an object with a "resultado" array, and
                                    // each element needs all thirteen keys read below.
                                    JSONArray resultado = responseObject.getJSONArray("resultado");
                                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS guides_tablero");
                                    sqLiteDatabase.execSQL( new _Globalv().created_guides_tablero);
                                    int i_recibidos = 0;
                                    // A missing key throws JSONException out of this loop after
                                    // the table was rebuilt, so the rows inserted so far remain
                                    // and the catch shows the retry toast.
                                    for(int x = 0;x < resultado.length(); x++) {
                                        JSONObject obj = (JSONObject)resultado.get(x);
                                        // Every row starts with selected '0', so no guide is
                                        // checked after a download.
                                        sqLiteDatabase.execSQL("INSERT INTO guides_tablero (guide_id,estado_id,empresa,estiba_origen,estiba_destino,creacion,recoleccion,selected,ciudad_origen_nombre,ciudad_destino_nombre,tipo_servicio,ciudad_origen,ciudad_destino,instruccion_especial) VALUES (?,?,?,?,?,?,?,'0',?,?,?,?,?,?)",
                                                new Object[]{obj.getString("id"), obj.getString("estado_id"), obj.getString("empresa"), obj.getString("estiba_origen"), obj.getString("estiba_destino"), obj.getString("creacion"), obj.getString("recoleccion"), obj.getString("ciudad_origen_nombre"), obj.getString("ciudad_destino_nombre"), obj.getString("tipo_servicio"), obj.getString("ciudad_origen"), obj.getString("ciudad_destino"), obj.getString("instruccion_especial")});
                                        i_recibidos++;
                                    }
                                    // i_recibidos equals resultado.length() whenever the loop
                                    // finishes: 5 elements give 5 inserts and the check passes,
                                    // and an empty array passes with 0 and opens an empty board.
                                    if (resultado.length() == i_recibidos) {
                                        dialog.dismiss();
                                        // A stored operacion value takes precedence over the
                                        // accion from the intent; with none stored, the intent's
                                        // accion is kept.
                                        Cursor operacion = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'operacion'", null);
                                        if (operacion.moveToFirst()) {
                                            accion = operacion.getString(4);
                                        }
                                        // Delete then insert leaves exactly one operacion row for
                                        // e_activity_tablero; String.valueOf stores the text
                                        // "null" when accion is null.
                                        sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero'");
                                        sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor) VALUES ('e_activity_tablero','operacion',?)", new Object[]{String.valueOf(accion)});
                                        Intent intent = new Intent(getApplicationContext(), e_activity_tablero.class);
                                        intent.putExtra("getItem", "");
                                        intent.putExtra("accion", accion);
                                        startActivity(intent);
                                    }
                                } catch (JSONException e) {
                                    dialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Intentelo de nuevo" , Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
        }
    }

    @Override public void onBackPressed() {
        // Presses at 0, 0.4 and 0.8 s reach 3 and return to a_activity_bienvenida, finishing this
        // screen; if 1 s passes after the first press, its timer resets the count to 0 first.
        if (++onBackPressed == 3) {
            startActivity(new Intent(getApplicationContext(), a_activity_bienvenida.class)); finish();
        } else {
            new Handler().postDelayed(new Runnable() { @Override public void run() { onBackPressed = 0; } }, 1000);
            final Toast toast= Toast.makeText(getApplicationContext(), "Presione tres veces consecutivas para salir", Toast.LENGTH_SHORT);
            toast.show();
            // The hint toast is cancelled after 400 ms so it does not stay for its full short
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
