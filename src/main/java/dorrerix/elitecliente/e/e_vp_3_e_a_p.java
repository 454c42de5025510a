/*
 * Shows the guides in one state (estado_id "4", headed "En Acopio") from the local SQLite table
 * guides_tablero as a checkable list, narrowed by optional city and company filters that the
 * tablero activity stores in activity_data under this fragment's xclass key. onCreateView reads
 * those filters, builds parallel lists of guide ids, display texts and check flags, and hands them
 * to AdaptadorSelector. Each keystroke in the search box runs the same query again and rebuilds
 * the adapter with only the rows whose text contains the search string. The two selection buttons
 * save this fragment's context in activity_data before they open activity_select. A long press on
 * a row shows the guide's details and can open d_activity_nro_guia.
 */
package dorrerix.elitecliente.e;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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

import androidx.fragment.app.Fragment;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;
import dorrerix.elitecliente._global.activity_select;
import dorrerix.elitecliente.d.d_activity_nro_guia;

import java.util.ArrayList;

public class e_vp_3_e_a_p extends Fragment {
    Button btn_seleccion_ciudad,btn_seleccion_empresa;
    ListView numberList;
    AdaptadorSelector thadapter = null;
    EditText buscador_selector;
    String filtro_ciudad_tablero = "";
    String filtro_seleccion_empresa = "";
    String filtro_ciudad_valor = "", filtro_empresa_valor = "";
    SQLiteDatabase db;
    String operacion;
    String selector_id;
    String selector_value;
    /**
     * Header text. A count is added once rows load, for example "En Acopio (12)".
     */
    String text_estado = "En Acopio";
    /**
     * State value the guides query matches. It is also saved in activity_data before
     * activity_select opens.
     */
    String estado_id = "4";
    /**
     * Passed on as getItem to activity_select through activity_data, and to the detail activity as
     * an extra.
     */
    String getItem = "3";
    /**
     * Key stored in activity_data.activity2. The filters are read back under this key.
     */
    String xclass = "d_vp_3_e_a_p";
    /**
     * Column name placed into the city filter clause, which gives "AND ciudad_origen = ?".
     */
    String tipo_ciudad = "ciudad_origen";
    String tipo_ciudad2 = "Ciudad O";
    /**
     * Ids of the rows currently listed. It is refilled on each load and each search that returns
     * rows.
     */
    ArrayList<String> checked_masivo = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.e_vp_adapter, container, false);
        // Opens the helper's "_BDSQL" database, version 1, for writing. The click handlers and the
        // adapter use this same handle.
        db = new _BDSQL(getActivity(), "_BDSQL", null, 1).getWritableDatabase();
        /*  DATOS ENVIADOS POR LA ACTIVITY */
        Cursor columns = db.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'operacion'", null);
        // Only the first matching row is used. If none exists, operacion stays null.
        if (columns.moveToFirst()){ operacion = columns.getString(4); }

        final ArrayList ListId = new ArrayList();
        final ArrayList textos = new ArrayList();
        final ArrayList valores = new ArrayList();
        final TextView cabecera = rootView.findViewById(R.id.cabecera);
        cabecera.setText(text_estado);

        // Loads every activity_data row saved for this fragment. Column 3 is compared with the
        // filter names and column 4 is taken as the value.
        columns = db.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = '"+xclass+"'", null);
        if (columns.moveToFirst()){
            do{
                if("filtro_ciudad_tablero".equals(columns.getString(3))){
                    // A filter clause is set only when its row exists. The empty default adds
                    // nothing to the query, and filtroArgs then supplies no argument for it.
                    filtro_ciudad_tablero = "AND "+tipo_ciudad+" = ?";
                    filtro_ciudad_valor = columns.getString(4);
                }
                if("filtro_seleccion_empresa".equals(columns.getString(3))){
                    filtro_seleccion_empresa = "AND empresa = ?";
                    filtro_empresa_valor = columns.getString(4);
                }
            }while(columns.moveToNext());
        }
        /* PRIMEROS DATOS */
        numberList = rootView.findViewById(R.id.list_selector);
        numberList.setBackgroundColor(Color.parseColor("#78909C"));
        // The city clause comes before the company clause here, matching the order of arguments in
        // filtroArgs.
        columns = db.rawQuery("SELECT * FROM guides_tablero WHERE estado_id = '"+estado_id+"' "+filtro_ciudad_tablero+" "+filtro_seleccion_empresa, filtroArgs());
        if (columns.moveToFirst()){
            // Reset only when the query returns rows. With no rows the list gets no adapter and
            // the header keeps its plain text.
            checked_masivo = new ArrayList<>();
            do{
                ListId.add(columns.getString(1));
                String string_recortado = columns.getString(14).length() > 30 ? columns.getString(14).substring(0,30) : columns.getString(14);
                String string_recortado2 = columns.getString(14).length() > 30 ? "..." : "";
                String str = columns.getString(1)+" - T Serv: "+columns.getString(11)+"\n"
                        +columns.getString(3)+"\n"
                        +"Creacion: "+columns.getString(6)+"\n"
                        +"Recoleccion: "+columns.getString(7)+"\n"
                        +" Ciudad Origen: "+columns.getString(9)+"\n"
                        +"Ciudad Destino: "+columns.getString(10)+"\n"
                        +"Instr Especial: "+string_recortado+string_recortado2;
                textos.add(str);
                // Column 8 fills the list the adapter treats as check state, where "1" shows the
                // row checked.
                valores.add(columns.getString(8));
                checked_masivo.add(columns.getString(1));
            }while(columns.moveToNext());
            // The header shows the total found, for example "En Acopio (7)".
            cabecera.setText(text_estado+" ("+ListId.size()+")");
            // The three lists are parallel by position: id, display text and check flag of the
            // same row.
            thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, ListId, textos, valores);
            numberList.setAdapter(thadapter);
        }
        /* ACCIONES */
        /* BUSQUEDA */
        buscador_selector = rootView.findViewById(R.id.buscador_selector);
        buscador_selector.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /* LIMPIAR LISTAS */
                ArrayList ListId2 = new ArrayList();
                ArrayList textos2 = new ArrayList();
                ArrayList valores2 = new ArrayList();
                // Each change to the search text queries the database again instead of filtering
                // the lists already in memory. Check flags changed since the last load therefore
                // come from the table.
                Cursor columns2 = db.rawQuery("SELECT * FROM guides_tablero WHERE estado_id = '"+estado_id+"' "+filtro_ciudad_tablero+" "+filtro_seleccion_empresa, filtroArgs());
                if (columns2.moveToFirst()){
                    checked_masivo = new ArrayList<>();
                    do{
                        String string_recortado = columns2.getString(14).length() > 30 ? columns2.getString(14).substring(0,30) : columns2.getString(14);
                        String string_recortado2 = columns2.getString(14).length() > 30 ? "..." : "";
                        String str = columns2.getString(1)+" - T Serv: "+columns2.getString(11)+"\n"
                                +columns2.getString(3)+"\n"
                                +"Creacion: "+columns2.getString(6)+"\n"
                                +"Recoleccion: "+columns2.getString(7)+"\n"
                                +" Ciudad Origen: "+columns2.getString(9)+"\n"
                                +"Ciudad Destino: "+columns2.getString(10)+"\n"
                                +"Instr Especial: "+string_recortado+string_recortado2;
                        // The match is case-insensitive against the whole built text, so it can
                        // hit the id, company, dates or cities. An empty search matches every row.
                        if ((str.toLowerCase()).contains(s.toString().toLowerCase())) {
                            ListId2.add(columns2.getString(1));
                            textos2.add(str);
                            valores2.add(columns2.getString(8));
                            checked_masivo.add(columns2.getString(1));
                        }
                    }while(columns2.moveToNext());
                }
                columns2.close();
                // ListId is the unfiltered list from the first load. When the counts differ, for
                // example 12 against 3, the header reads "En Acopio(12), Filtro (3)".
                if(ListId.size() != ListId2.size()){
                    cabecera.setText(text_estado+"("+String.valueOf(ListId.size())+"), Filtro ("+ListId2.size()+")");
                }else{
                    cabecera.setText(text_estado+"("+String.valueOf(ListId.size())+")");
                }
                // A new adapter is built over the filtered lists, so row positions refer to
                // ListId2, textos2 and valores2.
                thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, ListId2, textos2, valores2);
                numberList.setAdapter(thadapter);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable editable) { }
        });
        /* BOTONES SELECCION */
        btn_seleccion_ciudad = rootView.findViewById(R.id.btn_seleccion_ciudad);
        btn_seleccion_ciudad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears earlier choices held under identificador '4', the value also passed to
                // activity_select below.
                db.execSQL("DELETE FROM temporal_select WHERE identificador = '4'");
                // These deletes do not filter on activity2, so they remove the entries of every
                // fragment under e_activity_tablero. After the inserts, exactly one row per
                // variable remains, and it belongs to this fragment.
                db.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                db.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                db.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");
                db.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','getItem','"+getItem+"')");
                db.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','estado_id','"+estado_id+"')");
                db.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','activity2','"+xclass+"')");
                Intent pantalla = new Intent(getActivity(), activity_select.class);
                pantalla.putExtra("accion", "btn_seleccion_ciudad");
                pantalla.putExtra("activity_inicial", "e_activity_tablero");
                pantalla.putExtra("identificador", "4");
                startActivity(pantalla);
            }
        });
        btn_seleccion_empresa = rootView.findViewById(R.id.btn_seleccion_empresa);
        btn_seleccion_empresa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the city button, but it uses identificador '5' and the action
                // btn_seleccion_empresa.
                db.execSQL("DELETE FROM temporal_select WHERE identificador = '5'");
                db.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                db.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                db.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");
                db.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','getItem','"+getItem+"')");
                db.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','estado_id','"+estado_id+"')");
                db.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','activity2','"+xclass+"')");
                Intent pantalla = new Intent(getActivity(), activity_select.class);
                pantalla.putExtra("accion", "btn_seleccion_empresa");
                pantalla.putExtra("activity_inicial", "e_activity_tablero");
                pantalla.putExtra("identificador", "5");
                startActivity(pantalla);
            }
        });
        return rootView;
    }

    /**
     * Only calls the superclass. All setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /* SUBCLASE PARA GENERAR LA LISTA VISUAL */
    public class AdaptadorSelector extends ArrayAdapter<String>{
        /**
         * Guide ids. This list is also the ArrayAdapter's backing list, so its size gives the row
         * count.
         */
        ArrayList<String> value;
        ArrayList<String> text;
        /**
         * Check flags per position, "1" or otherwise. The checkbox handler updates it in place.
         */
        ArrayList<String> checked;

        /**
         * The three lists must be the same length. getView reads text and checked at the position
         * of value.
         */
        public AdaptadorSelector(Context contexto, int textViewResourceId, ArrayList<String> value, ArrayList<String> text, ArrayList<String> checked) {
            super(contexto, textViewResourceId, value);
            this.value = value;
            this.text = text;
            this.checked = checked;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each listener
            // captures its own position.
            View item = getLayoutInflater().inflate(R.layout.selector_tablero, null,false);
            TextView textview = item.findViewById(R.id.text);
            final CheckBox checkbox = item.findViewById(R.id.checkBox);

            // A tap only records the row's id and text in the fragment fields. Nothing else reacts
            // to it here.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selector_id = value.get(position);
                    selector_value = text.get(position);
                }
            });
            item.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View arg0) {
                    // The id is resolved again from the table so the dialog shows columns that the
                    // row text leaves out.
                    selector_id = value.get(position);
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrates for 500 milliseconds.
                    vibrator.vibrate(500);
                    Cursor columns = db.rawQuery("SELECT * FROM guides_tablero WHERE guide_id = ?", new String[]{String.valueOf(selector_id)});
                    // If the guide id is no longer in guides_tablero, no dialog appears.
                    if (columns.moveToFirst()){
                        AlertDialog.Builder Mensajes = new AlertDialog.Builder(getContext());
                        Mensajes.setTitle("Guia Nro "+selector_id);
                        Mensajes.setIcon(R.drawable.ic_search);
                        Mensajes
                                .setMessage("Empresa:\n"+columns.getString(columns.getColumnIndex("empresa"))+"\n"
                                        +"Creacion: "+columns.getString(columns.getColumnIndex("creacion"))+"\n"
                                        +"Recolecc: "+columns.getString(columns.getColumnIndex("recoleccion"))+"\n"
                                        +"Origen: "+columns.getString(columns.getColumnIndex("ciudad_origen_nombre"))+"\n"
                                        +"Destino: "+columns.getString(columns.getColumnIndex("ciudad_destino_nombre"))+"\n"
                                        +"Tipo Servicio: "+columns.getString(columns.getColumnIndex("tipo_servicio"))+"\n"
                                        +"Instruccion especial:\n"+columns.getString(columns.getColumnIndex("instruccion_especial"))+"\n"
                                        +"Estiba Origen: "+columns.getString(columns.getColumnIndex("estiba_origen"))+"\n"
                                        +"Estiba Destino: "+columns.getString(columns.getColumnIndex("estiba_destino"))+"\n"+"\n"
                                        +"Mas informacion?")
                                .setCancelable(false)
                                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Dropping and recreating respuesta_json from the
                                        // statement in _Globalv leaves the table empty before the
                                        // detail activity starts.
                                        db.execSQL("DROP TABLE IF EXISTS respuesta_json");
                                        _Globalv global = new _Globalv();
                                        db.execSQL(global.created_respuesta_json);
                                        /* NUEVO LLAMADO AL ACTIVITY */
                                        Intent pantalla = new Intent(getActivity(), d_activity_nro_guia.class);
                                        pantalla.putExtra("accion", "e_activity_tablero");
                                        pantalla.putExtra("activity_inicial", "e_activity_tablero");
                                        // selector_id is read when the button is pressed. It holds
                                        // the id from the most recent tap, long press or checkbox
                                        // on any row.
                                        pantalla.putExtra("guia_id", selector_id);
                                        pantalla.putExtra("getItem", getItem);
                                        startActivity(pantalla);
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog title = Mensajes.create();
                        title.show();
                    }
                    // Returns false, so the long press is not reported as consumed.
                    return false;
                }
            });
            checkbox.setOnClickListener(new  View.OnClickListener() {
                public void onClick(View v) {
                    selector_id = value.get(position);
                    selector_value = text.get(position);
                    // Writes the flag to the in-memory list and then to guides_tablero. This keeps
                    // redrawn rows and later queries, including search, in agreement.
                    checked.set(position, checkbox.isChecked() ? "1" : "0");
                    if(checkbox.isChecked()){
                        db.execSQL("UPDATE guides_tablero SET selected = '1' WHERE guide_id = ?", new Object[]{String.valueOf(selector_id)});
                    }else{
                        db.execSQL("UPDATE guides_tablero SET selected = '0' WHERE guide_id = ?", new Object[]{String.valueOf(selector_id)});
                    }
                }
            });
            /* ES IMPORTANTE AQUI CARGAR DE NUEVO EL CHECK */
            if("1".equals(checked.get(position))){
                // The check state is rebuilt from the checked list on every call because each row
                // is inflated fresh, so nothing carries over from an earlier row. Toggling the box
                // writes to guides_tablero and to this list.
                checkbox.setChecked(true);
            }else{
                // Explicitly unchecks, so a row whose flag is anything other than "1", including
                // null, shows empty.
                checkbox.setChecked(false);
            }
            textview.setText(text.get(position));
            return item;
        }
    }

    /** The saved filter values, in the order of their placeholders in the guides query. */
    private String[] filtroArgs() {
        ArrayList<String> args = new ArrayList<>();
        // Example: with only the company filter set, the result is just {company value}. With both
        // set, it is {city value, company value}.
        if (!filtro_ciudad_tablero.isEmpty()) {
            args.add(filtro_ciudad_valor);
        }
        if (!filtro_seleccion_empresa.isEmpty()) {
            args.add(filtro_empresa_valor);
        }
        // With no filter set, the result is an empty array, matching a query that has no
        // placeholders.
        return args.toArray(new String[0]);
    }
}
