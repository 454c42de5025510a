/*
 * Password change screen: it checks the typed username and new password locally, posts the
 * username with the old and new passwords to the server, and shows the server's message. The
 * activity extra, read in onCreate, records where the screen was opened from. Both the back button
 * and a successful change use it to pick a_activity_login for f_activity_login or
 * a_activity_bienvenida for cambio_interno. The request runs on OkHttp's worker thread and its
 * result is posted to the main looper before it touches the dialog or starts activities.
 */
package dorrerix.elitecliente.a;

import android.app.ProgressDialog;
import android.content.Intent;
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

public class a_activity_restaurar_clave extends AppCompatActivity implements View.OnClickListener {

    /**
     * Same helper name and version as the other activities; the database is opened only once a
     * reply arrives.
     */
    _BDSQL _BDSQL = new _BDSQL(this, "_BDSQL", null, 1);
    SQLiteDatabase sqLiteDatabase;

    EditText usuario,contrasena_old,contrasena_new;
    Button btn_cambiar_clave;
    Bundle b;
    /**
     * Origin tag from the launching intent; any value other than the two checked ones leaves both
     * back and a successful change without navigation.
     */
    String activity;


    /**
     * Shown when the request starts and dismissed in every outcome handled on the main thread.
     */
    ProgressDialog dialog;


    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so back never finishes this screen by itself; it
        // only starts the screen that matches the origin tag.
        if ("f_activity_login".equals(activity)) {
            startActivity(new Intent(this, a_activity_login.class));
        }
        if ("cambio_interno".equals(activity)) {
            startActivity(new Intent(this, a_activity_bienvenida.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_restaurar_clave);

        // getExtras returns null when the intent carries no extras, so every caller must put the
        // activity extra; a_activity_opciones sends cambio_interno.
        b = getIntent().getExtras();
        activity = b.getString("activity");

        usuario = findViewById(R.id.usuario);
        contrasena_old = findViewById(R.id.contrasena_old);
        contrasena_new = findViewById(R.id.contrasena_new);

        btn_cambiar_clave = findViewById(R.id.btn_cambiar_clave);
        btn_cambiar_clave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order: username present, new password present, new password
                // length. The first one that fails shows its own toast and stops. The old password
                // is not checked and may be sent empty.
                if (!"".equals(String.valueOf(usuario.getText()))) {
                    if (!"".equals(String.valueOf(contrasena_new.getText()))) {
                        // Six characters is accepted: abc123 has length 6 and passes, while abc12
                        // has length 5 and gets the length toast.
                        if (contrasena_new.getText().toString().length() >= 6) {

                            dialog = ProgressDialog.show(a_activity_restaurar_clave.this, "", "Cambiando clave...", true);
                            // Five second connect and read limits, half those of the reload
                            // request in a_activity_opciones.
                            OkHttpClient client = new OkHttpClient.Builder()
                                    .connectTimeout(5, TimeUnit.SECONDS)
                                    .readTimeout(5, TimeUnit.SECONDS)
                                    .build();
                            final String url = new _Globalv().servidor1(a_activity_restaurar_clave.this.getApplicationContext()) + "AndroidStudioCliente2/EliteCliente";

                            // String.valueOf on each Editable gives its current text; the three
                            // fields are sent as form fields alongside the function name.
                            RequestBody formBody = new FormBody.Builder().add("function", "AndroidStudioCambiarClave").add("usuario", String.valueOf(usuario.getText())).add("contrasena_old", String.valueOf(contrasena_old.getText())).add("contrasena_new", String.valueOf(contrasena_new.getText())).build();
                            Request request = new Request.Builder().url(url).post(formBody).build();
                            client.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // Failure covers timeouts and unreachable hosts; UI work is
                                    // posted to the main looper because this runs on a worker
                                    // thread.
                                    e.printStackTrace();
                                    call.cancel();

                                    Handler mainHandler = new Handler(Looper.getMainLooper());
                                    Runnable myRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Toast.makeText(a_activity_restaurar_clave.this.getApplicationContext(), "Sin conexion con servinube", Toast.LENGTH_SHORT).show();
                                            new _Globalv().NotificationManager(a_activity_restaurar_clave.this.getApplicationContext(), "Sin conexion con servinube", "", "error", 2, R.drawable.ic_sincronizacion, new long[]{100, 100, 100, 100, 100});
                                        }
                                    };
                                    mainHandler.post(myRunnable);

                                }

                                @Override
                                public void onResponse(Call call, final Response response) throws IOException {

                                    // Read on the worker thread because string() blocks on the
                                    // network.
                                    final String myResponse = response.body().string();


                                    Handler mainHandler = new Handler(Looper.getMainLooper());
                                    Runnable myRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            sqLiteDatabase = _BDSQL.getWritableDatabase();
                                            JSONObject c = null;
                                            try {
                                                c = new JSONObject(myResponse);

                                                // Success is signalled by error holding 0; a numeric
                                                // 0 also matches because getString converts it to
                                                // text. Any other value shows the server's mensaje
                                                // and stays on this screen.
                                                if ("0".equals(c.getString("error"))) {
                                                    // mensaje is read in both branches; if it is
                                                    // missing, getString throws and the generic error
                                                    // toast is shown instead.
                                                    Toast.makeText(a_activity_restaurar_clave.this.getApplicationContext(), c.getString("mensaje"), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();

                                                    if ("f_activity_login".equals(activity)) {
                                                        Intent intent = new Intent(a_activity_restaurar_clave.this, a_activity_login.class);
                                                        startActivity(intent);
                                                    }
                                                    if ("cambio_interno".equals(activity)) {
                                                        Intent intent = new Intent(a_activity_restaurar_clave.this, a_activity_bienvenida.class);
                                                        startActivity(intent);
                                                    }

                                                } else {
                                                    Toast.makeText(a_activity_restaurar_clave.this.getApplicationContext(), c.getString("mensaje"), Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                // Covers a reply that is not JSON and a reply that
                                                // lacks the error or mensaje key.
                                                Toast.makeText(a_activity_restaurar_clave.this.getApplicationContext(), "Error, intentelo de nuevo", Toast.LENGTH_SHORT).show();
                                                dialog.dismiss();
                                            }

                                        }
                                    };
                                    mainHandler.post(myRunnable);
                                }
                            });

                        } else {
                            Toast.makeText(a_activity_restaurar_clave.this.getApplicationContext(), "La contrasena debe ser mayor a 6 caracteres", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(a_activity_restaurar_clave.this.getApplicationContext(), "Escriba la contrasena", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(a_activity_restaurar_clave.this.getApplicationContext(), "Escriba el usuario", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * No ids are handled here; the change button has its own listener set in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }
}
