/*
 * Lists the guides in the local SQLite table guides_tablero whose estado_id is 3, shown under the
 * header "Recogido", optionally narrowed by a city filter and a company filter saved in
 * activity_data. onCreateView opens the database, reads the saved filters, runs the query and
 * builds three parallel lists (guide ids, display labels, tick flags) that feed AdaptadorSelector.
 * Typing in the search box runs the same query again and keeps only rows whose label contains the
 * typed text. Each row records the tapped guide, writes its tick back to the table and, on a long
 * press, shows the guide's details with a way into d_activity_nro_guia. The two buttons save this
 * fragment's context in activity_data and open activity_select to pick a city or a company.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;
import dorrerix.elitecliente._global.activity_select;
import dorrerix.elitecliente.d.d_activity_nro_guia;

import java.util.ArrayList;

public class e_vp_2_e_r extends Fragment {

    /*----------------------VARIABLES SESION--------------------------*/

    SQLiteDatabase sqLiteDatabase;
/*----------------------VARIABLES TABLERO--------------------------*/

    /*EDITTEXT*/
    EditText buscador_selector;

    /*BTN*/
    Button btn_seleccion_ciudad,btn_seleccion_empresa;

    /*VARIABLES*/
    String operacion;
    /**
     * Written into activity_data as activity2, and used to read back only the filter rows saved
     * for this fragment.
     */
    String xclass = "e_vp_2_e_r";
    /**
     * Used as the column name in the city filter, so the city filter matches the origin city
     * rather than the destination.
     */
    String tipo_ciudad = "ciudad_origen";
    /**
     * Each filter string holds either "" or an "AND column = ?" fragment that is spliced into the
     * query; its value field is bound to that placeholder through argsTablero.
     */
    String filtro_ciudad_tablero = "";
    String filtro_seleccion_empresa = "";
    String valor_ciudad_tablero = "";
    String valor_seleccion_empresa = "";
    String text_estado = "Recogido";
    /**
     * Bound as the first query argument and also saved to activity_data when a selection screen is
     * opened.
     */
    String estado_id = "3";
    /**
     * Passed to the detail and selection screens and saved in activity_data.
     */
    String getItem = "2";

    /*----------------------VARIABLES SELECTOR--------------------------*/

    AdaptadorSelector thadapter = null;
    ListView numberList;
    /**
     * Set by row taps, ticks and long presses; the detail dialog reads selector_id when its button
     * is pressed.
     */
    String selector_id ,selector_value;
    /**
     * Holds three lists of equal length; the guide ids list doubles as the adapter's backing data,
     * and index i in each list describes the same guide.
     */
    public class AdaptadorSelector extends ArrayAdapter<String> {

        ArrayList<String> value;
        ArrayList<String> text;
        ArrayList<String> checked;

        public AdaptadorSelector(@NonNull Context context, int resource, @NonNull ArrayList<String> value, @NonNull ArrayList<String> text,@NonNull ArrayList<String> checked) {
            super(context, resource, value);

            this.value = value;
            this.text = text;
            this.checked = checked;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            LayoutInflater layoutInflater = getLayoutInflater();
            // Every call inflates a fresh row, so nothing carries over from convertView; the tick
            // must be restored from the checked list further down.
            View item = layoutInflater.inflate(R.layout.selector_tablero,null,false);

            TextView txt_selector = item.findViewById(R.id.text);
            final CheckBox checkBox = item.findViewById(R.id.checkBox);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is captured when the row is built, so the listener reads the lists
                    // of the adapter that drew this row.
                    selector_id = value.get(position);
                    selector_value = text.get(position);
                }
            });

            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Only the id is set here; selector_value keeps whatever the last tap or tick
                    // stored.
                    selector_id = value.get(position);

                    final Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);

                    // The details are looked up by guide id and read by column name; if no row
                    // matches, no dialog appears.
                    Cursor row = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE guide_id = ?",new String[]{String.valueOf(selector_id)});
                    if(row.moveToFirst()) {

                        AlertDialog.Builder alerta = new AlertDialog.Builder(getContext());

                        alerta.setTitle("Guia Nro "+selector_id);

                        alerta.setIcon(R.drawable.ic_search);

                        alerta.setMessage(
                                "Empresa:\n"+row.getString(row.getColumnIndex("empresa"))+
                                        "\nCreacion: "+row.getString(row.getColumnIndex("creacion"))+
                                        "\nRecolecc: "+row.getString(row.getColumnIndex("recoleccion"))+"" +
                                        "\nOrigen: "+row.getString(row.getColumnIndex("ciudad_origen_nombre"))+
                                        "\nDestino: "+row.getString(row.getColumnIndex("ciudad_destino_nombre"))+
                                        "\nTipo Servicio: "+row.getString(row.getColumnIndex("tipo_servicio"))+""+
                                        "\nInstruccion especial:\n"+row.getString(row.getColumnIndex("instruccion_especial"))+""+
                                        "\nEstiba Origen: "+row.getString(row.getColumnIndex("estiba_origen"))+
                                        "\nEstiba Destino: "+row.getString(row.getColumnIndex("estiba_destino"))+""+
                                        "\n\nMas informacion?"
                        ).setCancelable(false).setPositiveButton("Si", new DialogInterface.OnClickListener() {
                            // respuesta_json is dropped and rebuilt empty with the statement held
                            // by _Globalv before the detail screen starts, so that screen begins
                            // with an empty table.
                            public void onClick(DialogInterface dialog, int id) {

                                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS respuesta_json");
                                _Globalv _globalv = new _Globalv();
                                sqLiteDatabase.execSQL(_globalv.created_respuesta_json);

                                Intent intent = new Intent(getActivity(), d_activity_nro_guia.class);
                                intent.putExtra("accion", "e_activity_tablero");
                                intent.putExtra("activity_inicial", "e_activity_tablero");
                                // selector_id is read when the button is pressed, not when the
                                // dialog was built, so a tap made in between changes the guide
                                // that is opened.
                                intent.putExtra("guia_id", selector_id);
                                intent.putExtra("getItem", getItem);
                                startActivity(intent);
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alertDialog = alerta.create();

                        alertDialog.show();
                    }



                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selector_id = value.get(position);
                    selector_value = text.get(position);

                    // The tick is written to guides_tablero, where the next query reads it back as
                    // column 8, and to the checked list that a redrawn row reads.
                    checked.set(position, checkBox.isChecked() ? "1" : "0");
                    if(checkBox.isChecked())
                        sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '1' WHERE guide_id = ?", new Object[]{String.valueOf(selector_id)});
                    else
                        sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '0' WHERE guide_id = ?", new Object[]{String.valueOf(selector_id)});
                }
            });

            // The tick state comes from the checked list, kept in step by each tick.
            if("1".equals(checked.get(position)))
                checkBox.setChecked(true);
            else
                checkBox.setChecked(false);

            txt_selector.setText(text.get(position));

            return item;
        }
    }



    /*----------------------VARIABLES MASIVO--------------------------*/
    ArrayList<String> checked_masivo = new ArrayList<>();

    /**
     * Builds the bind arguments in the order the placeholders appear in the query: estado_id, then
     * city, then company. With both filters set the result is {"3", city, company}; with none it
     * is {"3"}. Adding a filter without keeping this order would bind values to the wrong columns.
     */
    private String[] argsTablero() {
        ArrayList<String> args = new ArrayList<>();
        args.add(estado_id);
        if (!filtro_ciudad_tablero.isEmpty())
            args.add(valor_ciudad_tablero);
        if (!filtro_seleccion_empresa.isEmpty())
            args.add(valor_seleccion_empresa);
        return args.toArray(new String[0]);
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.e_vp_adapter, container, false);

        /*----------------------SESION--------------------------*/
        _BDSQL _bdsql = new _BDSQL(getActivity(), "_BDSQL", null, 1);
        // The fragment's other members all go through this handle.
        sqLiteDatabase = _bdsql.getWritableDatabase();

        Cursor row_operacion = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'operacion'",null);
        // Column 4 of the first matching row is taken as the value; if no row matches, operacion
        // stays null.
        if(row_operacion.moveToFirst())
            operacion = row_operacion.getString(4);
        /*----------------------VARIABLES LISTA Y CAJA DE LA LISTA--------------------------*/
        final ArrayList<String> value_selector  = new ArrayList();
        ArrayList<String> label_selector = new ArrayList();
        ArrayList<String> checked_selector = new ArrayList();

        final TextView cabecera = rootView.findViewById(R.id.cabecera);
        cabecera.setText(text_estado);

        // Only rows saved with activity2 equal to xclass are read, so filters chosen from other
        // fragments of the same board are ignored here. Column 3 holds the variable name and
        // column 4 its value.
        Cursor row_f = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = '"+xclass+"'",null);
        if(row_f.moveToFirst()) {
            do {
                if("filtro_ciudad_tablero".equals(row_f.getString(3))){
                    // The fragment and value are set together, so the placeholder count always
                    // matches the arguments argsTablero returns.
                    filtro_ciudad_tablero = "AND "+tipo_ciudad+" = ?";
                    valor_ciudad_tablero = String.valueOf(row_f.getString(4));
                }
                if("filtro_seleccion_empresa".equals(row_f.getString(3))) {
                    filtro_seleccion_empresa = "AND empresa = ?";
                    valor_seleccion_empresa = String.valueOf(row_f.getString(4));
                }

            } while (row_f.moveToNext());
        }


        numberList= rootView.findViewById(R.id.list_selector);
        numberList.setBackgroundColor(Color.parseColor("#78909C"));

        // The filter strings are empty or fixed text, and the user-chosen values travel only as
        // bound arguments.
        Cursor row_data_tablero = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE estado_id = ? "+filtro_ciudad_tablero+" "+filtro_seleccion_empresa,argsTablero());
        if(row_data_tablero.moveToFirst()){
            // checked_masivo is reset before each fill, so it holds the ids of the current result
            // set only.
            checked_masivo = new ArrayList<>();
            do {
                value_selector.add(row_data_tablero.getString(1));

                // Shortens the special instruction to 30 characters plus "...". A 45-character
                // text becomes its first 30 characters followed by "..."; a text of 30 or fewer
                // characters is shown whole.
                String instrucciones = (row_data_tablero.getString(14).length() > 30 ? row_data_tablero.getString(14).substring(0,30) : row_data_tablero.getString(14)) + (row_data_tablero.getString(14).length() > 30 ? "..." : "");

                label_selector.add(
                        row_data_tablero.getString(1)+" - T Serv: "+row_data_tablero.getString(11)+"\n"+
                        row_data_tablero.getString(3)+
                        "\nCreacion: "+row_data_tablero.getString(6)+
                        "\nRecoleccion: "+row_data_tablero.getString(7)+
                        "\n Ciudad Origen: "+row_data_tablero.getString(9)+
                        "\nCiudad Destino: "+row_data_tablero.getString(10)+
                        "\nInstr Especial: "+instrucciones
                );

                // Column 8 is the selected flag that the tick listener updates, so ticks survive a
                // requery.
                checked_selector.add(row_data_tablero.getString(8));
                checked_masivo.add(row_data_tablero.getString(1));
            }while (row_data_tablero.moveToNext());

            // Shows the total count, for example "Recogido (12)". With no rows the header keeps
            // just the state text and no adapter is set.
            cabecera.setText(text_estado+" ("+ value_selector.size()+")");

            thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, value_selector, label_selector,checked_selector);
            numberList.setAdapter(thadapter);
        }

        buscador_selector = rootView.findViewById(R.id.buscador_selector);
        buscador_selector.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                ArrayList<String> value_filtro  = new ArrayList();
                ArrayList<String> label_filtro = new ArrayList();
                ArrayList<String> checked_filtro = new ArrayList();

                Cursor row_data_tablero_filtro = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE estado_id = ? "+filtro_ciudad_tablero+" "+filtro_seleccion_empresa,argsTablero());
                if(row_data_tablero_filtro.moveToFirst()){
                    checked_masivo = new ArrayList<>();
                    do {

                        String instrucciones = (row_data_tablero_filtro.getString(14).length() > 30 ? row_data_tablero_filtro.getString(14).substring(0,30) : row_data_tablero_filtro.getString(14)) + (row_data_tablero_filtro.getString(14).length() > 30 ? "..." : "");

                        String label_f =
                                row_data_tablero_filtro.getString(1)+" - T Serv: "+row_data_tablero_filtro.getString(11)+"\n"+
                                row_data_tablero_filtro.getString(3)+
                                "\nCreacion: "+row_data_tablero_filtro.getString(6)+
                                "\nRecoleccion: "+row_data_tablero_filtro.getString(7)+
                                "\n Ciudad Origen: "+row_data_tablero_filtro.getString(9)+
                                "\nCiudad Destino: "+row_data_tablero_filtro.getString(10)+
                                "\nInstr Especial: "+instrucciones;


                        // A case-insensitive substring match over the whole label, so the text can
                        // hit the id, company, dates, cities or shortened instruction. An empty
                        // search matches every row.
                        if(label_f.toLowerCase().contains(s.toString().toLowerCase())){
                            value_filtro.add(row_data_tablero_filtro.getString(1));
                            label_filtro.add(label_f);
                            checked_filtro.add(row_data_tablero_filtro.getString(8));
                            checked_masivo.add(row_data_tablero_filtro.getString(1));
                        }

                    }while (row_data_tablero_filtro.moveToNext());

                }
                // Only rows that match are added to checked_masivo, so after filtering it holds
                // the visible ids.
                row_data_tablero_filtro.close();

                // value_selector is the list from the first load, so the total never changes while
                // typing. With 12 loaded and 4 matching, the header reads "Recogido(12), Filtro
                // (4)"; when all match it reads "Recogido(12)", without the space of the first
                // load.
                if(value_selector.size() != value_filtro.size())
                    cabecera.setText(text_estado+"("+value_selector.size()+"), Filtro ("+value_filtro.size()+")");
                else
                    cabecera.setText(text_estado+"("+value_selector.size()+")");

                // A new adapter replaces the old one, so row listeners then index the filtered
                // lists.
                thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, value_filtro, label_filtro,checked_filtro);
                numberList.setAdapter(thadapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*----------------------BOTONES--------------------------*/
        btn_seleccion_ciudad = rootView.findViewById(R.id.btn_seleccion_ciudad);
        btn_seleccion_ciudad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the earlier city pick, stored in temporal_select under identificador 4,
                // before a new selection is made.
                sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '4'");
                // These deletes match only activity and variable, so the getItem, estado_id and
                // activity2 rows saved by any fragment of e_activity_tablero are replaced, leaving
                // a single set that points at this fragment.
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");
                // The inserted values come from this fragment's fields, and activity2 = xclass
                // marks the rows as this fragment's.
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','getItem','"+getItem+"')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','estado_id','"+estado_id+"')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','activity2','"+xclass+"')");

                Intent intent = new Intent(getActivity(), activity_select.class);
                intent.putExtra("accion", "btn_seleccion_ciudad");
                intent.putExtra("activity_inicial", "e_activity_tablero");
                // identificador 4 ties the selection screen to the temporal_select rows cleared
                // above.
                intent.putExtra("identificador","4");

                startActivity(intent);

            }
        });

        btn_seleccion_empresa = rootView.findViewById(R.id.btn_seleccion_empresa);
        btn_seleccion_empresa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same sequence as the city button, using identificador 5 for the company pick.
                sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '5'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','getItem','"+getItem+"')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','estado_id','"+estado_id+"')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','activity2','"+xclass+"')");

                Intent intent = new Intent(getActivity(), activity_select.class);
                intent.putExtra("accion", "btn_seleccion_empresa");
                intent.putExtra("activity_inicial", "e_activity_tablero");
                // identificador 5 matches the temporal_select rows cleared at the start of this
                // handler.
                intent.putExtra("identificador","5");

                startActivity(intent);

            }
        });


        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
