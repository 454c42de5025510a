/*
 * Screen that checks a key and a guide number with the server before it opens the guide search.
 * onCreate reloads the last accepted key from activity_data. The search button posts both fields;
 * a "true" reply saves the key and opens d_activity_nro_guia, and any other reply is shown as
 * text. Three back presses within a second clear activity_data and open the login screen.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;
import dorrerix.elitecliente.d.d_activity_nro_guia;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class a_activity_key extends AppCompatActivity implements View.OnClickListener{
    Button btn_buscar;
    EditText key, guia;
    TextView resultado;
    private Context ctx;
    ProgressDialog dialog;
    SQLiteDatabase sqLiteDatabase;
    /**
     * Count of recent back presses, reset to 0 one second after each press that is not the third.
     */
    int onBackPressed=0;
    _BDSQL _BDSQL = new _BDSQL(this, "_BDSQL", null, 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_key);

        btn_buscar = findViewById(R.id.btn_buscar);
        btn_buscar.setOnClickListener(this);
        key = findViewById(R.id.key);
        guia = findViewById(R.id.guia);
        resultado = findViewById(R.id.resultado);
        ctx=this;

        sqLiteDatabase = _BDSQL.getWritableDatabase();
        // The anonymous class resolves to the simple name "a_activity_key", the same literal that
        // onResponse writes, so reads and writes reach the same rows; column 4 is read as the
        // saved key.
        Cursor query_activity_data = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = '"+new Object(){}.getClass().getEnclosingMethod().getDeclaringClass().getSimpleName()+"' AND variable = 'key'",null);
        if (query_activity_data.moveToFirst()) {key.setText(query_activity_data.getString(4));}
        query_activity_data.close();
    }

    @Override
    public void onClick(View view) {
        if (R.id.btn_buscar == view.getId()) {
            // The indeterminate dialog stays up until one of the callbacks dismisses it.
            dialog = ProgressDialog.show(this,"","Conectando con datanube...",true);
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5,TimeUnit.SECONDS).build();
            // Both fields are sent as plain text; empty fields are sent as empty strings.
            RequestBody body = new FormBody.Builder().add("function", "AndroidStudioValidarKey").add("key", key.getText()+"").add("guia", guia.getText()+"").build();
            Request request = new Request.Builder().url(new _Globalv().servidor1(getApplicationContext())+"AndroidStudioCliente2/EliteCliente").post(body).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    call.cancel();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Sin conexion con datanube", Toast.LENGTH_SHORT).show();
                            new _Globalv().NotificationManager(getApplicationContext(), "Sin conexion con datanube", "", "error", 2, R.drawable.ic_sincronizacion, new long[]{100, 100, 100, 100, 100});
                        }});}
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    dialog.dismiss();
                    final String myResponse = response.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {@Override public void run() {
                        if ("true".equals(myResponse)){
                            // Deleting the activity's rows before the insert keeps a single saved
                            // key row for this screen.
                            sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'a_activity_key'");
                            sqLiteDatabase.execSQL("INSERT INTO activity_data (activity, variable, valor) VALUES ('a_activity_key', 'key', ?)", new Object[]{key.getText()+""});
                            // Opens the guide screen in its "buscar" mode with the entered guide
                            // number, and names this screen as the one it started from.
                            Intent intent = new Intent(getApplicationContext(), d_activity_nro_guia.class);
                            intent.putExtra("accion","buscar");
                            intent.putExtra("activity_inicial","a_activity_key");
                            intent.putExtra("guia_id",guia.getText()+"");
                            startActivity(intent);
                        }else{resultado.setText(myResponse);}
                    }});}});} }

    public void onBackPressed() {
        onBackPressed = onBackPressed +1;
        // The third press clears the rows of every activity, including the update flag that
        // a_activity_bienvenida reads, and not only this screen's key.
        if (onBackPressed==3) {
            sqLiteDatabase = _BDSQL.getWritableDatabase();
            sqLiteDatabase.execSQL("DELETE FROM activity_data");
            startActivity(new Intent(getApplicationContext(), a_activity_login.class));
        }else {
            // Each press schedules its own reset. Example: presses at 0, 0.5 and 0.8 seconds reach
            // 3 before the first reset fires at 1.0 seconds, so the third press clears the data.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    onBackPressed = 0;
                }
            }, 1000);
            final Toast toast = Toast.makeText(getApplicationContext(), "Presione tres veces consecutivas para salir", Toast.LENGTH_SHORT);
            toast.show();
            // The hint is cancelled after 400 milliseconds, well before LENGTH_SHORT would end it,
            // so quick repeated presses do not pile up toasts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, 400);
        }
    }}
