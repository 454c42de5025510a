/*
 * Holds the destination step of guide creation: one button picks the destination city and another
 * picks the destination point, both through b_activity_select_created_guides with getItem "2".
 * Both checks read temporal_created_guide: the city button needs column 3 non-empty, and the point
 * button needs column 4 non-empty. When the view is built, the labels come from columns 4 and 6 of
 * temporal_created_guide_info. Once a point is set, the contact row in
 * temporal_created_cliente_empresas matching column 6 of temporal_created_guide fills the four
 * text views.
 */
package dorrerix.elitecliente.b;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;

public class b_vp_2_crear_guia_destino extends Fragment {
    SQLiteDatabase sqLiteDatabase;

    Button btn_ciudad_destino;
    Button btn_punto_destino;

    /**
     * Contact name, department, address and phone of the chosen destination point, filled only
     * when a matching contact row exists.
     */
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.b_vp_2_crear_guia_destino, container, false);
        _BDSQL _BDSQL = new _BDSQL(getActivity(),"_BDSQL", null, 1);
        sqLiteDatabase = _BDSQL.getWritableDatabase();

        textView1 = view.findViewById(R.id.textView1);
        textView2 = view.findViewById(R.id.textView2);
        textView3 = view.findViewById(R.id.textView3);
        textView4 = view.findViewById(R.id.textView4);

        btn_ciudad_destino = view.findViewById(R.id.btn_ciudad_destino);
        btn_ciudad_destino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination city button checks column 3 of temporal_created_guide, the same
                // column and toast text as the origin point button in b_vp_1_crear_guia_origen.
                Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide", null);
                if(cursor.moveToFirst()) {
                    // Null and empty string are handled in separate branches that show the same
                    // toast; with no row, nothing happens.
                    if (cursor.getString(3) != null) {
                        if (!"".equals(cursor.getString(3).toString())) {
                            Intent intent = new Intent(getActivity(), b_activity_select_created_guides.class);
                            // Code "24" goes out with activity_inicial set to the origin
                            // fragment's name and getItem "2", as written.
                            intent.putExtra("identificador", "24");
                            intent.putExtra("activity_inicial", "b_vp_1_crear_guia_origen");
                            intent.putExtra("getItem", "2");
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "Ciudad origen no seleccionada!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Ciudad origen no seleccionada!", Toast.LENGTH_SHORT).show();
                    }
                }
                cursor.close();
            }
        });

        btn_punto_destino = view.findViewById(R.id.btn_punto_destino);
        btn_punto_destino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination point button checks column 4 of temporal_created_guide, so the
                // city must be stored before the point picker opens.
                Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide", null);
                if(cursor.moveToFirst()) {
                    if (cursor.getString(4) != null) {
                        if (!"".equals(cursor.getString(4).toString())) {
                            Intent intent = new Intent(getActivity(), b_activity_select_created_guides.class);
                            // Code "25" marks the destination point request; the other extras
                            // match the city button's.
                            intent.putExtra("identificador", "25");
                            intent.putExtra("activity_inicial", "b_vp_1_crear_guia_origen");
                            intent.putExtra("getItem", "2");
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "Ciudad destino no seleccionada!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Ciudad destino no seleccionada!", Toast.LENGTH_SHORT).show();
                    }
                }
                cursor.close();
            }
        });

        // Labels are restored from the info table; a null or empty column leaves the layout text
        // in place.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide_info", null);
        if(cursor.moveToFirst()){
            if(cursor.getString(4) != null && !"".equals(cursor.getString(4))) {
                btn_ciudad_destino.setText(cursor.getString(4));
            }
            // The contact lookup runs only after a destination point is stored.
            if(cursor.getString(6) != null && !"".equals(cursor.getString(6)) ) {
                btn_punto_destino.setText(cursor.getString(6));

                Cursor cursor1 = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide", null);
                if(cursor1.moveToFirst()) {
                    // Column 6 of temporal_created_guide is bound as the cliente_empresa_id to
                    // match, whereas the origin step uses column 5.
                    Cursor cursor2 = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_cliente_empresas WHERE cliente_empresa_id = ?", new String[]{cursor1.getString(6)});

                    // Each moveToFirst returns to the same first row; with no match, all four
                    // views keep their layout text.
                    if (cursor2.moveToFirst()) {
                        // Columns 5 and 6 are joined with one space, e.g. "first" and "last" give
                        // "Nombre Contacto:\nfirst last".
                        textView1.setText("Nombre Contacto:\n" + cursor2.getString(5) + " " + cursor2.getString(6));
                    }

                    if (cursor2.moveToFirst()) {
                        textView2.setText("Dependencia:\n" + cursor2.getString(7));
                    }

                    if (cursor2.moveToFirst()) {
                        textView3.setText("Direccion:\n" + cursor2.getString(8));
                    }

                    if (cursor2.moveToFirst()) {
                        textView4.setText("Telefono:\n" + cursor2.getString(9));
                    }
                    // The inner cursors are closed innermost first, and the outer one after the
                    // whole block.
                    cursor2.close();
                }
                cursor1.close();
            }
        }
        cursor.close();
        return view;
    }

    /**
     * Only calls super; the database and views are all set up in onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
