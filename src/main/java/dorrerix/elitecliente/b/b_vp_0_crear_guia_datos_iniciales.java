/*
 * Holds the first step of guide creation: two buttons that open b_activity_select_created_guides,
 * one to pick a company and one to pick a project. Each button sends an identificador code, its
 * own class name as activity_inicial and getItem "0". The project button works only once the first
 * row of temporal_created_guide_info has a non-null column 1; otherwise a toast asks for the
 * company. When the view is built, the buttons take their labels from columns 1 and 2 of that row.
 */
package dorrerix.elitecliente.b;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;

public class b_vp_0_crear_guia_datos_iniciales extends Fragment {
    SQLiteDatabase sqLiteDatabase;
    ProgressDialog dialog;

    Button btn_empresas;
    Button btn_proyectos;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.b_vp_0_crear_guia_datos_iniciales, container, false);
        // Opened here because the listeners and the label lookup below need a database before
        // onViewCreated runs.
        _BDSQL _BDSQL = new _BDSQL(getActivity(),"_BDSQL", null, 1);
        sqLiteDatabase = _BDSQL.getWritableDatabase();

        btn_empresas = view.findViewById(R.id.btn_empresas);
        btn_empresas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), b_activity_select_created_guides.class);
                // The company button sends code "20" without any precondition.
                intent.putExtra("identificador", "20");
                intent.putExtra("activity_inicial", "b_vp_0_crear_guia_datos_iniciales");
                intent.putExtra("getItem", "0");
                getActivity().startActivity(intent);
            }
        });

        btn_proyectos = view.findViewById(R.id.btn_proyectos);
        btn_proyectos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide_info", null);
                // With no row in the table, nothing happens on click: no toast and no navigation.
                if(cursor.moveToFirst()){
                    // Column 1 is the same value used as the company button's label below, so a
                    // labelled company button means the project picker may open.
                    if(cursor.getString(1)!=null){
                        Intent intent = new Intent(getActivity(), b_activity_select_created_guides.class);
                        // Code "21" marks the project request; apart from that, the extras are the
                        // same as the company button's.
                        intent.putExtra("identificador", "21");
                        intent.putExtra("activity_inicial", "b_vp_0_crear_guia_datos_iniciales");
                        intent.putExtra("getItem", "0");
                        getActivity().startActivity(intent);
                    }else{
                        Toast.makeText(getActivity(), "Seleccione la empresa!",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                cursor.close();
            }
        });

        // Restores the labels from the stored selection; when there is no row, or a column is
        // null, the button keeps its layout text.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide_info", null);
        if(cursor.moveToFirst()){
            if(cursor.getString(1) != null ) {
                btn_empresas.setText(cursor.getString(1));
            }
            if(cursor.getString(2) != null ) {
                btn_proyectos.setText(cursor.getString(2));
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opens the database again and replaces the field set in onCreateView; the listeners read
        // the field at click time, so they use this instance.
        _BDSQL _BDSQL = new _BDSQL(getActivity(),"_BDSQL", null, 1);
        sqLiteDatabase = _BDSQL.getWritableDatabase();
    }


}
