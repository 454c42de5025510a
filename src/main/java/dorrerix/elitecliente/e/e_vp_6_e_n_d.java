/*
 * Shows one tab of a guide board that lists the local SQLite guides in state 8, optionally
 * narrowed by a city and a company filter stored in activity_data under this tab's activity2 key.
 * onCreateView opens the database, reads the saved filters, fills the list and wires a search box
 * that re-runs the same query and keeps rows whose display text contains the typed string. The
 * city and company buttons replace the navigation rows in activity_data before opening
 * activity_select. The inner adapter shares the database and the selector_id and selector_value
 * fields with the fragment: checkbox clicks write the selected flag back to guides_tablero, and a
 * long press shows the guide's details and can open d_activity_nro_guia.
 */
package dorrerix.elitecliente.e;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;
import dorrerix.elitecliente._global.activity_select;
import dorrerix.elitecliente.d.d_activity_nro_guia;

import java.util.ArrayList;

public class e_vp_6_e_n_d extends Fragment {
    /**
     * Opened writable in onCreateView and shared by every listener and the adapter, because clicks
     * delete, insert and update rows as well as read them.
     */
    SQLiteDatabase sqLiteDatabase;
    ListView numberList;
    EditText buscador_selector;
    Button btn_seleccion_ciudad,btn_seleccion_empresa;
    AdaptadorSelector thadapter = null;
    /**
     * Both start empty so the query adds no condition; when set, each holds a whole "AND column =
     * 'escaped value'" clause appended after the estado_id condition.
     */
    String filtro_ciudad_tablero = "",filtro_seleccion_empresa = "";
    /**
     * Fixed values for this tab: header label, the estado_id matched in guides_tablero, the
     * getItem value sent to the next screens, and the activity2 key under which this tab's rows in
     * activity_data are read and written.
     */
    String text_estado = "En Novedad Destino",estado_id = "8",getItem="6",xclass="d_vp_6_e_n_d";
    /**
     * Replaced with a new list on every query, so it holds only the guide ids of the rows matched
     * by the latest load or search.
     */
    ArrayList<String> checked_masivo = new ArrayList<String>();

    /**
     * tipo_ciudad is the guides_tablero column the city filter is compared with; selector_id and
     * selector_value hold the id and display text of the row last clicked, long-pressed or
     * checked.
     */
    String operacion,tipo_ciudad = "ciudad_destino",tipo_ciudad2 = "Ciudad D",selector_value,selector_id;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.e_vp_adapter, container, false);

        // The helper is given the database name and version 1.
        sqLiteDatabase = new _BDSQL(this.getActivity(), "_BDSQL", null, 1).getWritableDatabase();

        // Column 3 of activity_data is the variable name and column 4 its value, the layout the
        // filter loop below also relies on; if no row matches, operacion stays null.
        Cursor datos = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'operacion'", null);
        if (datos.moveToFirst()) {
            operacion = datos.getString(4);
        }
        datos.close();

        // Three parallel lists: index i of each belongs to the same guide (id, display text,
        // selected flag), and the adapter depends on them staying the same length.
        ArrayList<String> ListId = new ArrayList<String>();
        ArrayList<String> ListSel = new ArrayList<String>();
        ArrayList<String> selected_activo = new ArrayList<String>();

        final TextView cabecera = v.findViewById(R.id.cabecera);
        cabecera.setText(text_estado);

        // Stored filters (city / company) for this tab
        datos = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = '"+xclass+"'", null);
        // Each matching row may set one filter; if the key appears twice, the later row wins.
        // sqlEscapeString quotes the value and doubles inner quotes, so O'Neil becomes 'O''Neil'
        // in the clause.
        if (datos.moveToFirst()) {
            do {
                if ("filtro_ciudad_tablero".equals(datos.getString(3))) {
                    filtro_ciudad_tablero = "AND "+tipo_ciudad+" = " + DatabaseUtils.sqlEscapeString(String.valueOf(datos.getString(4)));
                }
                if ("filtro_seleccion_empresa".equals(datos.getString(3))) {
                    filtro_seleccion_empresa = "AND empresa = " + DatabaseUtils.sqlEscapeString(String.valueOf(datos.getString(4)));
                }
            } while (datos.moveToNext());
        }
        datos.close();

        numberList = v.findViewById(R.id.list_selector);
        numberList.setBackgroundColor(Color.parseColor("#78909C"));

        // With only a city filter of Cali this runs "... WHERE estado_id = '8' AND ciudad_destino
        // = 'Cali' " (the empty company clause leaves a trailing space).
        datos = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE estado_id = '" + estado_id + "' " + filtro_ciudad_tablero+" "+filtro_seleccion_empresa , null);
        // With no matching rows no adapter is set, the list stays empty and the header keeps the
        // plain label with no count.
        if (datos.moveToFirst()) {
            checked_masivo = new ArrayList<String>();
            do {

                String instrucciones2="";
                // Column 14 holds the special instruction; text longer than 30 characters is cut
                // to its first 30 plus "...", so a 45-character note shows 33 characters.
                if(datos.getString(14).length()>30){
                    instrucciones2 = ""+datos.getString(14).substring(0,30)+"...";
                }else instrucciones2 = ""+datos.getString(14);

                ListId.add(datos.getString(1));
                // Display text is built from fixed column positions (1 id, 11 service type, 3, 6
                // creation, 7 pickup, 9 origin, 10 destination); column 8 is the selected flag
                // kept in a separate list.
                ListSel.add(""+datos.getString(1)+" - T Serv: "+datos.getString(11)+"\n"+datos.getString(3)+"\nCreacion: "+datos.getString(6)+"\nRecoleccion: "+datos.getString(7)+"\n Ciudad Origen: "+datos.getString(9)+"\nCiudad Destino: "+datos.getString(10)+"\nInstr Especial: "+instrucciones2);
                selected_activo.add(datos.getString(8));
                checked_masivo.add(datos.getString(1));
            } while (datos.moveToNext());

            // For 12 guides the header reads "En Novedad Destino (12)".
            cabecera.setText(text_estado+" ("+ListId.size()+")");
            thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, ListId,ListSel,selected_activo);
            numberList.setAdapter(thadapter);
        }
        datos.close();

        buscador_selector = v.findViewById(R.id.buscador_selector);
        buscador_selector.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<String> ListId2 = new ArrayList<String>();
                ArrayList<String> ListSel2 = new ArrayList<String>();
                ArrayList<String> selected_activo2 = new ArrayList<String>();

                Cursor datos2 = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE estado_id = '" + estado_id + "' " + filtro_ciudad_tablero+" "+filtro_seleccion_empresa , null);
                if (datos2.moveToFirst()) {
                    checked_masivo = new ArrayList<String>();
                    do {
                        String instrucciones2="";
                        if(datos2.getString(14).length()>30){
                            instrucciones2 = ""+datos2.getString(14).substring(0,30)+"...";
                        }else instrucciones2 = ""+datos2.getString(14);

                        String sel_1 = ""+datos2.getString(1)+" - T Serv: "+datos2.getString(11)+"\n"+datos2.getString(3)+"\nCreacion: "+datos2.getString(6)+"\nRecoleccion: "+datos2.getString(7)+"\n Ciudad Origen: "+datos2.getString(9)+"\nCiudad Destino: "+datos2.getString(10)+"\nInstr Especial: "+instrucciones2;
                        if(sel_1.toLowerCase().contains(String.valueOf(s).toLowerCase())){
                            ListId2.add(datos2.getString(1));
                            ListSel2.add(sel_1);
                            selected_activo2.add(datos2.getString(8));
                            checked_masivo.add(datos2.getString(1));
                        }
                    } while (datos2.moveToNext());
                }
                datos2.close();
                // The total comes from the first load, captured as ListId. With 12 guides and 3
                // matches the header reads "En Novedad Destino(12), Filtro (3)"; unlike the first
                // load, no space precedes the parenthesis.
                if (ListId.size() != ListId2.size()){
                    cabecera.setText(text_estado+"("+ListId.size()+"), Filtro ("+ListId2.size()+")");
                }else cabecera.setText(text_estado+"("+ListId.size()+")");
                // A new adapter replaces the old one on each change, so list rows are rebuilt from
                // the new parallel lists.
                thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, ListId2,ListSel2,selected_activo2);
                numberList.setAdapter(thadapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_seleccion_ciudad = v.findViewById(R.id.btn_seleccion_ciudad);
        btn_seleccion_ciudad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears earlier temporal_select rows for identifier 4 and deletes then reinserts
                // the three navigation rows, so e_activity_tablero keeps one row for each
                // variable. The deletes do not match on activity2, so these rows left by any other
                // tab are removed too.
                sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '4'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','getItem','" + getItem + "')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','estado_id','" + estado_id + "')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','activity2','" + xclass + "')");
                // The identificador extra repeats the 4 whose temporal_select rows were just
                // cleared.
                Intent intent = new Intent(getActivity(), activity_select.class);
                intent.putExtra("accion", "btn_seleccion_ciudad");
                intent.putExtra("activity_inicial","e_activity_tablero");
                intent.putExtra("identificador", "4");
                startActivity(intent);
            }
        });

        btn_seleccion_empresa = v.findViewById(R.id.btn_seleccion_empresa);
        btn_seleccion_empresa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the city button, using identifier 5 and the company action.
                sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '5'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','getItem','" + getItem + "')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','estado_id','" + estado_id + "')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','activity2','" + xclass + "')");
                Intent intent = new Intent(getActivity(), activity_select.class);
                intent.putExtra("accion", "btn_seleccion_empresa");
                intent.putExtra("activity_inicial","e_activity_tablero");
                intent.putExtra("identificador", "5");
                startActivity(intent);
            }
        });

        return v;
    }

    /**
     * Only calls the superclass; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * The base ArrayAdapter gets the id list, so the row count is the number of ids; text and
     * checked are read by the same position and must be at least that long.
     */
    public class AdaptadorSelector extends ArrayAdapter<String> {
        ArrayList<String> value;
        ArrayList<String> text;
        ArrayList<String> checked;

        /**
         * The lists are kept as given, so a change made through checked is seen by later getView
         * calls on this adapter.
         */
        public AdaptadorSelector(Context context, int resource, ArrayList<String> Id, ArrayList<String> Sel, ArrayList<String> Sel2) {
            super(context, resource, Id);
            value = Id;
            text = Sel;
            checked = Sel2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each row's
            // listeners capture their own position, text view and checkbox.
            View item = getLayoutInflater().inflate(R.layout.selector_tablero, null, false);
            TextView textView = item.findViewById(R.id.text);
            CheckBox checkBox = item.findViewById(R.id.checkBox);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A plain click only records the row's id and text in the fragment fields.
                    selector_id = value.get(position);
                    selector_value = text.get(position);
                }
            });

            // Long press shows the guide details and offers to open the full guide screen
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press vibrates for 500 ms, looks the guide up by escaped id and shows
                    // a non-cancelable dialog; it returns false, so the press is not reported as
                    // consumed.
                    selector_id = value.get(position);
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);

                    // This lookup reads columns by name, unlike the list query, which reads them
                    // by position.
                    Cursor datos = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE guide_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(selector_id)), null);
                    // If the id is not found, nothing is shown.
                    if (datos.moveToFirst()) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Guia Nro " + selector_id);
                        builder.setIcon(R.drawable.ic_search);
                        builder.setMessage("Empresa:\n" + datos.getString(datos.getColumnIndex("empresa")) + "\nCreacion: " + datos.getString(datos.getColumnIndex("creacion")) +
                                "\nRecolecc: " + datos.getString(datos.getColumnIndex("recoleccion")) +
                                "\nOrigen: " + datos.getString(datos.getColumnIndex("ciudad_origen_nombre")) +
                                "\nDestino: " + datos.getString(datos.getColumnIndex("ciudad_destino_nombre")) +
                                "\nTipo Servicio: " + datos.getString(datos.getColumnIndex("tipo_servicio")) +
                                "\nInstruccion especial:\n" + datos.getString(datos.getColumnIndex("instruccion_especial")) +
                                "\nEstiba Origen: " + datos.getString(datos.getColumnIndex("estiba_origen")) +
                                "\nEstiba Destino: " + datos.getString(datos.getColumnIndex("estiba_destino")) +
                                "\n\nMas informacion?");
                        // "Si" drops respuesta_json, recreates it from the statement held in
                        // created_respuesta_json, then opens d_activity_nro_guia with the guide id
                        // and this tab's getItem.
                        builder.setCancelable(false).setPositiveButton("Si", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS respuesta_json");
                                sqLiteDatabase.execSQL(new _Globalv().created_respuesta_json);
                                Intent intent = new Intent(getActivity(), d_activity_nro_guia.class);
                                intent.putExtra("accion", "e_activity_tablero");
                                intent.putExtra("activity_inicial","e_activity_tablero");
                                intent.putExtra("guia_id", selector_id);
                                intent.putExtra("getItem", getItem);
                                startActivity(intent);
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            // "No" only closes the dialog.
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    return false;
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selector_id = value.get(position);
                    selector_value = text.get(position);

                    // The flag goes to the database and to the in-memory checked list that a
                    // redrawn row reads.
                    checked.set(position, checkBox.isChecked() ? "1" : "0");
                    if (checkBox.isChecked()) {
                        // The update targets the row by its escaped id.
                        sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '1' WHERE guide_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(selector_id)));
                    } else sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '0' WHERE guide_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(selector_id)));
                }
            });
            // Restores the checkbox from the in-memory flag so a redrawn row shows the saved
            // state; any value other than "1", including null, shows unchecked.
            if ("1".equals(checked.get(position))) {
                checkBox.setChecked(true);
            } else checkBox.setChecked(false);

            // The row shows the display text built when the list was loaded, not a fresh read of
            // the database.
            textView.setText(text.get(position));
            return (item);
        }
    }
}
