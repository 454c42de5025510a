/*
 * Lets the user tick options for the selection named by the "identificador" extra, keeping the
 * full option list in the SQLite table temporal_select and the ticked options in
 * temporal_select_checkbox. onStart clears temporal_select for that identifier, records whether
 * ticks already exist, and for identifier "10" fetches zones from the server with OkHttp. The
 * callback fills temporal_select and the shared items list on the main thread. Each keystroke in
 * the search box rebuilds the list from the two tables, and each checkbox click inserts or deletes
 * a tick row. Back opens b_activity_crear_servicio with the getItem extra.
 */
package dorrerix.elitecliente.b;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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
import java.util.List;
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

public class b_activity_checkbox extends AppCompatActivity {

    /**
     * "true" when no tick rows existed for the identifier at start, so query1 seeds ticks from the
     * server's "checked" flags; "false" means the stored ticks decide which zones are checked.
     */
    String temporal_select_checkbox_insert="false";
    ListView listView;
    /**
     * query1, query2 and busqueda_temporal each point this at a new list, so an adapter built
     * earlier keeps showing the old one.
     */
    List<Item> items = new ArrayList<>();
    ItemsListAdapter myItemsListAdapter;
    ProgressDialog dialog;
    EditText buscador_selector;
    Button btnLookup;
    Bundle b;
    String getItem;
    String accion,identificador,activity_inicial,ciudad_destino,ciudad_origen;
    _BDSQL _BDSQL = new _BDSQL(this, "_BDSQL", null, 1);
    SQLiteDatabase sqLiteDatabase;

    /**
     * Runs each time the activity becomes visible, so the reset of temporal_select and the server
     * fetch repeat on every return; it expects the launching intent to carry extras.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sqLiteDatabase = _BDSQL.getWritableDatabase();//lectura y escritura en base de datos

        //obtener datos enviados
        b = getIntent().getExtras();
        accion = b.getString("accion");
        getItem = b.getString("getItem");
        identificador = b.getString("identificador");
        activity_inicial = b.getString("activity_inicial");

        // Only rows inserted in this session remain as options for this identifier, while its tick
        // rows in temporal_select_checkbox are kept.
        sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = ?", new Object[]{this.identificador});//eliminar datos del identificador en temporal_select

        // Only the presence of a first row is checked; that alone chooses which branch query1's
        // callback takes.
        Cursor fila4 = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select_checkbox WHERE identificador = ?", new String[]{this.identificador});
        if (fila4.moveToFirst()){
            //si ya hay datos insertados
            temporal_select_checkbox_insert = "false";
        }else{
            //si no hay datos insertados
            temporal_select_checkbox_insert = "true";
        }

        // Only identifier "10" triggers the server fetch; for other values the list starts empty
        // and searches read a temporal_select that was just cleared for this identifier.
        if("10".equals(identificador.toString())) {
            query1();//ZONAS PROVISTAS POR LA EMPRESA
        }

        //listado de opciones
        listView = findViewById(R.id.list_selector2);
        // The adapter holds this items list, which query1 fills later on the main thread when the
        // response arrives, and then tells the adapter.
        myItemsListAdapter = new ItemsListAdapter(this, items);
        listView.setAdapter(myItemsListAdapter);
        // Tapping a row only shows its label in a toast; ticking is handled by the checkbox
        // listener in ItemsListAdapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Item selectedItem = (Item)parent.getItemAtPosition(position);
                String itemString = selectedItem.ItemString;
                Toast.makeText(b_activity_checkbox.this, itemString, Toast.LENGTH_LONG).show();
            }
        });

        //BUSQUEDA
        buscador_selector = findViewById(R.id.buscador_selector);
        // Each keystroke rebuilds the list synchronously from the local tables, with no request to
        // the server.
        buscador_selector.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i, int i1) {
            }
            @Override
            public void onTextChanged(final CharSequence s, int start, int i, int i1) {

                busqueda_temporal(s.toString());

            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //inflamos el layout adecuado
        setContentView(R.layout._global_activity_checkbox);

    }

    /**
     * Builds the list from temporal_created_suministros: rows whose suministro_id is among the
     * ticked values come first and checked, then the remaining rows unchecked, each optionally
     * filtered by a LIKE on suministro. Every listed row is also inserted into temporal_select.
     * For example, with ticked values 4 and 7 and query "ab", the first SQL is "... WHERE
     * suministro_id IN (4,7) AND suministro LIKE ?" with the argument "%ab%".
     */
    public void query2(String query){

        items = new ArrayList<>();

        //si ya hay elementos seleccionados
        Cursor seleccionados = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select_checkbox WHERE identificador = ?", new String[]{this.identificador});
        String inicioOrigin;
        String inicioDestino;
        if (seleccionados.moveToFirst()){
            List<String> itemsGet = new ArrayList<>();
            do {
                itemsGet.add(seleccionados.getString(2));
            }while(seleccionados.moveToNext());

            // The ticked values are joined straight into the SQL text, so the IN list gets no
            // placeholders.
            inicioOrigin = "WHERE suministro_id IN ("+TextUtils.join(",", itemsGet)+")";
            inicioDestino = "WHERE suministro_id NOT IN ("+TextUtils.join(",", itemsGet)+")";
        }else{
            inicioOrigin = "";
            inicioDestino = "";
        }

        String filtroOrigen;
        if(!"".equals(query)) {
            if (!"".equals(inicioOrigin)){
                filtroOrigen = "AND suministro LIKE ?";
            }else{
                filtroOrigen = "WHERE suministro LIKE ?";
            }
        }else{
            filtroOrigen = "";
        }
        //el texto buscado se pasa como parametro de la consulta
        String[] argsFiltro = "".equals(query) ? null : new String[]{"%" + query + "%"};

        //seleccionados
        if(!"".equals(inicioOrigin)) {

            Cursor origen = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_suministros " + inicioOrigin + " " + filtroOrigen, argsFiltro);
            if (origen.moveToFirst()) {
                do {
                    items.add(new Item(origen.getString(2), true));
                    sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES (?,?,?)", new Object[]{this.identificador, origen.getString(1), origen.getString(2)});
                } while (origen.moveToNext());
            }

        }

        String filtroDestino;
        if(!"".equals(query)) {
            if (!"".equals(inicioDestino)){
                filtroDestino = "AND suministro LIKE ?";
            }else{
                filtroDestino = "WHERE suministro LIKE ?";
            }
        }else{
            // In this branch the query is empty, so filtroOrigen is also empty and no filter is
            // added.
            filtroDestino = filtroOrigen;
        }

        //sin seleccionar
        Cursor destinos = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_suministros "+inicioDestino+" "+filtroDestino, argsFiltro);
        if (destinos.moveToFirst()) {
            do {
                items.add(new Item(destinos.getString(2), false));
                sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES (?,?,?)", new Object[]{this.identificador, destinos.getString(1), destinos.getString(2)});
            } while (destinos.moveToNext());
        }

        //listado de opciones
        listView = findViewById(R.id.list_selector2);
        myItemsListAdapter = new ItemsListAdapter(this, items);
        listView.setAdapter(myItemsListAdapter);

    }

    /**
     * Lists the ticked values that match the text first, then the other options from
     * temporal_select, leaving out those ticked values with NOT IN. For example, ticks "A" and "B"
     * with text "a" give "... identificador = ? AND valor_text NOT IN (?,?) AND valor_text LIKE ?"
     * and args [identificador, "A", "B", "%a%"]. Empty text becomes "%%", which matches every
     * non-null value.
     */
    public void busqueda_temporal(String query){

        items = new ArrayList<>();

        String sentence = "";

        //seleccionados
        Cursor selectCheckbox = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select_checkbox WHERE identificador = ? AND temporal_select_checkbox_val LIKE ?", new String[]{this.identificador, "%" + query + "%"});
        List<String> valores_marcados = new ArrayList<>();
        List<String> marcadores = new ArrayList<>();
        if (selectCheckbox.moveToFirst()) {
            do {
                items.add(new Item(selectCheckbox.getString(3), true));//el 3 es valor en BBDD y el true es de checked
                valores_marcados.add(selectCheckbox.getString(3));
                marcadores.add("?");
            } while (selectCheckbox.moveToNext());
        }
        // Moving back to the first row only tests whether any tick matched; with none, sentence
        // stays empty and no values are added, so placeholders and arguments stay in step.
        if (selectCheckbox.moveToFirst()){
            sentence = "AND valor_text NOT IN ("+TextUtils.join(",", marcadores)+")";
        }

        List<String> args = new ArrayList<>();
        args.add(this.identificador);
        args.addAll(valores_marcados);
        args.add("%" + query + "%");
        Cursor noSelectCheckbox = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select WHERE identificador = ? "+ sentence + " AND valor_text LIKE ?", args.toArray(new String[0]));
        if (noSelectCheckbox.moveToFirst()) {
            do {
                items.add(new Item(noSelectCheckbox.getString(3), false));//el 3 es valor en BBDD y el false es de checked
            } while (noSelectCheckbox.moveToNext());
        }

        // A new adapter is needed because items now points to a new list that the previous adapter
        // never saw.
        myItemsListAdapter = new ItemsListAdapter(this, items);
        listView.setAdapter(myItemsListAdapter);

    }

    /**
     * Reads the company id from the first row of temporal_created_guide and posts it to the
     * server. The callback then turns the "empresas_zonas" array into items and temporal_select
     * rows on the main thread. items is replaced here before the request is sent, and the callback
     * later adds to that same list.
     */
    private void query1(){

        Cursor guiasTemporal1 = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide", null);
        String empresaId = null;
        if (guiasTemporal1.moveToFirst()){
            empresaId = guiasTemporal1.getString(1);
        }

        items = new ArrayList<>();
        // The indeterminate dialog is dismissed on failure, on an empty array, on a JSON error, or
        // once every zone has been processed.
        dialog = ProgressDialog.show(b_activity_checkbox.this, "", "Conectando con datanorte...",true);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();


        String url = new _Globalv().servidor1(getApplicationContext())+"AndroidStudioCreateGuide/AndroidStudioZonasEmpresa";

        FormBody formBody = new FormBody.Builder()
                .add("empresa_id",empresaId)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        // enqueue runs the call on OkHttp's own threads, so both callbacks post their UI and list
        // work through a main-looper Handler.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                call.cancel();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Sin conexion con datanorte", Toast.LENGTH_SHORT).show();
                        new _Globalv().NotificationManager(getApplicationContext(), "Sin conexion con datanorte", "", "error", 2, R.drawable.ic_sincronizacion, new long[]{100, 100, 100,100,100});
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() consumes the body, so it is read once here on the background thread and
                // captured for the runnable.
                final String myResponse = response.body().string();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            JSONObject json = new JSONObject(myResponse);

                            JSONArray array = json.getJSONArray("empresas_zonas");

                            int suma = 0;
                            JSONObject object;
                            if (array.length()>0) {

                                // On a first visit the server's "checked" string decides the
                                // ticks; each "true" zone is written to temporal_select_checkbox
                                // and shown as checked.
                                if ("true".equals(temporal_select_checkbox_insert)){
                                    for (int i = 0; i < array.length(); i++) {
                                        object = (JSONObject) array.get(i);
                                        if ("true".equals(object.getString("checked"))){
                                            sqLiteDatabase.execSQL("INSERT INTO temporal_select_checkbox (identificador, temporal_select_checkbox_id, temporal_select_checkbox_val) VALUES (?,?,?)", new Object[]{identificador, object.getString("id"), object.getString("value")});
                                            items.add(new Item(object.getString("value"), true));
                                        }else{
                                            items.add(new Item(object.getString("value"), false));
                                        }
                                        sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES (?,?,?)", new Object[]{identificador, object.getString("id"), object.getString("value")});
                                        suma = suma + 1;
                                    }
                                }else{

                                    //CONSULTAR LOS QUE ESTAN CHECKED
                                    Cursor allCheckbox = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select_checkbox WHERE identificador = ?", new String[]{identificador});
                                    if (allCheckbox.moveToFirst()){
                                        for (int i = 0; i < array.length(); i++) {
                                            object = (JSONObject) array.get(i);
                                            Cursor marcado = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select_checkbox WHERE identificador = ? AND temporal_select_checkbox_val = ?", new String[]{identificador, object.getString("value")});
                                            if (marcado.moveToFirst()){
                                                items.add(new Item(object.getString("value"), true));
                                            }else{
                                                items.add(new Item(object.getString("value"), false));
                                            }
                                            sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES (?,?,?)", new Object[]{identificador, object.getString("id"), object.getString("value")});
                                            suma = suma + 1;
                                        }
                                    }else{
                                        dialog.dismiss();
                                    }

                                }

                                myItemsListAdapter.notifyDataSetChanged();
                                // suma counts the processed zones, so after either loop it equals
                                // the array length; for example, 3 zones give suma 3 and the
                                // dialog closes.
                                if (array.length() == suma) {
                                    dialog.dismiss();
                                }

                             } else {
                                Toast.makeText(getApplicationContext(), "0 resultados encontrados", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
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
     * Does not call super or finish, so this activity is not closed here; it just starts the
     * service screen with getItem.
     */
    @Override
    public void onBackPressed() {

        //enviamos a b_activity_crear_servicio con getItem
        Intent selector = new Intent(this, b_activity_crear_servicio.class);
        selector.putExtra("getItem", getItem);
        //iniciamos la nueva actividad
        startActivity(selector);

    }


    /**
     * Shows the Item list it is given; a checkbox click flips Item.checked and mirrors the change
     * in temporal_select_checkbox.
     */
    public class ItemsListAdapter extends BaseAdapter
    {
        private Context context;
        private List<Item> list;

        ItemsListAdapter(Context context, List<Item> list)
        {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public boolean isChecked(int position)
        {
            return list.get(position).checked;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // A new holder is made on each call but replaced by the cached one when a row view is
            // recycled.
            ViewHolder holder = new ViewHolder();
            View rowView = convertView;
            if (rowView == null)
            {
                // Get a new instance of the row layout view
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                rowView = inflater.inflate(R.layout.row, null);

                // Hold the view objects in an object,
                // so they don't need to be re-fetched
                holder.checkBox = rowView.findViewById(R.id.rowCheckBox);
                holder.text = rowView.findViewById(R.id.rowTextView);
                // Cache the view objects in the tag,
                // so they can be re-accessed later
                rowView.setTag(holder);

            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }

            // Transfer the data from the data object
            // to the view objects
            holder.checkBox.setChecked(list.get(position).checked);
            final String itemStr = list.get(position).ItemString;
            holder.text.setText(itemStr);
            holder.checkBox.setTag(position);
            // The listener is set again on each bind so that a recycled checkbox refers to this
            // position and label.
            holder.checkBox.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    //INSERT/DELETE TEMPORALES
                    boolean new_checked = ! list.get(position).isChecked();
                    list.get(position).checked = new_checked;
                    if (new_checked) {//si esta true

                        // The option's id comes from its temporal_select row, looked up by value;
                        // if no such row exists, no tick row is written even though the item shows
                        // checked.
                        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select WHERE identificador = ? AND valor_text = ?", new String[]{identificador, itemStr});
                        if (cursor.moveToFirst()){
                            sqLiteDatabase.execSQL("INSERT INTO temporal_select_checkbox (identificador, temporal_select_checkbox_id, temporal_select_checkbox_val) VALUES (?,?,?)", new Object[]{identificador, cursor.getString(2), itemStr});
                        }

                    }else{
                        //delete
                        sqLiteDatabase.execSQL("DELETE FROM temporal_select_checkbox WHERE identificador = ? AND temporal_select_checkbox_val = ?", new Object[]{identificador, itemStr});
                    }


                }
            }); // end of anonymous implementation
            // Return the view to display on screen
            holder.checkBox.setChecked(isChecked(position));
            return rowView;
        }
    }

    /**
     * Holds a row's two child views in its tag so that recycled rows skip findViewById.
     */
    static class ViewHolder
    {
        CheckBox checkBox;
        TextView text;
    }

    /**
     * ItemString is both the shown label and the value matched against tick rows, and the adapter
     * changes checked in place.
     */
    public class Item{
        String ItemString; //name of the item
        boolean checked;  //whether it is checked

        Item(String ItemString, boolean checked){
            this.ItemString = ItemString;
            this.checked = checked;
        }

        public boolean isChecked(){
            return checked;
        }
    }

}
