/*
 * Create, read, update and delete screen for the created_documentos table. loadList reads every
 * row into id and documento lists and binds them to rows that show the id and an editable text
 * field. The add menu item opens a dialog that inserts a non-empty document. editTask and
 * deleteTask take a clicked row view, find the row's id through its parent, write to the table,
 * and every change ends by reloading the whole list from the database.
 */
package dorrerix.elitecliente.b;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;

import java.util.ArrayList;

/**
 * Each reload builds a new adapter from fresh query results instead of patching the old one.
 */
public class b_activity_crud_editext extends AppCompatActivity {
    SQLiteDatabase sqLiteDatabase;
    ListView registros;
    ArrayAdapter<String> mAdapter;

    _BDSQL _BDSQL = new _BDSQL(b_activity_crud_editext.this, "_BDSQL", null, 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_activity_crud_editext);
        sqLiteDatabase = _BDSQL.getWritableDatabase();
        registros = findViewById(R.id.registros);
        loadList();
    }

    /**
     * ids and documentos are parallel lists: the same index is the same row's id and documento.
     */
    private void loadList () {
        ArrayList<String> ids = new ArrayList<String>();
        ArrayList<String> documentos = new ArrayList<String>();
        String sql = "SELECT * FROM created_documentos";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so the order of columns in the table does not
                // matter here.
                ids.add ( cursor.getString ( cursor.getColumnIndex("id") ) );
                documentos.add ( cursor.getString ( cursor.getColumnIndex("documento") ) );
            } while(cursor.moveToNext());
        }
        cursor.close();
        // The base adapter receives documentos, so the row count follows the number of documents.
        mAdapter = new AdaptadorSelector( b_activity_crud_editext.this,R.layout.row_crud, ids, documentos);
        registros.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        // The first menu item is the add action whose icon is tinted white.
        Drawable add = menu.getItem(0).getIcon();
        // mutate gives this menu its own copy of the drawable state, so the tint does not carry
        // over to other uses of the same icon.
        add.mutate();
        add.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN );
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_task) {
            final EditText taskEditText = new EditText(b_activity_crud_editext.this);
            AlertDialog dialog = new AlertDialog.Builder(b_activity_crud_editext.this)
                    .setTitle("Agregar Nuevo Documento")
                    .setMessage("Nuevo Registro?")
                    .setView(taskEditText)
                    .setPositiveButton("Agregar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Empty input only shows a toast and writes nothing; only the
                            // documento column is given, so the id comes from the table.
                            if (!"".equals(taskEditText.getText().toString())) {
                                sqLiteDatabase.execSQL("INSERT INTO created_documentos (documento) VALUES (?)", new Object[]{taskEditText.getText().toString()});
                                loadList ();
                            }

                            else {
                                Toast.makeText(getApplicationContext(), "Campo Vacio", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setNegativeButton("Cancelar", null)
                    .create();
            dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void editTask(View view) {
        // The clicked button and the id and value views must share the same direct parent for
        // these lookups to work.
        View parent = (View) view.getParent();
        TextView data_id = parent.findViewById(R.id.data_id);
        EditText data_value = parent.findViewById(R.id.data_value);
        // The id comes from the row's text view and the new text is bound as a parameter.
        String update = "UPDATE created_documentos SET documento = ? WHERE id = '" + data_id.getText().toString() + "'";
        sqLiteDatabase.execSQL(update, new Object[]{data_value.getText().toString()});
        Toast.makeText( getApplicationContext(), "Registro Actualizado", Toast.LENGTH_SHORT).show();
        // Reloading rebuilds every row from the table so the list reflects the stored value.
        loadList ();
    }

    public void deleteTask(View view) {
        View parent = (View) view.getParent();
        TextView data_id = parent.findViewById(R.id.data_id);
        // Deletes by the id shown in the row, then reloads so the row disappears.
        sqLiteDatabase.execSQL("DELETE FROM created_documentos WHERE id = '" + data_id.getText().toString() + "'");
        Toast.makeText(getApplicationContext(), "Registro Eliminado", Toast.LENGTH_SHORT).show();
        loadList ();
    }

    public class AdaptadorSelector extends ArrayAdapter<String> {
        ArrayList<String> ids;
        ArrayList<String> values;

        public AdaptadorSelector(Context context, int textViewResourceId, ArrayList<String> ids, ArrayList<String> values) {
            // The superclass gets values, so the row count is values.size(); ids must hold at
            // least as many entries at the same indexes.
            super(context,textViewResourceId,values);
            this.ids = ids;
            this.values = values;
        }
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            // A new row is inflated on every call and convertView is not reused.
            View row = inflater.inflate(R.layout.row_crud,null,false);
            TextView data_id = row.findViewById(R.id.data_id);
            EditText data_value = row.findViewById(R.id.data_value);

            data_id.setText( ids.get(position).toString() );
            data_value.setText( values.get(position).toString() );
            return(row);
        }
    }
}
