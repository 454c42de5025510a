/*
 * Lists the guides in the state labelled "En Ruta Origen" (estado_id "2") from the local SQLite
 * table guides_tablero, narrowed by city and company filters saved in activity_data under this
 * class's name. onCreateView reads those filters, runs the query and fills three parallel lists
 * (guide id, display text, selected flag) that feed AdaptadorSelector. The search box re-runs the
 * same query and keeps rows whose text contains the typed string, while the two filter buttons
 * save the current page and state to activity_data before opening the selector screen. Each row's
 * checkbox writes its flag back to guides_tablero, and a long press shows the guide's details with
 * an option to open its detail screen.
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

public class e_vp_1_e_r_o extends Fragment {

    ListView numberList;

    /**
     * selector_id and selector_value hold the id and display text of the row last tapped,
     * long-pressed or ticked; the long-press dialog's "Si" handler reads selector_id when pressed.
     */
    String selector_id, selector_value, operacion;

    SQLiteDatabase sqLiteDatabase;

    AdaptadorSelector thadapter = null;

    EditText buscador_selector;

    Button btn_seleccion_ciudad, btn_seleccion_empresa;

    /**
     * Both filter fragments start empty, so the query has no extra clauses until a saved filter
     * row is found; xclass is the activity2 tag under which this fragment's filters and context
     * rows are stored.
     */
    String filtro_ciudad_tablero= "", filtro_seleccion_empresa= "", text_estado="En Ruta Origen", estado_id="2", getItem="1", xclass = "e_vp_1_e_r_o";
    String filtro_ciudad_valor = "", filtro_empresa_valor = "";

    /**
     * Names the guides_tablero column the city filter is compared with, so a saved city restricts
     * guides by origin city.
     */
    String tipo_ciudad = "ciudad_origen";

    /**
     * Refilled with the guide ids of the rows currently listed, replaced only when a query returns
     * rows; if a query returns none, the previous list is kept.
     */
    ArrayList<String> checked_masivo = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.e_vp_adapter, container,
                false);

        // A writable handle is opened because the button and checkbox handlers write to
        // activity_data, temporal_select and guides_tablero through this same field.
        sqLiteDatabase = new _BDSQL(getActivity(), "_BDSQL", null, 1).getWritableDatabase();

        // Columns are read by position: in activity_data, index 3 is the variable name and index 4
        // its value. If no row matches, operacion stays null.
        Cursor cdata = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'operacion'", null);
        if (cdata.moveToFirst()) {
            operacion = cdata.getString(4);
        }

        // The three lists are parallel, with index i describing the same guide in each, and
        // AdaptadorSelector relies on that alignment.
        ArrayList<String> ListId = new ArrayList<String>();
        ArrayList<String> ListValue = new ArrayList<String>();
        ArrayList<String> ListChecked = new ArrayList<String>();

        TextView cabecera = rootView.findViewById(R.id.cabecera);
        cabecera.setText(text_estado);

        // Every activity_data row tagged with this class is scanned, and a matching variable name
        // turns its filter on with the stored value.
        Cursor cfiltros = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = '"+xclass+"'", null);
        if (cfiltros.moveToFirst()) {
            do {
                if("filtro_ciudad_tablero".equals(cfiltros.getString(3))){
                    filtro_ciudad_tablero = "AND "+tipo_ciudad+" = ?";
                    filtro_ciudad_valor = cfiltros.getString(4);
                }
                if("filtro_seleccion_empresa".equals(cfiltros.getString(3))){
                    filtro_seleccion_empresa = "AND empresa = ?";
                    filtro_empresa_valor = cfiltros.getString(4);
                }
            } while (cfiltros.moveToNext());
        }

        numberList = rootView.findViewById(R.id.list_selector);
        numberList.setBackgroundColor(Color.parseColor("#78909C"));

        // With both filters saved, the statement becomes "... WHERE estado_id = '2' AND
        // ciudad_origen = ? AND empresa = ?", and filtroArgs supplies [city value, company value]
        // in that order. With neither, it supplies an empty array.
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE estado_id = '"+estado_id+"' "+filtro_ciudad_tablero+" "+filtro_seleccion_empresa, filtroArgs());
        if (c.moveToFirst()) {
            checked_masivo = new ArrayList<String>();
            do {
                // Column 14 holds the special-instruction text. A 45-character text is cut to its
                // first 30 characters plus "...", while 30 characters or fewer are shown whole.
                String preview= c.getString(14).length() > 30?c.getString(14).substring(0,30):c.getString(14);
                preview += c.getString(14).length() > 30?"...":"";
                ListId.add(c.getString(1));
                // Column 1 is the guide id and leads the display text. Column 8 is the selected
                // flag that drives the row's checkbox.
                ListValue.add(c.getString(1)+" - T Serv: "+c.getString(11)+"\n"+c.getString(3)+"\nCreacion: "+c.getString(6)+"\nRecoleccion: "+c.getString(7)+"\n Ciudad Origen: "+c.getString(9)+"\nCiudad Destino: "+c.getString(10)+"\nInstr Especial: "+preview);
                ListChecked.add(c.getString(8));
                checked_masivo.add(c.getString(1));
            } while (c.moveToNext());
            // The count and the adapter are set only when rows exist. With none, the header keeps
            // the bare label and the list gets no adapter.
            cabecera.setText(text_estado+" ("+ListId.size()+")");
            thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, ListId, ListValue, ListChecked);
            numberList.setAdapter(thadapter);
        }

        buscador_selector = rootView.findViewById(R.id.buscador_selector);
        buscador_selector.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Each keystroke re-queries the database instead of filtering ListValue, so the
                // rows pick up selected flags written by the checkboxes since the page opened.
                ArrayList<String> ListIdFiltro = new ArrayList<String>();
                ArrayList<String> ListValueFiltro = new ArrayList<String>();
                ArrayList<String> ListCheckedFiltro = new ArrayList<String>();

                Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE estado_id = '"+estado_id+"' "+filtro_ciudad_tablero+" "+filtro_seleccion_empresa, filtroArgs());
                if (c.moveToFirst()) {
                    checked_masivo = new ArrayList<String>();
                    do {
                        String preview= c.getString(14).length() > 30?c.getString(14).substring(0,30):c.getString(14);
                        preview += c.getString(14).length() > 30?"...":"";
                        String cadenaValue = c.getString(1)+" - T Serv: "+c.getString(11)+"\n"+c.getString(3)+"\nCreacion: "+c.getString(6)+"\nRecoleccion: "+c.getString(7)+"\n Ciudad Origen: "+c.getString(9)+"\nCiudad Destino: "+c.getString(10)+"\nInstr Especial: "+preview;
                        // Matching is a case-insensitive substring test on the whole display text,
                        // which includes only the 30-character instruction preview. An empty
                        // search string matches every row.
                        if (cadenaValue.toLowerCase().contains(cs.toString().toLowerCase())) {
                            ListIdFiltro.add(c.getString(1));
                            ListValueFiltro.add(cadenaValue);
                            ListCheckedFiltro.add(c.getString(8));
                            checked_masivo.add(c.getString(1));
                        }
                    } while (c.moveToNext());
                }
                c.close();
                // The total comes from ListId, built once in onCreateView. For example, 12 guides
                // with 3 matching shows "En Ruta Origen(12), Filtro (3)", and when all 12 match
                // only the total is shown.
                if(ListId.size() != ListIdFiltro.size()){
                    cabecera.setText(text_estado+"("+ListId.size()+"), Filtro ("+ListIdFiltro.size()+")");
                }else{
                    cabecera.setText(text_estado+"("+ListId.size()+")");
                }
                thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, ListIdFiltro, ListValueFiltro, ListCheckedFiltro);
                numberList.setAdapter(thadapter);
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable c) {

            }
        });

        btn_seleccion_ciudad = rootView.findViewById(R.id.btn_seleccion_ciudad);
        btn_seleccion_ciudad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The old city picks under identificador 4 are cleared, and the three context
                // variables are deleted for e_activity_tablero whatever their activity2. The
                // inserts then leave one row each for this page's getItem, estado_id and class.
                sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '4'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");

                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','getItem','"+getItem+"')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','estado_id','"+estado_id+"')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','activity2','"+xclass+"')");

                Intent myIntent = new Intent(getActivity(), activity_select.class);
                myIntent.putExtra("accion", "btn_seleccion_ciudad");
                myIntent.putExtra("activity_inicial", "e_activity_tablero");
                // This identificador "4" is the same key whose temporal_select rows were just
                // cleared.
                myIntent.putExtra("identificador", "4");
                startActivity(myIntent);
            }
        });

        btn_seleccion_empresa = rootView.findViewById(R.id.btn_seleccion_empresa);
        btn_seleccion_empresa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same sequence as the city button, using identificador "5" for the company picks.
                sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '5'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");

                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','getItem','"+getItem+"')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','estado_id','"+estado_id+"')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','activity2','"+xclass+"')");

                Intent myIntent = new Intent(getActivity(), activity_select.class);
                myIntent.putExtra("accion", "btn_seleccion_empresa");
                myIntent.putExtra("activity_inicial", "e_activity_tablero");
                myIntent.putExtra("identificador", "5");
                startActivity(myIntent);
            }
        });

        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The ids list is handed to ArrayAdapter as its objects, so the row count equals the number of
     * ids. The text and checked lists must be at least that long.
     */
    public class AdaptadorSelector extends ArrayAdapter<String> {

        ArrayList<String> value, text, checked;

        public AdaptadorSelector(Context context, int textViewResourceId,
                                 ArrayList<String> objects, ArrayList<String> objects2, ArrayList<String> objects3) {
            super(context, textViewResourceId, objects);
            value = objects;
            text = objects2;
            checked = objects3;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            // A fresh row view is inflated on every call, with convertView ignored. Each row's
            // listeners therefore capture only their own position.
            View item = inflater.inflate(R.layout.selector_tablero, null, false);

            TextView tvText = item.findViewById(R.id.text);
            CheckBox cbox = item.findViewById(R.id.checkBox);

            item.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {

                    // A plain tap only records the row as the current selection; it does not
                    // change the checkbox or the database.
                    selector_id = value.get(position);
                    selector_value = text.get(position);
                }
            });

            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    selector_id = value.get(position);

                    // Vibrates for 500 milliseconds as feedback that the long press was
                    // recognised.
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(  getActivity().VIBRATOR_SERVICE );
                    vibrator.vibrate( 500 );

                    // The guide is looked up by its id with a bound parameter, and the dialog is
                    // built only if that row exists. Its columns are then read by name rather than
                    // by position.
                    Cursor cguias = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE guide_id = ?", new String[]{selector_id});
                    if (cguias.moveToFirst()) {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Guia Nro "+selector_id);
                        builder.setIcon(R.drawable.ic_search);

                        builder.setMessage("Empresa:\n"+cguias.getString(cguias.getColumnIndex("empresa"))+"\nCreacion: "+cguias.getString(cguias.getColumnIndex("creacion"))+"\nRecolecc: "+cguias.getString(cguias.getColumnIndex("recoleccion"))+"\nOrigen: "+cguias.getString(cguias.getColumnIndex("ciudad_origen_nombre"))+"\nDestino: "+cguias.getString(cguias.getColumnIndex("ciudad_destino_nombre"))+"\nTipo Servicio: "+cguias.getString(cguias.getColumnIndex("tipo_servicio"))+"\nInstruccion especial:\n"+cguias.getString(cguias.getColumnIndex("instruccion_especial"))+"\nEstiba Origen: "+cguias.getString(cguias.getColumnIndex("estiba_origen"))+"\nEstiba Destino: "+cguias.getString(cguias.getColumnIndex("estiba_destino"))+"\n\nMas informacion?")
                                .setCancelable(false)
                                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // respuesta_json is dropped and recreated from _Globalv's
                                        // created_respuesta_json statement before the detail
                                        // screen is started.
                                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS respuesta_json");

                                        _Globalv clclases  = new _Globalv();

                                        sqLiteDatabase.execSQL(clclases.created_respuesta_json);

                                        Intent myIntent = new Intent(getActivity(), d_activity_nro_guia.class);
                                        myIntent.putExtra("accion", "e_activity_tablero");
                                        myIntent.putExtra("activity_inicial", "e_activity_tablero");
                                        // selector_id is read when "Si" is pressed. Since the
                                        // dialog cannot be dismissed by touching outside it, it
                                        // still holds the long-pressed guide.
                                        myIntent.putExtra("guia_id", selector_id);
                                        myIntent.putExtra("getItem", getItem);
                                        startActivity(myIntent);
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        builder.create().show();
                    }

                    // Returning false leaves the long-press event unconsumed.
                    return false;
                }
            });

            cbox.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {

                    selector_id = value.get(position);
                    selector_value = text.get(position);

                    // The tick is written to guides_tablero and to the adapter's checked list, which
                    // a redrawn row reads.
                    checked.set(position, cbox.isChecked() ? "1" : "0");
                    // The flag is stored as the string '1' or '0', the same strings the
                    // row-drawing check compares.
                    if(cbox.isChecked()){
                        sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '1' WHERE guide_id = ?", new Object[]{selector_id});
                    }else{
                        sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '0' WHERE guide_id = ?", new Object[]{selector_id});
                    }

                }
            });

            // The state is set both ways on every draw, so each freshly inflated row shows its own
            // stored flag.
            if("1".equals(checked.get(position))) {
                cbox.setChecked(true);
            }else{
                cbox.setChecked(false);
            }

            // The row shows the multi-line display text built for the same index.
            tvText.setText(text.get(position));

            return item;
        }

    }

    /** The saved filter values, in the order of their placeholders in the guides query. */
    private String[] filtroArgs() {
        // Values are added city first, then company, matching the order in which the two "AND ...
        // = ?" fragments are appended to the query. Empty fragments contribute no value, so the
        // placeholder and argument counts always match.
        ArrayList<String> args = new ArrayList<>();
        if (!filtro_ciudad_tablero.isEmpty()) {
            args.add(filtro_ciudad_valor);
        }
        if (!filtro_seleccion_empresa.isEmpty()) {
            args.add(filtro_empresa_valor);
        }
        return args.toArray(new String[0]);
    }
}
