/*
 * Holds the origin step of guide creation: one button picks the origin city and another picks the
 * origin point, both through b_activity_select_created_guides with getItem "1". The city button
 * needs the project (column 2 of temporal_created_guide_info) to be set, and the point button
 * needs column 3 of temporal_created_guide to be non-empty. When the view is built, the labels
 * come from columns 3 and 5 of temporal_created_guide_info. Once a point is set, the contact row
 * in temporal_created_cliente_empresas matching column 5 of temporal_created_guide fills the four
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

public class b_vp_1_crear_guia_origen extends Fragment {
    SQLiteDatabase sqLiteDatabase;

    Button btn_ciudad_origen;
    Button btn_punto_origen;

    /**
     * Contact name, department, address and phone of the chosen origin point; they keep their
     * layout text until a matching contact row is found.
     */
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.b_vp_1_crear_guia_origen, container, false);
        _BDSQL _BDSQL = new _BDSQL(getActivity(),"_BDSQL", null, 1);
        sqLiteDatabase = _BDSQL.getWritableDatabase();

        textView1 = view.findViewById(R.id.textView1);
        textView2 = view.findViewById(R.id.textView2);
        textView3 = view.findViewById(R.id.textView3);
        textView4 = view.findViewById(R.id.textView4);

        btn_ciudad_origen = view.findViewById(R.id.btn_ciudad_origen);
        btn_ciudad_origen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide_info", null);
                if(cursor.moveToFirst()){
                    // Column 2 is the value the first step shows on its project button, so the
                    // city picker opens only after a project was chosen.
                    if(cursor.getString(2)!=null){
                        Intent intent = new Intent(getActivity(), b_activity_select_created_guides.class);
                        intent.putExtra("identificador", "22");
                        intent.putExtra("activity_inicial", "b_vp_1_crear_guia_origen");
                        intent.putExtra("getItem", "1");
                        getActivity().startActivity(intent);
                    }else{
                        Toast.makeText(getActivity(), "Seleccione el proyecto!",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                cursor.close();
            }
        });

        btn_punto_origen = view.findViewById(R.id.btn_punto_origen);
        btn_punto_origen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check reads temporal_created_guide, not the info table used for the labels.
                Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide", null);
                if(cursor.moveToFirst()) {
                    // Null and empty string are handled in separate branches that show the same
                    // toast.
                    if (cursor.getString(3) != null) {
                        if (!"".equals(cursor.getString(3).toString())) {
                            Intent intent = new Intent(getActivity(), b_activity_select_created_guides.class);
                            intent.putExtra("identificador", "23");
                            intent.putExtra("activity_inicial", "b_vp_1_crear_guia_origen");
                            intent.putExtra("getItem", "1");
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

        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide_info", null);
        if(cursor.moveToFirst()){

            // A label is replaced only when its column is neither null nor empty.
            if(cursor.getString(3) != null && !"".equals(cursor.getString(3))) {
                btn_ciudad_origen.setText(cursor.getString(3));
            }
            // The contact details are looked up only after an origin point is stored.
            if(cursor.getString(5) != null  && !"".equals(cursor.getString(5)) ) {
                btn_punto_origen.setText(cursor.getString(5));

                Cursor cursor1 = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide", null);
                if(cursor1.moveToFirst()) {
                    // Column 5 of temporal_created_guide is passed as a bound argument to match
                    // cliente_empresa_id.
                    Cursor cursor2 = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_cliente_empresas WHERE cliente_empresa_id = ?", new String[]{cursor1.getString(5)});

                    // moveToFirst is called before each field and always returns to the same first
                    // row; with no matching contact, all four views keep their layout text.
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
                    // The cursors are closed innermost first, each within the branch that opened
                    // it.
                    cursor2.close();
                }
                cursor1.close();
            }
        }
        cursor.close();


        return view;
    }

    /**
     * Only calls super; all setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
