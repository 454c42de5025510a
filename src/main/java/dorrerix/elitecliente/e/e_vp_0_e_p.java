/*
 * Lists the guides of local SQLite table guides_tablero whose estado_id is "1", in a searchable
 * list with a tick box per guide. City and company filters come from activity_data rows saved
 * under this fragment's key; they become SQL fragments whose values filtroArgs binds in the same
 * order. Typing re-runs the query and keeps only rows whose shown text contains the typed text.
 * Ticks write the selected column, and a long press shows the guide's details and can open
 * d_activity_nro_guia. The filter buttons save state to activity_data and then open
 * activity_select.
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

public class e_vp_0_e_p extends Fragment {
    //objetos generales objetos

    EditText buscador_selector;
    /**
     * One writable handle opened in onCreateView and shared by the search watcher, both buttons
     * and every adapter row.
     */
    SQLiteDatabase sqLiteDatabase;
    ListView numberList;
    String selector_value;
    String selector_id;
    AdaptadorSelector thadapter = null;
    /**
     * Either empty or the fragment "AND ciudad_origen = ?"; filtroArgs adds filtro_ciudad_valor
     * only when this is non-empty, so placeholders and arguments stay equal in number.
     */
    String filtro_ciudad_tablero = "";
    /**
     * Either empty or "AND empresa = ?", paired with filtro_empresa_valor in the same way as the
     * city filter.
     */
    String filtro_seleccion_empresa = "";
    String filtro_ciudad_valor = "";
    String filtro_empresa_valor = "";
    Button btn_seleccion_ciudad, btn_seleccion_empresa;
    /**
     * Header label; counts are appended to it after each query.
     */
    String text_estado = "En Proceso";
    String estado_id = "1";
    String operacion;
    String getItem = "0";
    /**
     * Key written to and read from the activity2 column, so the saved filters apply to this
     * fragment only.
     */
    String xclass = "e_vp_0_e_p";
    /**
     * Column name spliced into the city filter, so that filter matches on origin city.
     */
    String tipo_ciudad = "ciudad_origen";
    /**
     * Ids of the rows last listed: all rows on load, the matching ones after a search. It is
     * replaced only when the query returns at least one row.
     */
    ArrayList<String> checked_masivo = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.e_vp_adapter, container, false);
        sqLiteDatabase = new _BDSQL(getActivity(),"_BDSQL",null,1).getWritableDatabase();
        // Read by position: index 4 is taken as the stored value. If no row exists, operacion
        // stays null.
        Cursor res = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'operacion' ",null);
        if (res.moveToFirst()){
            operacion = res.getString(4);
        }
        final ArrayList ListId = new ArrayList();
        final ArrayList<String> ListValue = new ArrayList<String>();
        ArrayList checked = new ArrayList();
        final TextView cabecera = rootView.findViewById(R.id.cabecera);
        cabecera.setText(text_estado);

        //DATOS A REFRESCAR
        res = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = '"+xclass+"'",null);
        if (res.moveToFirst()){
            do {
                // Index 3 is compared with variable names and index 4 is the value, so these
                // positions must match the table's column order.
                if ("filtro_ciudad_tablero".equals(res.getString(3))){
                    filtro_ciudad_tablero = "AND "+tipo_ciudad+" = ?";
                    filtro_ciudad_valor = res.getString(4);
                }
                if ("filtro_seleccion_empresa".equals(res.getString(3))){
                    filtro_seleccion_empresa = "AND empresa = ?";
                    filtro_empresa_valor = res.getString(4);
                }
            } while (res.moveToNext());
        }

        numberList = rootView.findViewById(R.id.list_selector);
        numberList.setBackgroundColor(Color.parseColor("#78909C"));
        // Fragments are appended city first, then company, which is the order filtroArgs adds
        // their values. With both set, the arguments are {"1", city, company}.
        res = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE estado_id = ? "+filtro_ciudad_tablero+" "+filtro_seleccion_empresa,filtroArgs());
        if(res.moveToFirst()){
            checked_masivo = new ArrayList<>();

            do {
                // Shortens the special instruction to its first 30 characters. A 45-character text
                // shows 30 characters plus "...", while 30 or fewer show whole.
                String preview = res.getString(14).length()>30?res.getString(14).substring(0,30):res.getString(14);
                ListId.add(res.getString(1));
                // Row text is built from columns by position; the search watcher builds the same
                // string, so searching matches exactly what is shown.
                ListValue.add(res.getString(1)+" - T Serv: "+res.getString(11)+"\n"+res.getString(3)+"\nCreacion: "+res.getString(6)+"\nRecoleccion: "+res.getString(7)+"\n Ciudad Origen: "+res.getString(9)+"\nCiudad Destino: "+res.getString(10)+"\nInstr Especial: "+preview+(res.getString(14).length()>30?"...":""));
                // Column 8 is kept as the row's tick flag; getView ticks the box only when it is
                // "1".
                checked.add(res.getString(8));
                checked_masivo.add(res.getString(1));
            }while (res.moveToNext());

            // For example, 12 rows give "En Proceso (12)". With no rows, the header keeps its bare
            // label and no adapter is set.
            cabecera.setText(text_estado+" ("+ListId.size()+")");
            thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, ListId,ListValue,checked);
            numberList.setAdapter(thadapter);
        }


        buscador_selector = rootView.findViewById(R.id.buscador_selector);
        buscador_selector.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-queries with the same filters, then filters in Java by
                // case-insensitive substring. An empty text matches every row.
                ArrayList listID = new ArrayList();
                ArrayList listValues = new ArrayList();
                ArrayList listCheck = new ArrayList();

                Cursor res = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE estado_id = ? "+filtro_ciudad_tablero+" "+filtro_seleccion_empresa,filtroArgs());
                if(res.moveToFirst()){
                    checked_masivo = new ArrayList<>();

                    do {
                        String preview = res.getString(14).length()>30?res.getString(14).substring(0,30):res.getString(14);
                        String selectedvalue = res.getString(1)+" - T Serv: "+res.getString(11)+"\n"+res.getString(3)+"\nCreacion: "+res.getString(6)+"\nRecoleccion: "+res.getString(7)+"\n Ciudad Origen: "+res.getString(9)+"\nCiudad Destino: "+res.getString(10)+"\nInstr Especial: "+preview+(res.getString(14).length()>30?"...":"");

                        if (selectedvalue.toLowerCase().contains(s.toString().toLowerCase())) {
                            listID.add(res.getString(1));
                            listValues.add(selectedvalue);
                            listCheck.add(res.getString(8));
                            checked_masivo.add(res.getString(1));
                        }
                    }while (res.moveToNext());
                }
                // The watcher closes its cursor; it is separate from the one in onCreateView.
                res.close();

                // ListId still holds the first load's count. With 12 loaded and 3 matching, the
                // header reads "En Proceso(12), Filtro (3)"; when all match, only the total shows.
                if (ListId.size()!=listID.size()){
                    cabecera.setText(text_estado+"("+ListId.size()+"), Filtro ("+listID.size()+")");
                }else {
                    cabecera.setText(text_estado+"("+ListId.size()+")");
                }


                // A new adapter is made per keystroke with tick flags re-read from the table.
                // Ticks made before a search therefore show again, since the checkbox handler
                // saves them.
                thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, listID,listValues,listCheck);
                numberList.setAdapter(thadapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_seleccion_ciudad = rootView.findViewById(R.id.btn_seleccion_ciudad);
        btn_seleccion_ciudad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears earlier choices kept under identificador 4, which is the same value
                // passed to activity_select below.
                sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '4'");

                // These deletes are not limited to activity2, so they remove these three entries
                // for any fragment of the tablero. The inserts then leave exactly one row of each.
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");

                // The values spliced in here are this fragment's own fields, not user input.
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','getItem','"+getItem+"')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','estado_id','"+estado_id+"')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','activity2','"+xclass+"')");





                Intent intent = new Intent(getActivity(), activity_select.class);
                intent.putExtra("accion","btn_seleccion_ciudad");
                intent.putExtra("activity_inicial","e_activity_tablero");
                intent.putExtra("identificador","4");
                startActivity(intent);
            }
        });

        btn_seleccion_empresa = rootView.findViewById(R.id.btn_seleccion_empresa);
        btn_seleccion_empresa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the city button, using identificador 5 for the company choice.
                sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '5'");

                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");

                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','getItem','"+getItem+"')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','estado_id','"+estado_id+"')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','"+xclass+"','activity2','"+xclass+"')");

                Intent intent = new Intent(getActivity(), activity_select.class);
                intent.putExtra("accion","btn_seleccion_empresa");
                intent.putExtra("activity_inicial","e_activity_tablero");
                intent.putExtra("identificador","5");
                startActivity(intent);
            }
        });



        return rootView;
    }

    /**
     * Three parallel lists indexed by position: guide ids, shown texts and "1"/"0" tick flags. The
     * ids go to the superclass, so the row count follows that list, and the other two must be at
     * least as long.
     */
    public class AdaptadorSelector extends ArrayAdapter<String> {

        ArrayList<String> value;
        ArrayList<String> text;
        ArrayList<String> checked;

        public AdaptadorSelector(Context context, int textViewResourceId, ArrayList<String> list1,ArrayList<String> list2,ArrayList<String> list3) {
            super(context, textViewResourceId, list1);
            value = list1;
            text = list2;
            checked = list3;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each listener below keeps the position captured here, which ties it to the parallel
            // lists.
            View item = getLayoutInflater().inflate(R.layout.selector_tablero,null,false);
            TextView textview = item.findViewById(R.id.text);
            final CheckBox checkBox = item.findViewById(R.id.checkBox);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only records the guide's id and text in the fragment fields.
                    selector_id = value.get(position);
                    selector_value = text.get(position);
                }
            });

            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    selector_id = value.get(position);

                    // Vibrates for 500 ms to confirm the long press before the lookup.
                    Vibrator vibrator = (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);


                    // Unlike the list rows, the dialog reads columns by name, so it does not
                    // depend on column order.
                    Cursor res = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE guide_id = ?",new String[]{selector_id});
                    if(res.moveToFirst()){

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Guia Nro "+selector_id);
                        builder.setIcon(R.drawable.ic_search);
                        builder.setMessage("Empresa:\n" +
                                res.getString(res.getColumnIndex("empresa"))+"\n"+
                                "Creacion: "+res.getString(res.getColumnIndex("creacion"))+"\n"+
                                "Recolecc: "+res.getString(res.getColumnIndex("recoleccion"))+"\n"+
                                "Origen: "+res.getString(res.getColumnIndex("ciudad_origen_nombre"))+"\n"+
                                "Destino: "+res.getString(res.getColumnIndex("ciudad_destino_nombre"))+"\n"+
                                "Tipo Servicio: "+res.getString(res.getColumnIndex("tipo_servicio"))+"\n"+
                                "Instruccion especial:\n"+res.getString(res.getColumnIndex("instruccion_especial"))+"\n"+
                                "Estiba Origen: "+res.getString(res.getColumnIndex("estiba_origen"))+"\n"+
                                "Estiba Destino: "+res.getString(res.getColumnIndex("estiba_destino"))+"\n\n"+
                                "Mas informacion?"
                        ).setCancelable(false)
                                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Drops respuesta_json and recreates it from the statement
                                        // held by _Globalv, so the details screen starts with an
                                        // empty table.
                                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS respuesta_json");
                                        sqLiteDatabase.execSQL(new _Globalv().created_respuesta_json);

                                        Intent intent = new Intent(getActivity(), d_activity_nro_guia.class);
                                        intent.putExtra("accion","e_activity_tablero");
                                        intent.putExtra("activity_inicial","e_activity_tablero");
                                        intent.putExtra("guia_id",selector_id);
                                        // Passes getItem, which stays "0" here, along with the
                                        // guide id.
                                        intent.putExtra("getItem",getItem);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                    // Returning false leaves the long press unconsumed, so Android may also
                    // deliver the tap when the finger lifts.
                    return false;
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selector_id = value.get(position);
                    selector_value = text.get(position);
                    // Keeps the in-memory flag in step with the box and the selected column, so
                    // the tick survives scrolling and a new query.
                    checked.set(position, checkBox.isChecked() ? "1" : "0");
                    if (checkBox.isChecked()){
                        sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '1' WHERE guide_id = ?",new Object[]{selector_id});
                    }else {
                        sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '0' WHERE guide_id = ?",new Object[]{selector_id});
                    }
                }
            });

            // Sets the box from the adapter's flag, which each tick keeps in step, because the view
            // is always new.
            if ("1".equals(checked.get(position))){
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }

            textview.setText(text.get(position));

            return(item);
        }
    }


    /**
     * Builds the bind values in placeholder order: estado_id, then the city value if its fragment
     * is set, then the company value if set. With only a company filter, the result is {"1",
     * company}.
     */
    private String[] filtroArgs() {
        ArrayList<String> args = new ArrayList<>();
        args.add(estado_id);
        if (!filtro_ciudad_tablero.isEmpty()) {
            args.add(filtro_ciudad_valor);
        }
        if (!filtro_seleccion_empresa.isEmpty()) {
            args.add(filtro_empresa_valor);
        }
        return args.toArray(new String[0]);
    }

    /**
     * Only calls the superclass; all setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
