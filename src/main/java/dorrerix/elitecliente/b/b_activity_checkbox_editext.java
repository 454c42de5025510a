/*
 * Lists the supplies linked to the current guide as rows with a checkbox, a name, a quantity field
 * and a save button, all backed by the local SQLite tables. onCreate reads the launch extras and
 * only loads the list when identificador is "30". query follows the first temporal_created_guide
 * row to its contenidos row and then to the matching temporal_created_suministros rows, numbering
 * each table row in id_array with its list position. The adapter later uses that position to write
 * a saved quantity back to the same table row. Back must be pressed three times in quick
 * succession to return to the service screen.
 */
package dorrerix.elitecliente.b;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;

import java.util.ArrayList;

public class b_activity_checkbox_editext extends AppCompatActivity {
    ProgressDialog dialog;
    _BDSQL _BDSQL = new _BDSQL(b_activity_checkbox_editext.this, "_BDSQL", null, 1);
    SQLiteDatabase sqLiteDatabase;
    ListView listview;
    AdapterListView adapter;
    /**
     * Count of recent back presses, reset by a delayed task in onBackPressed.
     */
    int onBackPressed = 0;
    Bundle bundle;
    String accion;
    String getItem;
    String identificador;
    String activity_inicial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_activity_checkbox_editext);
        sqLiteDatabase = _BDSQL.getWritableDatabase();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with accion, getItem, identificador and activity_inicial set.
        bundle = getIntent().getExtras();
        accion = bundle.getString("accion");
        getItem = bundle.getString("getItem");
        identificador = bundle.getString("identificador");
        activity_inicial = bundle.getString("activity_inicial");

        // Any other identificador leaves the list without an adapter, so the screen stays empty.
        if ( "30".equals(identificador.toString() ) ){
            query(  );
        }
    }

    public void query(  ){
        // SQLITE SELECT
        String sql = "SELECT * FROM temporal_created_guide";

        // Only the first guide row is read; further rows in temporal_created_guide are ignored.
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        listview = findViewById(R.id.listview);
        ArrayList<ObjectArray> input_valor = new ArrayList<ObjectArray>();
        ObjectArray obj;
        if (cursor.moveToFirst()) {

                // Column 16 of the guide row holds the contenido id, placed straight into the
                // query text.
                String sQueryContenido = "SELECT * FROM contenidos WHERE contenido_id = " + cursor.getString(16);
                Cursor cContenido = sqLiteDatabase.rawQuery(sQueryContenido, null);
                if (cContenido.moveToFirst()) {

                    // Column 4 of contenidos is a comma-separated id list used inside IN (...);
                    // for example "3,7" gives IN (3,7).
                    String getSuministroID = cContenido.getString(4);
                    String sQuerySuministro = "SELECT * FROM temporal_created_suministros WHERE suministro_id IN (" + getSuministroID + ")";
                    Cursor cSuministro = sqLiteDatabase.rawQuery(sQuerySuministro, null);
                    if (cSuministro.moveToFirst()) {
                        // Zero-based counter that matches each item's index in input_valor, and so
                        // its ListView position.
                        int id_array = 0;
                        do {
                            obj = new ObjectArray();
                            obj.setInfo(cSuministro.getString(2));
                            // Column 4 holds the saved quantity; a non-empty value marks the row
                            // as checked and shows it, while an empty string means nothing is
                            // selected.
                            if (!"".equals(cSuministro.getString(4).toString())){
                                obj.setCheckedInfo(true);
                                obj.setValue(cSuministro.getString(4).toString());
                            } else {
                                obj.setCheckedInfo(false);
                                obj.setValue("");
                            }

                            input_valor.add(obj);
                            // Stores the list position on the table row, keyed by suministro_id in
                            // column 1, so the row's save button can update it by position alone.
                            sqLiteDatabase.execSQL("UPDATE temporal_created_suministros SET id_array = '" + id_array + "' WHERE suministro_id = '" + cSuministro.getString(1)  + "'");
                            id_array++;
                        } while (cSuministro.moveToNext());
                    }
                    else{
                        // When the IN list matches no rows, the adapter is still built below with
                        // an empty list.
                        Toast.makeText(getApplicationContext(), "No hay suministros disponibles", Toast.LENGTH_SHORT).show();
                    }
                    cSuministro.close();
                }
                cContenido.close();
        }
        cursor.close();


        // The list is passed to the adapter, so later changes to its items show up on redraw.
        adapter = new b_activity_checkbox_editext.AdapterListView(this, R.layout.selectores_editext, input_valor);
        listview.setAdapter(adapter);
    }

    // TEXTBOX ARRAY
    public class ObjectArray {
        boolean CheckedInfo;
        String value;
        String info;
        public boolean isCheckedInfo() { return CheckedInfo; }
        public void setCheckedInfo(boolean Checked) { this.CheckedInfo = Checked; }
        public String getInfo() { return info; }
        public String getValue() { return value; }
        public void setInfo(String info) { this.info = info; }
        public void setValue(String value) { this.value = value; }
    }

    // TEXTBOX ADAPTER
    public class AdapterListView extends ArrayAdapter<ObjectArray> {
        /**
         * Same list that query built; the row listeners change its items in place.
         */
        final ArrayList<ObjectArray> input_valor;
        LayoutInflater inflater;
        Context mContext;
        /**
         * Overridden because the superclass was constructed without the list and would otherwise
         * report zero rows.
         */
        public int getCount() { return this.input_valor.size(); }
        public AdapterListView(Context context, int resourceId, ArrayList<ObjectArray> input_valor) {
            super(context, resourceId);
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mContext = context;
            this.input_valor = input_valor;
        }
        public class ViewHolder {
            CheckBox checkBox;
            TextView textView;
            EditText editText;
            Button rowButton;
        }
        /**
         * Reuses recycled rows through the ViewHolder in the tag, so every visible field is set
         * again from the item at this position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final ObjectArray list_get_position = input_valor.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.selectores_editext, null);
                holder = new ViewHolder();
                holder.checkBox = convertView.findViewById(R.id.rowCheckBox);
                holder.textView = convertView.findViewById(R.id.rowTextView);
                holder.editText = convertView.findViewById(R.id.edittext);
                holder.rowButton = convertView.findViewById(R.id.rowButton);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(list_get_position.getInfo());
            holder.checkBox.setChecked(list_get_position.isCheckedInfo());
            // A checked row with a saved value shows the field and a colored button, marking the
            // quantity as already stored.
            if (list_get_position.isCheckedInfo()) {
                holder.editText.setText(list_get_position.getValue());
                holder.editText.setVisibility(View.VISIBLE);
                holder.rowButton.setVisibility(View.VISIBLE);
                holder.rowButton.setBackgroundColor(Color.parseColor("#4DB6AC"));
            } else {
                holder.editText.setText("");
                holder.editText.setVisibility(View.INVISIBLE);
                holder.rowButton.setVisibility(View.INVISIBLE);
                holder.rowButton.setBackgroundColor(Color.TRANSPARENT);
            }
            // The checkbox and button ids are set to the row position, replacing their layout ids.
            holder.checkBox.setId(position);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The checked state is written to the model so a recycled row redraws
                    // correctly; the button stays transparent until a quantity is saved.
                    if (holder.checkBox.isChecked()) {
                        input_valor.get(position).setCheckedInfo(true);
                        holder.editText.setVisibility(View.VISIBLE);
                        holder.rowButton.setVisibility(View.VISIBLE);
                        holder.rowButton.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        input_valor.get(position).setCheckedInfo(false);
                        holder.editText.setVisibility(View.INVISIBLE);
                        holder.rowButton.setVisibility(View.INVISIBLE);
                        holder.rowButton.setBackgroundColor(Color.TRANSPARENT);
                    }

                }
            });
            holder.rowButton.setId(position);
            holder.rowButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Reads whatever is typed in this row's field at the moment of the click.
                    String cantidad = String.valueOf( holder.editText.getText() );
                    if (!"".equals(cantidad)){
                        holder.rowButton.setBackgroundColor(Color.parseColor("#4DB6AC"));
                        // The position equals the id_array written in query, so row 2 updates the
                        // table row numbered 2; the quantity is bound as a parameter.
                        String update = "UPDATE temporal_created_suministros SET cantidad = ? WHERE id_array = '" + position + "'";
                        sqLiteDatabase.execSQL(update, new Object[]{cantidad});
                        // Keeping the value in the model lets the row show it again after
                        // scrolling.
                        input_valor.get(position).setValue(cantidad);
                        Toast.makeText(getApplicationContext(), "Cantidad Registrada", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Cantidad Vacia", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            return convertView;
        }
    }

    @Override
    public void onBackPressed()
    {
        onBackPressed++;
        // The third press leaves for the service screen and passes getItem back so it reopens on
        // the same tab.
        if (onBackPressed == 3) {
            Intent intent = new Intent(b_activity_checkbox_editext.this, b_activity_crear_servicio.class);
            intent.putExtra("getItem",getItem);
            startActivity(intent);
        } else {
            // Set reset click
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed = 0;
                }
            }, 1000);

            // Show message
            final Toast toast = Toast.makeText(getApplicationContext(), "Presione tres veces consecutivas para salir", Toast.LENGTH_SHORT);
            toast.show();

            // Set the time for toast
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, 400);

        }
    }
}
