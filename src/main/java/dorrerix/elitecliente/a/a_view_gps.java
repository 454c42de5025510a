/*
 * Shows a server page in a WebView at the servidor1 base URL plus Sms/pegps/ and the accion extra,
 * with JavaScript on and links kept inside the view. Leaving needs three back presses close
 * together, after which it opens a_activity_bienvenida and finishes.
 */
package dorrerix.elitecliente.a;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;

public class a_view_gps extends AppCompatActivity {
    _BDSQL _BDSQL = new _BDSQL(this, "_BDSQL", null, 1);
    SQLiteDatabase sqLiteDatabase;
    Bundle b;
    String accion;
    int onBackPressed = 0;

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_view_gps);
        sqLiteDatabase = _BDSQL.getWritableDatabase();
        b = getIntent().getExtras();
        // The launching intent must carry extras, since getExtras returns null otherwise; the
        // value is appended to the URL as given.
        accion = b.getString("accion");

        WebView myWebView = findViewById(R.id.activity_main_webview);
        myWebView.loadUrl(new _Globalv().servidor1(this.getApplicationContext()) + "Sms/pegps/"+accion);
        Log.i("link", new _Globalv().servidor1(this.getApplicationContext()) + "Sms/pegps/"+accion);

        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        
        // A plain WebViewClient makes links load in this WebView instead of being handed to
        // another app.
        myWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate.
        sqLiteDatabase.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        onBackPressed += 1;
        if (onBackPressed == 3) {
            startActivity(new Intent(this.getApplicationContext(), a_activity_bienvenida.class));
            finish();
        } else {
            // Each press that is not the third schedules a reset one second later, so all three
            // presses must fall within one second of the first. Presses at 0, 500 and 900 ms exit,
            // but a third press at 1100 ms comes after the first reset and counts as 1.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed = 0;
                }
            }, 1000);
            final Toast toast = Toast.makeText(this.getApplicationContext(), "Presione tres veces consecutivas para salir", Toast.LENGTH_SHORT);
            toast.show();
            // The hint toast is cut off after 400 ms so it does not linger between presses.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, 400);
        }
    }
}
