/*
 * Shows the supplies of the current guide with plus and minus quantity buttons. getProduct follows
 * the first temporal_created_guide row to its contenidos row and then to the matching
 * temporal_created_suministros rows, filling products. onCreate then hands that same list to the
 * adapter, which changes quantities in memory and in the table.
 */
package dorrerix.elitecliente.b;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;

import java.util.ArrayList;

public class b_activity_suministros extends AppCompatActivity {
    private ListView listView;
    ArrayList<b_activity_suministros_list_adapter.Product > products = new ArrayList<>();
    private b_activity_suministros_list_adapter listAdapter;
    SQLiteDatabase sqLiteDatabase;
    _BDSQL _BDSQL = new _BDSQL(b_activity_suministros.this, "_BDSQL", null, 1);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sqLiteDatabase = _BDSQL.getWritableDatabase();
        setContentView(R.layout.b_activity_suministros);
        // Fills products before the adapter is created; the adapter keeps the same list instance.
        getProduct();
        listView = findViewById(R.id.customListView);
        listAdapter = new b_activity_suministros_list_adapter (this, products);
        listView.setAdapter(listAdapter);
    }

    // Both connections, this screen's and its adapter's, stay open while the +/- buttons write.
    @Override
    protected void onDestroy() {
        sqLiteDatabase.close();
        // The adapter opens its own connection in its constructor, so it is closed here as well.
        listAdapter.sqLiteDatabase.close();
        super.onDestroy();
    }

    public void getProduct (){
        // SQLITE SELECT
        String sql = "SELECT * FROM temporal_created_guide";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            // Only the first guide row is used, and column 16 holds the contenido id.
            String sQueryContenido = "SELECT * FROM contenidos WHERE contenido_id = " + cursor.getString(16);
            Cursor cContenido = sqLiteDatabase.rawQuery(sQueryContenido, null);
            if (cContenido.moveToFirst()) {
                // Column 4 of contenidos is a comma-separated id list placed inside IN (...).
                String getSuministroID = cContenido.getString(4);
                String sQuerySuministro = "SELECT * FROM temporal_created_suministros WHERE suministro_id IN (" + getSuministroID + ")";
                Cursor cSuministro = sqLiteDatabase.rawQuery(sQuerySuministro, null);
                if (cSuministro.moveToFirst()) {
                    do {
                        // Builds each product from column 1 as id, 2 as name and 4 as quantity; an
                        // empty quantity string reads as 0 through getInt.
                        products.add(new b_activity_suministros_list_adapter.Product(cSuministro.getInt(1), cSuministro.getString(2), cSuministro.getInt(4)));
                        } while (cSuministro.moveToNext());
                }
                else{
                    // With no matching supplies the list stays empty and the adapter shows no
                    // rows.
                    Toast.makeText(getApplicationContext(), "No hay suministros disponibles", Toast.LENGTH_SHORT).show();
                }
                cSuministro.close();
            }
            cContenido.close();
        }
        cursor.close();
    }
}
