/*
 * Shows one selectable list chosen by the identificador extra, records the tapped row into a draft
 * shipping guide, and then opens b_activity_crear_servicio. Each list is filled either from local
 * SQLite tables or from a POST to the server. Every loaded list is also written to temporal_select
 * under the same identificador, and busqueda_temporal filters that cache as the user types. The
 * draft lives in row id '1' of temporal_created_guide (ids) and temporal_created_guide_info
 * (display text); choosing a company recreates both tables, and later choices update that row.
 * Network callbacks read the body off the main thread and post all parsing, SQLite and view work
 * back to the main looper.
 */
package dorrerix.elitecliente.b;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;

import java.io.IOException;
import java.util.ArrayList;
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

public class b_activity_select_created_guides extends AppCompatActivity implements View.OnClickListener {

    /**
     * Opened writable in both onCreate and onStart and shared by every query, every insert and the
     * adapter's click handler.
     */
    SQLiteDatabase sqLiteDatabase;
    /**
     * Helper for the local database named _BDSQL at schema version 1; it is built at field
     * initialization with this activity as context and opened only later.
     */
    _BDSQL _BDSQL = new _BDSQL(b_activity_select_created_guides.this,"_BDSQL",null,1);
    /**
     * Each loader looks this up again before use, so it always refers to the layout's
     * list_selector view.
     */
    ListView numberList;
    ViewGroup.LayoutParams layoutparams;
    EditText buscador_selector;
    /**
     * Replaced by each loader that finds rows; a loader that finds none leaves the previous
     * adapter, and so the previous rows, in place.
     */
    AdaptadorSelector thadapter = null;
    /**
     * A single progress dialog shared by all network loaders; each call reassigns it, and each
     * callback dismisses whichever dialog the field holds at that moment.
     */
    ProgressDialog dialog;
    String accion;
    /**
     * Kept as received; only onBackPressed sends it back unchanged.
     */
    String getItem;
    /**
     * Forwarded as activity_inicial whenever a selection opens b_activity_crear_servicio.
     */
    String activity_inicial;
    /**
     * Selects both the list loaded in onStart and the action taken on a row click; it is also the
     * key under which rows are cached in temporal_select.
     */
    String identificador;
    Bundle extras;
    /**
     * Id and display text of the last tapped row, set by the adapter's click listener before the
     * identificador branch uses them.
     */
    String selector_id;
    /**
     * Taken from the sixth column (index 5) of the first usuario row in onCreate; it stays null if
     * that table is empty.
     */
    String user_id;
    String selector_value;

    /**
     * Runs after onCreate and again each time the activity comes back to the foreground, so the
     * chosen list is reloaded on every restart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The extras are read again on each start, so the launching intent must carry them;
        // getExtras() returning null would stop the screen here.
        sqLiteDatabase = _BDSQL.getWritableDatabase();
        extras = getIntent().getExtras();
        accion = extras.getString("accion");
        getItem = extras.getString("getItem");
        activity_inicial = extras.getString("activity_inicial");
        identificador = extras.getString("identificador");

        buscador_selector = findViewById(R.id.buscador_selector);
        // Each keystroke reruns the cached query with the whole current text, so only cached rows
        // whose text contains it stay visible.
        buscador_selector.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                busqueda_temporal(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // A code that matches none of the branches below loads nothing and leaves the list empty.
        if("20".equals(identificador.toString()))
        {
            // Companies come from the server, and the cache for this code is rebuilt in that
            // reply.
            busqueda_empresas();
        }

        if("21".equals(identificador))
        {
            // Projects come from the local table that AndroidStudioParametrosEmpresa fills after a
            // company is chosen.
            busqueda_proyecto();
        }

        if("22".equals(identificador))
        {
            ciudades();
        }

        // Origin points are fetched only when none are cached; picking a new origin city (code 22)
        // deletes the cached rows for 23, which forces a fresh fetch here.
        if("23".equals(identificador))
        {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select WHERE identificador = '"+identificador+"'",null);

            if(cursor.moveToFirst())
            {
                busqueda_temporal("");
            }
            else
            {
                // The word origen is sent as tipo and also selects index 3 of the draft row as the
                // city that must be set.
                puntos("origen");
            }
        }

        // Uses the same cities table as code 22; the different code keeps the two cached lists
        // apart in temporal_select.
        if("24".equals(identificador))
        {
            ciudades();
        }

        // Destination points mirror code 23, and choosing a destination city (code 24) clears
        // these cached rows.
        if("25".equals(identificador))
        {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select WHERE identificador = '"+identificador+"'",null);

            if(cursor.moveToFirst())
            {
                busqueda_temporal("");
            }
            else
            {
                puntos("destino");
            }
        }

        // Business lines are never fetched here; AndroidStudioParametrosEmpresa caches them under
        // '26', so this list is empty until a company has been chosen.
        if("26".equals(identificador))
        {
            busqueda_temporal("");
        }

        // Service types are fetched from the server using the draft's company, project and both
        // cities.
        if("27".equals(identificador))
        {
            tipos_servicio();
        }

        if("28".equals(identificador))
        {
            // Contents come from the local table that configuracion_proyecto rebuilds.
            contenidos();
        }

        if("29".equals(identificador))
        {
            // Characteristics depend on the chosen content, through the contenidos row that the
            // draft points to.
            caract_contenidos();
        }

        if("31".equals(identificador))
        {
            // Vehicle types are listed only when the chosen service type requires one.
            vehiculos();
        }
    }

    /**
     * Sets the layout and reads the same extras as onStart. The usuario lookup happens only here,
     * once per instance, and before the onStart dispatch that may post user_id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._global_activity_select);
        sqLiteDatabase = _BDSQL.getWritableDatabase();
        extras = getIntent().getExtras();
        accion = extras.getString("accion");
        getItem = extras.getString("getItem");
        activity_inicial = extras.getString("activity_inicial");
        identificador = extras.getString("identificador");

        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM usuario",null);
        if(cursor.moveToFirst())
        {
            // Only the first usuario row is read.
            user_id = cursor.getString(5);
        }
    }

    /**
     * Rebuilds the list from rows cached in temporal_select for the current identificador whose
     * valor_text contains filtro. An empty filter gives %%, which matches every row with non-null
     * text. SQLite LIKE ignores case only for ASCII letters, so typing nor matches a cached Norte.
     * When nothing matches, no adapter is set and the list keeps its previous rows.
     */
    public void busqueda_temporal(String filtro)
    {
        ArrayList<String> OBJItemArrayList = new ArrayList<String>();
        ArrayList<String> OBJIconArrayList = new ArrayList<String>();
        // the typed filter is bound as an argument so quotes in it cannot break the query
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select WHERE identificador = '"+identificador+"' AND valor_text LIKE ?", new String[]{"%"+filtro+"%"});
        numberList = findViewById(R.id.list_selector);
        // Asking the parent not to intercept keeps a scrolling ancestor from taking over the
        // list's drag; returning false lets the ListView handle the touch as usual. Every loader
        // below installs the same listener.
        numberList.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent ev) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        if(cursor.moveToFirst())
        {
            do {
                // Column indexes 2 and 3 are read as id and display text, so the cached table must
                // keep those columns at those positions.
                OBJItemArrayList.add(cursor.getString(2));
                OBJIconArrayList.add(cursor.getString(3));

            } while (cursor.moveToNext());
            // The id list goes in as value and the text list as text, which is the order the
            // adapter's constructor expects.
            thadapter = new AdaptadorSelector(this, R.layout.selectores, OBJItemArrayList,OBJIconArrayList);
            numberList.setAdapter(thadapter);
        }
    }

    /**
     * Reads the chosen service type id from index 8 of the draft row and lists every stored
     * transport type only when temporal_tipo_servicios marks that service with requiere_vehiculo
     * '1'. If the service needs no vehicle, or no transport types are stored, the method returns
     * without a message and the list stays as it was. Only an empty id shows the error toast.
     */
    public void vehiculos()
    {
        Cursor cursor_temporal_created_guide =  sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide",null);
        String id = "";
        if(cursor_temporal_created_guide.moveToFirst())
        {
            // If the draft table has no row, id stays empty and the error branch runs.
            id = cursor_temporal_created_guide.getString(8);
        }
        if(!"".equals(id.toString())) {

            ArrayList<String> OBJItemArrayList = new ArrayList<String>();
            ArrayList<String> OBJIconArrayList = new ArrayList<String>();

            Cursor cursor_temporal_tipo_servicios = sqLiteDatabase.rawQuery("SELECT * FROM temporal_tipo_servicios WHERE tipo_servicio_id = '" + id + "' AND requiere_vehiculo = '1'", null);
            if (cursor_temporal_tipo_servicios.moveToFirst()) {
                // All transport types are offered; the service type only decides whether the list
                // appears at all.
                Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_tipo_transportes", null);
                if (cursor.moveToFirst()) {
                    numberList = findViewById(R.id.list_selector);
                    numberList.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View view, MotionEvent ev) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            return false;
                        }
                    });

                    // The old cache for this code is cleared before re-inserting, so the cached
                    // rows always mirror the last full load.
                    sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '" + identificador + "'");
                    do {
                        OBJItemArrayList.add(cursor.getString(1));
                        // The text is padded with a newline on each side for display, and the
                        // cached copy gets the same padding so a filtered list looks identical.
                        OBJIconArrayList.add("\n" + cursor.getString(2) + "\n");
                        sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES ('" + identificador + "','" + cursor.getString(1) + "','\n" + cursor.getString(2) + "\n')");
                    } while (cursor.moveToNext());
                    thadapter = new AdaptadorSelector(this, R.layout.selectores, OBJItemArrayList, OBJIconArrayList);
                    numberList.setAdapter(thadapter);
                }
            }
        }
        else
        {
            Toast.makeText(getApplicationContext(), "Error seleccionando el contenido!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the contenidos row whose contenido_id equals index 16 of the draft row, takes its
     * fourth column (index 3) and places it verbatim inside an IN list. That column must therefore
     * hold ids separated by commas; for example, a stored 3,7 becomes IN (3,7).
     */
    public void caract_contenidos()
    {
        Cursor cursor_temporal_created_guide =  sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide",null);
        String contenido_id = "";
        if(cursor_temporal_created_guide.moveToFirst())
        {
            // Index 16 is concatenated without quotes, so it must be a bare number. If no
            // contenidos row matches, contenido_id stays empty and the error toast shows.
            Cursor cursor_contenido =  sqLiteDatabase.rawQuery("SELECT * FROM contenidos WHERE contenido_id = "+cursor_temporal_created_guide.getString(16),null);
            if(cursor_contenido.moveToFirst())
            {
                contenido_id = cursor_contenido.getString(3);
            }
        }
        if(!"".equals(contenido_id.toString())) {

        ArrayList<String> OBJItemArrayList = new ArrayList<String>();
        ArrayList<String> OBJIconArrayList = new ArrayList<String>();

        // Each matching characteristic becomes a row. With no matches, the cache is not cleared
        // and the list keeps what it showed.
        Cursor cursor_temporal_created_caract_contenidos =  sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_caract_contenidos WHERE caracteristica_contenido_id IN ("+contenido_id+")",null);

        numberList = findViewById(R.id.list_selector);
        numberList.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent ev) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        if (cursor_temporal_created_caract_contenidos.moveToFirst()) {
            sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '"+identificador+"'");
            do {
                OBJItemArrayList.add(cursor_temporal_created_caract_contenidos.getString(1));
                OBJIconArrayList.add("\n"+cursor_temporal_created_caract_contenidos.getString(2)+"\n");
                sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES ('"+identificador+"','"+cursor_temporal_created_caract_contenidos.getString(1)+"','\n"+cursor_temporal_created_caract_contenidos.getString(2)+"\n')");
            } while (cursor_temporal_created_caract_contenidos.moveToNext());
            thadapter = new AdaptadorSelector(this,R.layout.selectores, OBJItemArrayList,OBJIconArrayList);
            numberList.setAdapter(thadapter);
        }
        }
        else
        {
            Toast.makeText(getApplicationContext(), "Error seleccionando el contenido!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists every row of the local contenidos table, using the second column as id and the third
     * as text, and recaches them under this code. configuracion_proyecto drops and refills that
     * table, so the list reflects the last project configured.
     */
    public void contenidos()
    {
        ArrayList<String> OBJItemArrayList = new ArrayList<String>();
        ArrayList<String> OBJIconArrayList = new ArrayList<String>();

        Cursor cursor_contenidos =  sqLiteDatabase.rawQuery("SELECT * FROM contenidos",null);

        numberList = findViewById(R.id.list_selector);
        numberList.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent ev) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        if (cursor_contenidos.moveToFirst()) {
            sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '"+identificador+"'");
            do {
                OBJItemArrayList.add(cursor_contenidos.getString(1));
                OBJIconArrayList.add("\n"+cursor_contenidos.getString(2)+"\n");
                sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES ('"+identificador+"','"+cursor_contenidos.getString(1)+"','\n"+cursor_contenidos.getString(2)+"\n')");
            } while (cursor_contenidos.moveToNext());
            thadapter = new AdaptadorSelector(this,R.layout.selectores, OBJItemArrayList,OBJIconArrayList);
            numberList.setAdapter(thadapter);
        }
    }

    /**
     * Posts the draft's company, project, origin and destination ids (indexes 1 to 4) and lists
     * the servicios array from the reply. Nothing happens if the draft table has no row. A failure
     * dismisses the dialog, shows a toast and raises a notification through _Globalv.
     */
    public void tipos_servicio()
    {
        Cursor cursor_temporal_created_guide =  sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide",null);
        if(cursor_temporal_created_guide.moveToFirst()) {
            // The dialog is shown before the request is queued, and each callback path dismisses
            // it.
            dialog = ProgressDialog.show(b_activity_select_created_guides.this, "", "Buscando tipos de servicio...", true);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();

            // The base address comes from _Globalv.servidor1, and the endpoint path is appended to
            // it.
            String url = new _Globalv().servidor1(getApplicationContext()) + "AndroidStudioCreateGuide/AndroidStudioBuscarTipoServicios";
            RequestBody formBody = new FormBody.Builder()
                    .add("empresa_id", cursor_temporal_created_guide.getString(1).toString())
                    .add("proyecto_id", cursor_temporal_created_guide.getString(2).toString())
                    .add("ciudad_origen", cursor_temporal_created_guide.getString(3).toString())
                    .add("ciudad_destino", cursor_temporal_created_guide.getString(4).toString())
                    .build();

            // The form is sent as a POST and queued, so this method returns before any reply
            // arrives.
            Request request = new Request.Builder().url(url).post(formBody).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The failure callback runs off the main thread, so the dialog, toast and
                    // notification work is posted to the main looper.
                    e.printStackTrace();
                    call.cancel();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Sin conexion con nubetrans", Toast.LENGTH_SHORT).show();
                            new _Globalv().NotificationManager(getApplicationContext(), "Sin conexion con nubetrans", "", "error", 2, R.drawable.ic_sincronizacion, new long[]{100, 100, 100, 100, 100});
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // The body is read here on the network thread, because network reads are not
                    // allowed on the Android main thread; only the resulting string crosses to the
                    // main looper.
                    final String myResponse = response.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(myResponse);
                                JSONArray services = json.getJSONArray("servicios");
                                int itemsCount = 0;
                                ArrayList<String> OBJItemArrayList = new ArrayList<String>();
                                ArrayList<String> OBJIconArrayList = new ArrayList<String>();
                                numberList = findViewById(R.id.list_selector);
                                numberList.setOnTouchListener(new View.OnTouchListener() {
                                    public boolean onTouch(View view, MotionEvent ev) {
                                        view.getParent().requestDisallowInterceptTouchEvent(true);
                                        return false;
                                    }
                                });
                                // If the servicios key is missing, the exception is thrown before
                                // this delete and the old cache survives. An error part-way
                                // through the loop leaves only the rows inserted so far.
                                sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '"+identificador+"'");
                                for (int i = 0; i < services.length(); i++) {
                                    JSONObject obj = (JSONObject) services.get(i);
                                    OBJItemArrayList.add(obj.getString("id"));
                                    OBJIconArrayList.add(obj.getString("value"));
                                    // This value is stored without the newline padding that the
                                    // locally sourced lists use.
                                    sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES ('"+identificador+"','"+obj.getString("id")+"','"+obj.getString("value")+"')");
                                    itemsCount = itemsCount + 1;
                                }
                                // itemsCount rises once per element, so this holds whenever the
                                // loop finishes. With an empty array, both this block and the next
                                // one run: an empty adapter is set and the toast shows.
                                if (services.length() == itemsCount) {
                                    dialog.dismiss();
                                    thadapter = new AdaptadorSelector(b_activity_select_created_guides.this, R.layout.selectores, OBJItemArrayList, OBJIconArrayList);
                                    numberList.setAdapter(thadapter);
                                }

                                if (services.length() == 0) {
                                    dialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "No hay registros disponibles", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                // A malformed reply only dismisses the dialog and prints the
                                // trace; the list is not changed.
                                dialog.dismiss();
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Fetches the company's points for one side of the route. The word origen chooses the draft's
     * origin city (index 3); any other value chooses the destination city (index 4). If that city
     * is null, the request is skipped with a toast. Null draft fields are sent as empty strings,
     * and punto_origen (index 5) is always included.
     */
    public void puntos(String origen_destino)
    {
        Cursor cursor_temporal_created_guide =  sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide",null);
        if(cursor_temporal_created_guide.moveToFirst())
        {
            String ciudad = "origen".equals(origen_destino) ? cursor_temporal_created_guide.getString(3) : cursor_temporal_created_guide.getString(4);
            if(ciudad != null) {
                dialog = ProgressDialog.show(b_activity_select_created_guides.this, "", "Buscando los puntos...", true);
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(5, TimeUnit.SECONDS)
                        .build();

                String url = new _Globalv().servidor1(getApplicationContext()) + "AndroidStudioCreateGuide/AndroidStudioBuscarPuntos";
                // Connect and read timeouts are 5 seconds here as in tipos_servicio.
                RequestBody formBody = new FormBody.Builder()
                        .add("tipo", origen_destino)
                        .add("empresa_id", cursor_temporal_created_guide.getString(1) != null ? cursor_temporal_created_guide.getString(1) : "")
                        .add("proyecto_id", cursor_temporal_created_guide.getString(2) != null ? cursor_temporal_created_guide.getString(2) : "")
                        .add("ciudad_origen", cursor_temporal_created_guide.getString(3) != null ? cursor_temporal_created_guide.getString(3) : "")
                        .add("ciudad_destino", cursor_temporal_created_guide.getString(4) != null ? cursor_temporal_created_guide.getString(4) : "")
                        .add("punto_origen", cursor_temporal_created_guide.getString(5) != null ? cursor_temporal_created_guide.getString(5) : "")
                        .build();

                Request request = new Request.Builder().url(url).post(formBody).build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        call.cancel();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Sin conexion con nubetrans", Toast.LENGTH_SHORT).show();
                                new _Globalv().NotificationManager(getApplicationContext(), "Sin conexion con nubetrans", "", "error", 2, R.drawable.ic_sincronizacion, new long[]{100, 100, 100, 100, 100});
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        final String myResponse = response.body().string();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(myResponse);
                                    // The points arrive under the ClienteEmpresas key.
                                    JSONArray services = json.getJSONArray("ClienteEmpresas");
                                    int itemsCount = 0;
                                    ArrayList<String> OBJItemArrayList = new ArrayList<String>();
                                    ArrayList<String> OBJIconArrayList = new ArrayList<String>();
                                    numberList = findViewById(R.id.list_selector);
                                    numberList.setOnTouchListener(new View.OnTouchListener() {
                                        public boolean onTouch(View view, MotionEvent ev) {
                                            view.getParent().requestDisallowInterceptTouchEvent(true);
                                            return false;
                                        }
                                    });
                                    // Rows are appended without deleting first. The cache for this
                                    // code is removed only when the matching city is changed in
                                    // the click handler.
                                    for (int i = 0; i < services.length(); i++) {
                                        JSONObject obj = (JSONObject) services.get(i);
                                        // All twelve point fields are stored with bound arguments.
                                        // obj.getString throws if any key is absent, which ends
                                        // the loop through the JSONException handler.
                                        sqLiteDatabase.execSQL("INSERT INTO temporal_created_cliente_empresas (cliente_empresa_id, empresa_id, proyecto_id, nombre_punto, nombre_contacto, apellido_contacto, dependencia, direccion, telefono, movil, email, contacto) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{obj.getString("id"), obj.getString("empresa_id"), obj.getString("proyecto_id"), obj.getString("nombre_punto"), obj.getString("nombre_contacto"), obj.getString("apellido_contacto"), obj.getString("dependencia"), obj.getString("direccion"), obj.getString("telefono"), obj.getString("movil"), obj.getString("email"), obj.getString("contacto")});
                                        OBJItemArrayList.add(obj.getString("id"));
                                        OBJIconArrayList.add("\n" + obj.getString("nombre_punto") + "\n");
                                        sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES (?,?,?)", new Object[]{identificador, obj.getString("id"), "\n" + obj.getString("nombre_punto") + "\n"});
                                        itemsCount = itemsCount + 1;
                                    }

                                    if (services.length() == itemsCount) {
                                        dialog.dismiss();
                                        thadapter = new AdaptadorSelector(b_activity_select_created_guides.this, R.layout.selectores, OBJItemArrayList, OBJIconArrayList);
                                        numberList.setAdapter(thadapter);
                                    }
                                    if (services.length() == 0) {
                                        dialog.dismiss();
                                        Toast.makeText(getApplicationContext(), "No hay registros disponibles", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    dialog.dismiss();
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
            else
            {
                Toast.makeText(getApplicationContext(), "No hay ciudad seleccionada", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Lists every row of the local cities table, which configuracion_proyecto refills after a
     * project is chosen. An empty table leaves both the list and the cache untouched.
     */
    public void ciudades()
    {
        ArrayList<String> OBJItemArrayList = new ArrayList<String>();
        ArrayList<String> OBJIconArrayList = new ArrayList<String>();

        Cursor cursor =  sqLiteDatabase.rawQuery("SELECT * FROM cities",null);

        numberList = findViewById(R.id.list_selector);
        numberList.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent ev) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        if (cursor.moveToFirst()) {
            sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '"+identificador+"'");
            do {
                OBJItemArrayList.add(cursor.getString(1));
                OBJIconArrayList.add("\n"+cursor.getString(2)+"\n");
                sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES ('"+identificador+"','"+cursor.getString(1)+"','\n"+cursor.getString(2)+"\n')");
            } while (cursor.moveToNext());
            thadapter = new AdaptadorSelector(this,R.layout.selectores, OBJItemArrayList,OBJIconArrayList);
            numberList.setAdapter(thadapter);
        }
    }

    /**
     * Lists the projects of the draft's company (index 1) from temporal_created_proyectos and
     * keeps only those with at least one proyecto_users row. Nothing is shown when the draft has
     * no row or no company. The cache is cleared whenever at least one project exists, even if all
     * of them are then filtered out, and in that case an empty adapter is set.
     */
    public void busqueda_proyecto()
    {
        ArrayList<String> OBJItemArrayList = new ArrayList<String>();
        ArrayList<String> OBJIconArrayList = new ArrayList<String>();

        Cursor cursor_origen =  sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide",null);
        if(cursor_origen.moveToFirst()) {
            if (cursor_origen.getString(1) != null) {
                Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_proyectos WHERE empresa_id = '" + cursor_origen.getString(1) + "'", null);
                numberList = findViewById(R.id.list_selector);
                numberList.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View view, MotionEvent ev) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });
                if (cursor.moveToFirst()) {
                    sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '" + identificador + "'");
                    do {
                        // This runs one extra query per project; a project is kept when any
                        // proyecto_users row names it.
                        Cursor cursors = sqLiteDatabase.rawQuery("SELECT * FROM proyecto_users WHERE proyecto_id = '" + cursor.getString(1) + "'", null);
                        if(cursors.moveToFirst())
                        {
                            OBJItemArrayList.add(cursor.getString(1));
                            OBJIconArrayList.add("\n" + cursor.getString(2) + "\n");
                            sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES ('" + identificador + "','" + cursor.getString(1) + "','\n" + cursor.getString(2) + "\n')");
                        }
                    } while (cursor.moveToNext());
                    thadapter = new AdaptadorSelector(this, R.layout.selectores, OBJItemArrayList, OBJIconArrayList);
                    numberList.setAdapter(thadapter);
                }
            }
        }
    }

    /**
     * Posts user_id and lists the empresas array from the reply, keeping only companies that
     * appear in the local proyecto_users table. Timeouts are 10 seconds. user_id is set in
     * onCreate, which runs before onStart calls this method.
     */
    public void busqueda_empresas()
    {
        dialog = ProgressDialog.show(b_activity_select_created_guides.this, "", "Buscando las empresas...", true);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();

        String url = new _Globalv().servidor1(getApplicationContext())+"AndroidStudioCreateGuide/AndroidStudioBuscarEmpresas";
        RequestBody formBody = new FormBody.Builder()
                .add("user_id", user_id)
                .build();

        Request request = new Request.Builder().url(url).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                call.cancel();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run()
                    {
                        dialog.dismiss();
                        Toast. makeText( getApplicationContext() , "Sin conexion con nubetrans" , Toast.LENGTH_SHORT ).show();
                        new _Globalv().NotificationManager(getApplicationContext(),"Sin conexion con nubetrans","","error",2,R.drawable.ic_sincronizacion,new long[]{100, 100, 100, 100, 100});
                    }
                });
            }

            @Override public void onResponse(Call call, final Response response) throws IOException {
                final String myResponse = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        try {
                            JSONObject json = new JSONObject(myResponse);
                            JSONArray services = json.getJSONArray("empresas");
                            int itemsCount = 0;
                            ArrayList<String> OBJItemArrayList = new ArrayList<String>();
                            ArrayList<String> OBJIconArrayList = new ArrayList<String>();
                            numberList = findViewById(R.id.list_selector);
                            numberList.setOnTouchListener(new View.OnTouchListener() {
                                public boolean onTouch(View view, MotionEvent ev) {
                                    view.getParent().requestDisallowInterceptTouchEvent(true);
                                    return false;
                                }
                            });
                            sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '"+identificador+"'");
                            for(int i = 0; i< services.length(); i++) {
                                JSONObject obj = (JSONObject) services.get(i);
                                // A company is shown only if proyecto_users has a row with its id;
                                // other companies are skipped but still counted.
                                Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM proyecto_users WHERE empresa_id = '" + obj.getString("id") + "'", null);
                                if (cursor.moveToFirst()) {
                                    OBJItemArrayList.add(obj.getString("id"));
                                    OBJIconArrayList.add(obj.getString("value"));
                                    sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES (?,?,?)", new Object[]{identificador, obj.getString("id"), obj.getString("value")});
                                }
                                // Counting the skipped companies keeps itemsCount equal to the
                                // array length, so the adapter is set even when every company is
                                // filtered out.
                                itemsCount = itemsCount + 1;
                            }
                            if (services.length() == itemsCount) {
                                dialog.dismiss();
                                thadapter = new AdaptadorSelector(b_activity_select_created_guides.this, R.layout.selectores, OBJItemArrayList, OBJIconArrayList);
                                numberList.setAdapter(thadapter);
                            }

                            if (services.length() == 0) {
                                dialog.dismiss();
                                Toast. makeText( getApplicationContext() , "No hay registros disponibles" , Toast.LENGTH_SHORT ).show();
                            }

                        } catch (JSONException e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Downloads the chosen project's configuration, replaces eight local tables with it, and then
     * opens b_activity_crear_servicio with getItem '0'. All eight arrays are read before any table
     * is touched, so a reply missing any key changes nothing locally. cities is emptied with
     * DELETE, while the other seven tables are dropped and recreated from DDL strings held by
     * _Globalv, which also resets their schema.
     */
    public void configuracion_proyecto(final String proyecto_id)
    {
        dialog = ProgressDialog.show(b_activity_select_created_guides.this, "", "Buscando configuracion proyecto...", true);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();

        String url = new _Globalv().servidor1(getApplicationContext())+"AndroidStudioCreateGuide/AndroidStudioConfProyecto";
        RequestBody formBody = new FormBody.Builder()
                .add("proyecto_id", proyecto_id)
                .build();

        Request request = new Request.Builder().url(url).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                call.cancel();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run()
                    {
                        dialog.dismiss();
                        Toast. makeText( getApplicationContext() , "Sin conexion con nubetrans" , Toast.LENGTH_SHORT ).show();
                        new _Globalv().NotificationManager(getApplicationContext(),"Sin conexion con nubetrans","","error",2,R.drawable.ic_sincronizacion,new long[]{100, 100, 100, 100, 100});
                    }
                });
            }

            @Override public void onResponse(Call call, final Response response) throws IOException {
                final String myResponse = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        try {
                            JSONObject json = new JSONObject(myResponse);
                            JSONArray cities = json.getJSONArray("cities");
                            JSONArray contenidos = json.getJSONArray("contenidos");
                            JSONArray caractcontenidos = json.getJSONArray("caracteristica_producto");
                            JSONArray suministros = json.getJSONArray("suministros_disponibles");
                            JSONArray confoperativa = json.getJSONArray("conf_operativa");
                            JSONArray embalajes = json.getJSONArray("embalajes");
                            JSONArray tipo_servicios = json.getJSONArray("tipo_servicios");
                            JSONArray tipo_transportes = json.getJSONArray("tipo_transportes");
                            int itemsCount = 0;


                            // These lists stay empty, so the adapter set on success shows an empty
                            // list just before the next screen opens.
                            ArrayList<String> OBJItemArrayList = new ArrayList<String>();
                            ArrayList<String> OBJIconArrayList = new ArrayList<String>();
                            numberList = findViewById(R.id.list_selector);
                            numberList.setOnTouchListener(new View.OnTouchListener() {
                                public boolean onTouch(View view, MotionEvent ev) {
                                    view.getParent().requestDisallowInterceptTouchEvent(true);
                                    return false;
                                }
                            });

                            ///CIUDADES
                            sqLiteDatabase.execSQL("DELETE FROM cities");
                            // cities keeps its table and only loses its rows; ciudades() reads
                            // indexes 1 and 2 from it.
                            for(int i = 0; i< cities.length(); i++) {
                                JSONObject obj = (JSONObject) cities.get(i);
                                sqLiteDatabase.execSQL("INSERT INTO cities (city_id, ciudad) VALUES ('" + obj.getString("id") + "','" + obj.getString("value") + "')");
                                itemsCount = itemsCount + 1;
                            }

                            ///CONTENIDOS
                            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS contenidos");
                            // The DDL comes from _Globalv, so schema changes for the recreated
                            // tables are made there.
                            sqLiteDatabase.execSQL(new _Globalv().created_contenidos);
                            for(int i = 0; i< contenidos.length(); i++) {
                                JSONObject obj = (JSONObject) contenidos.get(i);
                                sqLiteDatabase.execSQL("INSERT INTO contenidos (contenido_id, contenido, caract_contenidos,caract_contenidos_suministros) VALUES ('" + obj.getString("id") + "','" + obj.getString("contenido") + "','" + obj.getString("caract_contenidos") + "','" + obj.getString("caract_contenidos_suministros") + "')");
                                itemsCount = itemsCount + 1;
                            }

                            ///CARACTERISTICAS CONTENIDOS
                            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_caract_contenidos");
                            sqLiteDatabase.execSQL(new _Globalv().temporal_created_caract_contenidos);
                            for(int i = 0; i< caractcontenidos.length(); i++) {
                                JSONObject obj = (JSONObject) caractcontenidos.get(i);
                                sqLiteDatabase.execSQL("INSERT INTO temporal_created_caract_contenidos (caracteristica_contenido_id, caracteristica, suministros) VALUES ('"+obj.getString("id")+"','"+obj.getString("caracteristica")+"','"+obj.getString("suministros")+"')");
                                itemsCount = itemsCount + 1;
                            }

                            ///SUMINISTROS DISPONIBLES
                            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_suministros");
                            sqLiteDatabase.execSQL(new _Globalv().temporal_created_suministros);
                            for(int i = 0; i< suministros.length(); i++) {
                                JSONObject obj = (JSONObject) suministros.get(i);
                                // id_array stores the element's position in the reply (0, 1, 2, …)
                                // and cantidad starts empty. Choosing a content or a
                                // characteristic later resets cantidad to empty again.
                                sqLiteDatabase.execSQL("INSERT INTO temporal_created_suministros (suministro_id, suministro, id_array, cantidad) VALUES ('"+obj.getString("id")+"','"+obj.getString("suministro")+"','"+i+"','')");
                                // Logs the exact statement under the tag sql.
                                Log.i("sql","INSERT INTO temporal_created_suministros (suministro_id, suministro, id_array, cantidad) VALUES ('"+obj.getString("id")+"','"+obj.getString("suministro")+"','"+i+"','')");
                                itemsCount = itemsCount + 1;
                            }

                            ///CONFIGURACION OPERATIVA
                            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS created_operativa");
                            sqLiteDatabase.execSQL(new _Globalv().created_operativa);
                            for(int i = 0; i< confoperativa.length(); i++) {
                                JSONObject obj = (JSONObject) confoperativa.get(i);
                                sqLiteDatabase.execSQL("INSERT INTO created_operativa (conf_kg_min_factor_conversion, conf_kg_max_factor_conversion, conf_valor_min_factor_conversion, conf_valor_max_factor_conversion,monto_valor_declarado) VALUES ('"+obj.getString("conf_kg_min_factor_conversion")+"','"+obj.getString("conf_kg_max_factor_conversion")+"','"+obj.getString("conf_valor_min_factor_conversion")+"','"+obj.getString("conf_valor_max_factor_conversion")+"','"+obj.getString("monto_valor_declarado")+"')");
                                itemsCount = itemsCount + 1;
                            }

                            ///EMBALAJES
                            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS embalajes_empresa");
                            sqLiteDatabase.execSQL(new _Globalv().created_embalajes_empresa);
                            for(int i = 0; i< embalajes.length(); i++) {
                                JSONObject obj = (JSONObject) embalajes.get(i);
                                sqLiteDatabase.execSQL("INSERT INTO embalajes_empresa (embalaje_id, tipo_embalaje, nombre, largo, ancho, alto) VALUES ('"+obj.getString("id")+"','"+obj.getString("tipo_embalaje")+"','"+obj.getString("nombre")+"','"+obj.getString("largo")+"','"+obj.getString("ancho")+"','"+obj.getString("alto")+"')");
                                itemsCount = itemsCount + 1;
                            }

                            ///TIPO DE SERVICIOS
                            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_tipo_servicios");
                            sqLiteDatabase.execSQL(new _Globalv().temporal_tipo_servicios);
                            for(int i = 0; i< tipo_servicios.length(); i++) {
                                JSONObject obj = (JSONObject) tipo_servicios.get(i);
                                // requiere_vehiculo is stored as sent, and vehiculos() compares it
                                // with the string '1'.
                                sqLiteDatabase.execSQL("INSERT INTO temporal_tipo_servicios (tipo_servicio_id, tipo_servicio, requiere_vehiculo) " +
                                        "VALUES ('"+obj.getString("id")+"','"+obj.getString("tipo_servicio")+"','"+obj.getString("requiere_vehiculo")+"')");
                                itemsCount = itemsCount + 1;
                            }

                            ///TIPO TRANSPORTE
                            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_tipo_transportes");
                            sqLiteDatabase.execSQL(new _Globalv().temporal_tipo_transportes);
                            for(int i = 0; i< tipo_transportes.length(); i++) {
                                JSONObject obj = (JSONObject) tipo_transportes.get(i);
                                sqLiteDatabase.execSQL("INSERT INTO temporal_tipo_transportes (tipo_transporte_id, tipo_transporte) " +
                                        "VALUES ('"+obj.getString("id")+"','"+obj.getString("tipo_transporte")+"')");
                                itemsCount = itemsCount + 1;
                            }

                            // itemsCount gets one increment per element across all eight arrays,
                            // so the sum matches whenever parsing finishes. The screen therefore
                            // opens b_activity_crear_servicio even when every array was empty.
                            if (cities.length() + contenidos.length() + caractcontenidos.length() + suministros.length() + confoperativa.length() + embalajes.length() + tipo_servicios.length() + tipo_transportes.length() == itemsCount) {
                                dialog.dismiss();
                                thadapter = new AdaptadorSelector(b_activity_select_created_guides.this, R.layout.selectores, OBJItemArrayList, OBJIconArrayList);
                                numberList.setAdapter(thadapter);
                                // The next screen starts with getItem '0' and the same
                                // activity_inicial this screen received.
                                Intent intent = new Intent(b_activity_select_created_guides.this, b_activity_crear_servicio.class);
                                intent.putExtra("accion", "");
                                intent.putExtra("getItem", "0");
                                intent.putExtra("activity_inicial",activity_inicial);
                                startActivity(intent);
                            }

                            // When all arrays are empty, this toast also shows, in addition to the
                            // navigation above.
                            if (itemsCount == 0) {
                                dialog.dismiss();
                                Toast. makeText( getApplicationContext() , "No hay registros disponibles" , Toast.LENGTH_SHORT ).show();
                            }

                        } catch (JSONException e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the draft's company id (index 1, or empty if the draft has no row) and stores the
     * reply. proyectos replace all of temporal_created_proyectos, which busqueda_proyecto reads.
     * lineas replace the cache under code '26', which the business-line list reads. On success, it
     * opens b_activity_crear_servicio with getItem '0'.
     */
    public void AndroidStudioParametrosEmpresa()
    {
        Cursor cursor_temporal_created_guide =  sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide",null);
        String empresa_id = "";
        if(cursor_temporal_created_guide.moveToFirst())
        {
            empresa_id = cursor_temporal_created_guide.getString(1);
        }

        // Timeouts are 5 seconds here, while companies and project configuration use 10 seconds.
        dialog = ProgressDialog.show(b_activity_select_created_guides.this, "", "Buscando parametros empresa...", true);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();

        String url = new _Globalv().servidor1(getApplicationContext())+"AndroidStudioCreateGuide/AndroidStudioParametrosEmpresa";
        RequestBody formBody = new FormBody.Builder()
                .add("empresa_id", empresa_id)
                .build();

        Request request = new Request.Builder().url(url).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                call.cancel();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run()
                    {
                        dialog.dismiss();
                        Toast. makeText( getApplicationContext() , "Sin conexion con nubetrans" , Toast.LENGTH_SHORT ).show();
                        new _Globalv().NotificationManager(getApplicationContext(),"Sin conexion con nubetrans","","error",2,R.drawable.ic_sincronizacion,new long[]{100, 100, 100, 100, 100});
                    }
                });
            }

            @Override public void onResponse(Call call, final Response response) throws IOException {
                final String myResponse = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        try {
                            JSONObject json = new JSONObject(myResponse);
                            JSONArray proyectos = json.getJSONArray("proyectos");
                            JSONArray lineas = json.getJSONArray("lineas");
                            int itemsCount = 0;


                            numberList = findViewById(R.id.list_selector);
                            numberList.setOnTouchListener(new View.OnTouchListener() {
                                public boolean onTouch(View view, MotionEvent ev) {
                                    view.getParent().requestDisallowInterceptTouchEvent(true);
                                    return false;
                                }
                            });

                            ///PROYECTOS DE LA EMPRESA
                            sqLiteDatabase.execSQL("DELETE FROM temporal_created_proyectos");
                            // The whole table is emptied first, so only the newly chosen company's
                            // projects remain.
                            for(int i = 0; i< proyectos.length(); i++) {
                                JSONObject obj = (JSONObject) proyectos.get(i);
                                sqLiteDatabase.execSQL("INSERT INTO temporal_created_proyectos (proyecto_id, nombre, empresa_id) VALUES ('" + obj.getString("id") + "','" + obj.getString("nombre") + "','" + obj.getString("empresa_id") + "')");
                                itemsCount = itemsCount + 1;
                            }

                            ///LINEAS DE NEGOCIO DE LA EMPRESA
                            sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '26'");
                            // Business lines go straight into the selection cache under the fixed
                            // code '26', with the same newline padding the local loaders use.
                            for(int i = 0; i< lineas.length(); i++) {
                                JSONObject obj = (JSONObject) lineas.get(i);
                                sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES ('26','" + obj.getString("id") + "','\n" + obj.getString("value") + "\n')");
                                itemsCount = itemsCount + 1;
                            }

                            // This holds whenever both loops finish.
                            if (proyectos.length() + lineas.length() == itemsCount) {
                                dialog.dismiss();
                                Toast. makeText( getApplicationContext() , "Cargado Correctamente" , Toast.LENGTH_SHORT ).show();
                                Intent intent = new Intent(b_activity_select_created_guides.this, b_activity_crear_servicio.class);
                                intent.putExtra("accion", "");
                                intent.putExtra("getItem", "0");
                                intent.putExtra("activity_inicial",activity_inicial);
                                startActivity(intent);
                            }

                            if (itemsCount == 0) {
                                dialog.dismiss();
                                Toast. makeText( getApplicationContext() , "No hay registros disponibles" , Toast.LENGTH_SHORT ).show();
                                Intent intent = new Intent(b_activity_select_created_guides.this, b_activity_crear_servicio.class);
                                intent.putExtra("accion", "");
                                intent.putExtra("getItem", "0");
                                intent.putExtra("activity_inicial",activity_inicial);
                                startActivity(intent);
                            }

                        } catch (JSONException e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * super is not called, so back does not finish this screen. It opens b_activity_crear_servicio
     * with the getItem this screen received and with no accion or activity_inicial extras.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(b_activity_select_created_guides.this, b_activity_crear_servicio.class);
        intent.putExtra("getItem", getItem);
        startActivity(intent);
    }

    /**
     * Required by View.OnClickListener; rows handle taps through the listeners the adapter sets.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Holds two parallel lists. value (the ids) is handed to ArrayAdapter, so the row count is its
     * size, and text must have an entry at each of those positions. Each row shows its text and,
     * when tapped, applies the selection for the current identificador.
     */
    public class AdaptadorSelector extends ArrayAdapter<String> {

        ArrayList<String> text, value;
        public AdaptadorSelector(Context context, int recursoLayout, ArrayList<String> value, ArrayList<String> text){
            super(context,recursoLayout,value);
            this.value = value;
            this.text = text;
        }

        public View getView(int position, View convertView, ViewGroup parent){


            // A new row is inflated on every call, and convertView is not reused.
            final View item= getLayoutInflater().inflate(R.layout.selectores,null,false);
            TextView textView = item.findViewById(R.id.text);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // position indexes both lists, so the id and text of the tapped row come from
                    // the same index.
                    selector_id = value.get(position);
                    selector_value = text.get(position);
                    // Choosing a company starts a new draft.
                    if("20".equals(identificador)) {

                        // Dropping and recreating the info and guide tables clears every earlier
                        // choice. Each table gets a single row with id '1', which every later
                        // update in this handler targets.
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_guide_info");
                        sqLiteDatabase.execSQL(new _Globalv().temporal_created_guide_info);
                        sqLiteDatabase.execSQL("INSERT INTO temporal_created_guide_info (id) VALUES ('1')");

                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_created_guide");
                        sqLiteDatabase.execSQL(new _Globalv().temporal_created_guide);
                        sqLiteDatabase.execSQL("INSERT INTO temporal_created_guide (id) VALUES ('1')");

                        // carga_guides is recreated empty along with the draft.
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS carga_guides");
                        sqLiteDatabase.execSQL(new _Globalv().created_carga_guides);

                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET empresa_id = '" + selector_id + "' WHERE id = '1'");
                        // The company's display text goes into the info table through a bound
                        // argument, and its id goes into the guide table.
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET empresa_id = ? WHERE id = '1'", new Object[]{selector_value});
                        // Projects and business lines for the new company are fetched next, and
                        // that call opens the next screen when it finishes.
                        AndroidStudioParametrosEmpresa();
                    }

                    if("21".equals(identificador))
                    {
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET proyecto_id = '"+selector_id+"' WHERE id = '1'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET proyecto_id = '"+selector_value+"' WHERE id = '1'");
                        // configuracion_proyecto rebuilds the project's lookup tables and then
                        // opens the next screen, so no intent is started here.
                        configuracion_proyecto(selector_id);
                    }

                    if("22".equals(identificador))
                    {
                        // A new origin city clears the cached origin points and the chosen origin
                        // point, so code 23 fetches them again on its next use.
                        sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '23'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET punto_origen = '' WHERE id = '1'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET punto_origen = '' WHERE id = '1'");

                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET ciudad_origen = '"+selector_id+"' WHERE id = '1'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET ciudad_origen = '"+selector_value+"' WHERE id = '1'");
                        Intent intent = new Intent(b_activity_select_created_guides.this, b_activity_crear_servicio.class);
                        intent.putExtra("accion", "");
                        // getItem is '1' for the origin choices, '2' for the destination ones and
                        // '3' for the later fields.
                        intent.putExtra("getItem", "1");
                        intent.putExtra("activity_inicial",activity_inicial);
                        startActivity(intent);
                    }

                    if("23".equals(identificador))
                    {
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET punto_origen = '"+selector_id+"' WHERE id = '1'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET punto_origen = ? WHERE id = '1'", new Object[]{selector_value});
                        Intent intent = new Intent(b_activity_select_created_guides.this, b_activity_crear_servicio.class);
                        intent.putExtra("accion", "");
                        intent.putExtra("getItem", "1");
                        intent.putExtra("activity_inicial",activity_inicial);
                        startActivity(intent);
                    }

                    if("24".equals(identificador))
                    {
                        // A new destination city clears the cached destination points, the chosen
                        // destination point and the chosen service type, because the service-type
                        // request posts both cities.
                        sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '25'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET punto_destino = '' WHERE id = '1'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET punto_destino = '' WHERE id = '1'");

                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET tiposervicio_id = '' WHERE id = '1'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET tiposervicio_id = '' WHERE id = '1'");

                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET ciudad_destino = '"+selector_id+"' WHERE id = '1'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET ciudad_destino = '"+selector_value+"' WHERE id = '1'");
                        Intent intent = new Intent(b_activity_select_created_guides.this, b_activity_crear_servicio.class);
                        intent.putExtra("accion", "");
                        intent.putExtra("getItem", "2");
                        intent.putExtra("activity_inicial",activity_inicial);
                        startActivity(intent);
                    }

                    if("25".equals(identificador))
                    {
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET punto_destino = '"+selector_id+"' WHERE id = '1'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET punto_destino = ? WHERE id = '1'", new Object[]{selector_value});
                        Intent intent = new Intent(b_activity_select_created_guides.this, b_activity_crear_servicio.class);
                        intent.putExtra("accion", "");
                        intent.putExtra("getItem", "2");
                        intent.putExtra("activity_inicial",activity_inicial);
                        startActivity(intent);
                    }

                    if("26".equals(identificador))
                    {
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET linea_negocio = '"+selector_id+"' WHERE id = '1'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET linea_negocio = '"+selector_value+"' WHERE id = '1'");
                        Intent intent = new Intent(b_activity_select_created_guides.this, b_activity_crear_servicio.class);
                        intent.putExtra("accion", "");
                        intent.putExtra("getItem", "3");
                        intent.putExtra("activity_inicial",activity_inicial);
                        startActivity(intent);
                    }

                    if("27".equals(identificador))
                    {
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET tiposervicio_id = '"+selector_id+"' WHERE id = '1'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET tiposervicio_id = '"+selector_value+"' WHERE id = '1'");
                        Intent intent = new Intent(b_activity_select_created_guides.this, b_activity_crear_servicio.class);
                        intent.putExtra("accion", "");
                        intent.putExtra("getItem", "3");
                        intent.putExtra("activity_inicial",activity_inicial);
                        startActivity(intent);
                    }

                    if("28".equals(identificador))
                    {
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET contenido_id = '"+selector_id+"' WHERE id = '1'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET contenido_id = '"+selector_value+"' WHERE id = '1'");
                        // Changing the content resets every supply quantity to empty.
                        sqLiteDatabase.execSQL("UPDATE temporal_created_suministros SET cantidad = ''");
                        Intent intent = new Intent(b_activity_select_created_guides.this, b_activity_crear_servicio.class);
                        intent.putExtra("accion", "");
                        intent.putExtra("getItem", "3");
                        intent.putExtra("activity_inicial",activity_inicial);
                        startActivity(intent);
                    }

                    if("29".equals(identificador))
                    {
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET caracteristica_producto_id = '"+selector_id+"' WHERE id = '1'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET caracteristica_producto_id = '"+selector_value+"' WHERE id = '1'");
                        // Changing the characteristic resets every supply quantity in the same
                        // way.
                        sqLiteDatabase.execSQL("UPDATE temporal_created_suministros SET cantidad = ''");
                        Intent intent = new Intent(b_activity_select_created_guides.this, b_activity_crear_servicio.class);
                        intent.putExtra("accion", "");
                        intent.putExtra("getItem", "3");
                        intent.putExtra("activity_inicial",activity_inicial);
                        startActivity(intent);
                    }

                    if("31".equals(identificador))
                    {
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET tipo_transporte_id = '"+selector_id+"' WHERE id = '1'");
                        sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET tipo_transporte_id = '"+selector_value+"' WHERE id = '1'");
                        Intent intent = new Intent(b_activity_select_created_guides.this, b_activity_crear_servicio.class);
                        intent.putExtra("accion", "");
                        intent.putExtra("getItem", "3");
                        intent.putExtra("activity_inicial",activity_inicial);
                        startActivity(intent);
                    }
                }
            });

            // The text is shown as stored, including the newline padding that some loaders add.
            textView.setText(
                            text.get(position).toString()
            );

            return item;
        }
    }
}
