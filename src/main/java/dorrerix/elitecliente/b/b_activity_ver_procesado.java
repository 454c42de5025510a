/*
 * Lists every row of the carga_guides table in a ListView, each shown as multi-line text with
 * packing type, quantity, weight, volume and L/A/H dimensions, plus a delete button. onCreate
 * opens the database, reads the guia_id and getItem extras, then calls procesado_actual, which
 * builds two parallel lists (row ids and display text) and hands them to the inner
 * AdaptadorProcesado. A delete removes the row from the table and from both lists at the same
 * index, so the lists must stay aligned. Whenever the table is empty, at load or after a delete, a
 * toast is shown and b_activity_crear_servicio is started with getItem "4".
 */
package dorrerix.elitecliente.b;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;

import java.util.ArrayList;

public class b_activity_ver_procesado extends AppCompatActivity {

    /**
     * Built when the field is initialized, with the activity as context; the database itself is
     * opened only in onCreate, so sqLiteDatabase is null until then.
     */
    _BDSQL _BDSQL = new _BDSQL(this,"_BDSQL", null, 1);
    SQLiteDatabase sqLiteDatabase;
    ListView numberList;
    /**
     * Kept as a field so the delete listener inside the adapter can call notifyDataSetChanged; it
     * is assigned only when procesado_actual finds at least one row.
     */
    AdaptadorProcesado thadapter = null;

    String guia_id;
    String getItem;
    Bundle b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_activity_ver_procesado);

        sqLiteDatabase = _BDSQL.getWritableDatabase();

        // getExtras() is used without a null check, so the launching intent must carry extras; a
        // missing key just gives a null string.
        b     = getIntent().getExtras();
        guia_id = b.getString("guia_id");
        getItem = b.getString("getItem");

        // Must run after the database is opened above, since it queries sqLiteDatabase directly.
        procesado_actual();

    }

    public void procesado_actual(){
        final ArrayList<String> id_array = new ArrayList<String>();
        ArrayList<String> procesado_information_array = new ArrayList<String>();
        // Columns are read by position, not name: 0 is the id later used for deletion, and 2 to 8
        // feed the display text.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM carga_guides", null);
        numberList = findViewById(R.id.listview);

        if (cursor.moveToFirst()) {
            do {
                // Both lists grow in the same iteration, so index i in each refers to the same
                // table row.
                id_array.add(cursor.getString(0));
                // Example: type "Caja", quantity 2, weight 10, L 1, A 2, H 3, volume 6 gives five
                // lines ending in "Vol: 6" and "L(1)A(2)H(3)"; volume (column 8) is printed before
                // the dimensions (columns 5 to 7), and a null column prints as "null".
                procesado_information_array.add( "Tipo Embalaje: "+cursor.getString(2)+"\n"
                        +"Cantidad: "+cursor.getString(3)+"\n"
                        +"Peso: "+cursor.getString(4)+"\n"
                        +"Vol: "+cursor.getString(8)+"\n"
                        +"L("+cursor.getString(5)+")"+"A("+cursor.getString(6)+")"+"H("+cursor.getString(7)+")");
            } while(cursor.moveToNext());

            thadapter = new AdaptadorProcesado(b_activity_ver_procesado.this,
                    R.layout.list_procesado, id_array, procesado_information_array);
            numberList.setAdapter(thadapter);

        } else {
            // Empty table: no adapter is set and the user is sent to the service creation screen
            // with getItem "4".
            Toast.makeText(getApplicationContext(), "No hay procesamiento de carga realizado!",
                    Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, b_activity_crear_servicio.class);
            intent.putExtra("getItem", "4");
            startActivity(intent);
        }
        cursor.close();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the default back handling does not run; instead
        // the service screen is started with the getItem this activity received.
        Intent intent = new Intent(this, b_activity_crear_servicio.class);
        intent.putExtra("getItem", getItem);
        startActivity(intent);
    }

    /**
     * Passes identificador to ArrayAdapter as its backing list, so the row count follows that
     * list; informacion only supplies the text for each position.
     */
    public class AdaptadorProcesado extends ArrayAdapter<String> {
        ArrayList<String> identificador;
        ArrayList<String> informacion;
        public AdaptadorProcesado(Context context, int resource, ArrayList<String> identificador,
                                  ArrayList<String> informacion) {
            super(context, resource, identificador);
            this.identificador = identificador;
            this.informacion = informacion;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View item = inflater.inflate(R.layout.list_procesado, null,false);

            TextView textView = item.findViewById(R.id.text);

            Button button = item.findViewById(R.id.btn_del);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The table row is deleted by the id at this position, then the same index is
                    // removed from both lists, so table, lists and screen stay in step.
                    sqLiteDatabase.execSQL("DELETE FROM carga_guides WHERE id = "+
                            identificador.get(position));
                    identificador.remove(position);
                    informacion.remove(position);
                    thadapter.notifyDataSetChanged();
                    // Re-queries the table to learn whether any row is left after the delete.
                    Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM carga_guides", null);

                    // Nothing left to show: go back to the service creation screen
                    if (!cursor.moveToFirst()) {
                        Toast.makeText(getApplicationContext(), "No hay procesamiento de carga realizado!",
                                Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(b_activity_ver_procesado.this, b_activity_crear_servicio.class);
                        intent.putExtra("getItem", "4");
                        startActivity(intent);
                    }
                    cursor.close();
                }
            });
            textView.setText(informacion.get(position));
            return item;

        }
    }

}
