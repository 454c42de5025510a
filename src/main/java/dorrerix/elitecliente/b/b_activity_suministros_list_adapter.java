/*
 * Adapter for the supply list that binds each Product to a name, a quantity field and plus and
 * minus buttons. Each press changes the product's in-memory CartQuantity, writes it to
 * temporal_created_suministros for that suministro_id on the adapter's own writable connection,
 * and then refreshes the field. A quantity of zero is stored as an empty string, the same value
 * the checkbox screen reads as not selected.
 */
package dorrerix.elitecliente.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;

import java.util.ArrayList;

public class b_activity_suministros_list_adapter extends BaseAdapter {

    private Context context;
    /**
     * Same list instance the activity filled; quantity changes are made on these objects.
     */
    public ArrayList<Product> listProducts;
    /**
     * Opened in the constructor and closed by the activity's onDestroy.
     */
    SQLiteDatabase sqLiteDatabase;

    public b_activity_suministros_list_adapter(Context context, ArrayList<Product> listData) {
        this.context = context;
        this.listProducts = listData;
        _BDSQL _BDSQL = new _BDSQL(context, "_BDSQL", null, 1);
        sqLiteDatabase = _BDSQL.getWritableDatabase();
    }

    @Override
    public int getCount() {
        return listProducts.size();
    }

    @Override
    public Product getItem(int position) {
        return listProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are always 0 and are not used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ListViewHolder listViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.b_activity_suministros_list_adapter, parent, false);

            listViewHolder = new ListViewHolder();
            listViewHolder.ProductName = convertView.findViewById(R.id.ProductName);
            listViewHolder.btnPlus = convertView.findViewById(R.id.ib_addnew);
            listViewHolder.edTextQuantity = convertView.findViewById(R.id.editTextQuantity);
            listViewHolder.btnMinus = convertView.findViewById(R.id.ib_remove);
            convertView.setTag(listViewHolder);
        }

        else {
            listViewHolder = (ListViewHolder) convertView.getTag();
        }

        // Listeners are attached again on every bind so a recycled row acts on the product at its
        // current position.
        final Product product = getItem(position);
        listViewHolder.ProductName.setText(product.ProductName);
        listViewHolder.edTextQuantity.setText("" + product.CartQuantity);
        listViewHolder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateQuantity(product.SuministroId, position, listViewHolder.edTextQuantity, +1);
            }
        });
        listViewHolder.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateQuantity (product.SuministroId, position, listViewHolder.edTextQuantity, -1);
            }
        });
        return convertView;
    }

    private void updateQuantity(final int suministro_id, final int position, TextView edTextQuantity, int number) {
        final Product product = getItem(position);
        int updatedQuantity = 0;

        // Any positive number adds exactly one, not the value of number.
        if ( number > 0 ) { // Numero es mayor a cero?
                updatedQuantity = product.CartQuantity + 1;
                product.CartQuantity = updatedQuantity;
                String updatesuministro = "UPDATE temporal_created_suministros SET cantidad = '" + product.CartQuantity + "' WHERE suministro_id = '" + suministro_id + "'";
                sqLiteDatabase.execSQL(updatesuministro);
                Log.i("sql", updatesuministro);
            } else if ( (product.CartQuantity > 0) ) { // Cantidad mayor a cero?
                updatedQuantity = product.CartQuantity - 1;
                product.CartQuantity = updatedQuantity;
                // For example 1 minus one gives 0, which is stored as '' instead of '0'.
                if ("0".equals(String.valueOf( product.CartQuantity ) )) { //Minimo "" vacio
                    String update = "UPDATE temporal_created_suministros SET cantidad = '' WHERE suministro_id = '" + suministro_id + "'";
                    sqLiteDatabase.execSQL(update);
                    Log.i("sql", update);
                } else {
                    String updatesuministro = "UPDATE temporal_created_suministros SET cantidad = '" + product.CartQuantity + "' WHERE suministro_id = '" + suministro_id + "'";
                    sqLiteDatabase.execSQL(updatesuministro);
                    Log.i("sql", updatesuministro);
                }
            }
        // The field is rewritten even when nothing changed, such as minus at zero.
        edTextQuantity.setText("" + product.CartQuantity);
    }

    /**
     * Holds the supply id, its display name and the current quantity for one row.
     */
    static class Product {
        int SuministroId;
        String ProductName;
        int CartQuantity;

        public Product(Integer SuministroId, String ProductName, Integer CartQuantity) {
            this.SuministroId = SuministroId;
            this.ProductName = ProductName;
            this.CartQuantity = CartQuantity;
        }
    }

    public class ListViewHolder {
        TextView edTextQuantity;
        TextView ProductName;
        ImageButton btnMinus;
        ImageButton btnPlus;
    }
}
