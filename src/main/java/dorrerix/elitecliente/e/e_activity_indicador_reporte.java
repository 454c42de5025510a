/*
 * Shows the guides stored in the local guides_tablero table as a checkable list, narrowed by up to
 * three filters kept in activity_data and by a free-text search. onCreate reads button labels and
 * filter values from activity_data, builds a parameterised query whose placeholders filtroArgs
 * fills in the same order, and hands three parallel lists to AdaptadorSelector. Each keystroke in
 * the search box reruns that query and keeps only rows whose composed text contains the typed
 * text. A tap records the touched guide in selector_id, a long press shows its details with a way
 * into d_activity_nro_guia, and the checkbox writes the selected flag back to the table.
 */
package dorrerix.elitecliente.e;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;
import dorrerix.elitecliente._global.activity_select;
import dorrerix.elitecliente.d.d_activity_nro_guia;

import java.util.ArrayList;

public class e_activity_indicador_reporte extends AppCompatActivity {
    ProgressDialog dialog;
    SQLiteDatabase sqLiteDatabase;

    Bundle extras;
    String accion;
    /**
     * Opens the local database named _BDSQL at version 1; onCreate and onStart both take a
     * writable handle from it.
     */
    _BDSQL _BDSQL = new _BDSQL(this, "_BDSQL", null,1);
    AdaptadorSelector thadapter = null;
    Button btn_seleccion_ciudad_o,btn_seleccion_ciudad_d,btn_estado_grupo;
    ListView numberList;
    EditText buscador_selector;
    /**
     * Each filter string stays empty until onCreate finds its activity_data row, and an empty
     * string adds nothing to the query or to filtroArgs.
     */
    String selector_id,selector_value,filtro_ciudad_o="",filtro_ciudad_d="",filtro_estado_grupo="";
    String valor_ciudad_o,valor_ciudad_d,valor_estado_grupo;
    /**
     * Header prefix, followed by the row count.
     */
    String text_estado="Cantidad";
    /**
     * Guide ids of the rows currently listed; it is rebuilt by each query that returns rows, so
     * after a search it holds only the matching ids.
     */
    ArrayList<String> checked_masivo=new ArrayList<>();
    /**
     * Back-press counter used by onBackPressed and reset to 0 by its timers.
     */
    int onBackPressed=0;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate on first launch and again each time the activity returns to
        // view, so the handle is fetched once more then.
        sqLiteDatabase = _BDSQL.getWritableDatabase();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_activity_indicador_reporte);
        sqLiteDatabase = _BDSQL.getWritableDatabase();


        btn_seleccion_ciudad_o = findViewById(R.id.btn_seleccion_ciudad_o);
        // Each of the three buttons opens activity_select with its own accion and identificador,
        // and with activity_inicial naming this screen.
        btn_seleccion_ciudad_o.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), activity_select.class);
            intent.putExtra("accion", "btn_seleccion_ciudad_o");
            intent.putExtra("activity_inicial", "e_activity_indicador_reporte");
            intent.putExtra("identificador", "6");
            startActivity(intent);
        }});
        btn_seleccion_ciudad_d = findViewById(R.id.btn_seleccion_ciudad_d);
        btn_seleccion_ciudad_d.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), activity_select.class);
            intent.putExtra("accion", "btn_seleccion_ciudad_d");
            intent.putExtra("activity_inicial", "e_activity_indicador_reporte");
            intent.putExtra("identificador", "7");
            startActivity(intent);
        }});
        btn_estado_grupo = findViewById(R.id.btn_estado_grupo);
        btn_estado_grupo.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), activity_select.class);
            intent.putExtra("accion", "btn_estado_grupo");
            intent.putExtra("activity_inicial", "e_activity_indicador_reporte");
            intent.putExtra("identificador", "8");
            startActivity(intent);
        }});

        // In activity_data rows, column 3 holds the variable name, column 4 its value and column 5
        // the button label; labels and filters are read only in onCreate, so changed rows take
        // effect only when the activity is created again.
        Cursor etiquetas = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_indicador_reporte'", null);
        if (etiquetas.moveToFirst()) {
            do {
                if("filtro_ciudad_o".equals(etiquetas.getString(3))){ btn_seleccion_ciudad_o.setText(etiquetas.getString(5)); }
                if("filtro_ciudad_d".equals(etiquetas.getString(3))){ btn_seleccion_ciudad_d.setText(etiquetas.getString(5)); }
                if("filtro_estado_grupo".equals(etiquetas.getString(3))){ btn_estado_grupo.setText(etiquetas.getString(5)); }
            } while(etiquetas.moveToNext());
        }

        final ArrayList<String> Lista_id = new ArrayList<>();
        final ArrayList<String> Lista_value = new ArrayList<>();
        final ArrayList<String> selector_item = new ArrayList<>();
        final TextView cabecera = findViewById(R.id.cabecera);

        numberList = findViewById(R.id.list_selector);
        numberList.setBackgroundColor(Color.parseColor("#78909C"));

        // Example: a row with variable filtro_ciudad_d and value 12 sets filtro_ciudad_d to " AND
        // ciudad_destino = ?" and valor_ciudad_d to "12", and filtroArgs then returns {"12"}.
        Cursor filtros = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_indicador_reporte'", null);
        if (filtros.moveToFirst()) {
            do {
                if("filtro_ciudad_o".equals(filtros.getString(3))){ filtro_ciudad_o = " AND ciudad_origen = ?"; valor_ciudad_o = String.valueOf(filtros.getString(4)); }
                if("filtro_ciudad_d".equals(filtros.getString(3))){ filtro_ciudad_d = " AND ciudad_destino = ?"; valor_ciudad_d = String.valueOf(filtros.getString(4)); }
                if("filtro_estado_grupo".equals(filtros.getString(3))){ filtro_estado_grupo = " AND estado_grupo = ?"; valor_estado_grupo = String.valueOf(filtros.getString(4)); }
            } while(filtros.moveToNext());
        }
        // With no filters the query is just WHERE id > 0 followed by blanks; the number of ?
        // placeholders always equals the length of filtroArgs().
        Cursor rs = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE id > 0 "+filtro_ciudad_o+" "+filtro_ciudad_d+" "+filtro_estado_grupo+"", filtroArgs());
        if (rs.moveToFirst()) {
            checked_masivo=new ArrayList<>();
            do {
                // Column 1 is the id shown first in each row and later matched against guide_id;
                // column 8 is the value that decides the row's checkbox state.
                Lista_id.add(rs.getString(1));
                // Column 14 is cut to 30 characters with "..." appended: a 45-character text shows
                // its first 30 characters then "...", while a 30-character text shows whole.
                String resumen = (rs.getString(14).length()>30)?((rs.getString(14).substring(0,30))):(rs.getString(14));
                Lista_value.add(rs.getString(1)+" - T Serv: "+rs.getString(11)+"\n"+rs.getString(3)+"\nCreacion: "+rs.getString(6)+"\nRecoleccion: "+rs.getString(7)+"\n Ciudad Origen: "+rs.getString(9)+"\nCiudad Destino: "+rs.getString(10)+"\nInstr Especial: "+resumen+((rs.getString(14).length()>30)?("..."):(""))+"\nEstado: "+rs.getString(16));
                selector_item.add(rs.getString(8));
                checked_masivo.add(rs.getString(1));
            } while(rs.moveToNext());
            // When the query returns no rows, no adapter is set and the header keeps its layout
            // text.
            cabecera.setText(text_estado +" ("+Lista_id.size()+")");
            thadapter = new AdaptadorSelector(getApplicationContext(), R.layout.selector_tablero, Lista_id, Lista_value,selector_item);
            numberList.setAdapter(thadapter);
        }

        buscador_selector = findViewById(R.id.buscador_selector);
        // Only onTextChanged does work; it captures Lista_id from onCreate as the fixed total for
        // the header.
        buscador_selector.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged (CharSequence s,int a, int b, int c) {

            ArrayList<String> Lista_id_filtro = new ArrayList<>();
            ArrayList<String> Lista_value = new ArrayList<>();
            ArrayList<String> selector_item = new ArrayList<>();

            // The database is queried again on every keystroke with the same filters, rather than
            // filtering the lists built in onCreate.
            Cursor rs = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE id > 0 "+filtro_ciudad_o+" "+filtro_ciudad_d+" "+filtro_estado_grupo+"", filtroArgs());
            if (rs.moveToFirst()) {
                checked_masivo=new ArrayList<>();
                do {
                    String resumen = (rs.getString(14).length()>30)?((rs.getString(14).substring(0,30))):(rs.getString(14));
                    String info = rs.getString(1)+" - T Serv: "+rs.getString(11)+"\n"+rs.getString(3)+"\nCreacion: "+rs.getString(6)+"\nRecoleccion: "+rs.getString(7)+"\n Ciudad Origen: "+rs.getString(9)+"\nCiudad Destino: "+rs.getString(10)+"\nInstr Especial: "+resumen+((rs.getString(14).length()>30)?("..."):(""))+"\nEstado: "+rs.getString(16);

                        // Matching is case-insensitive over the whole composed text, labels
                        // included: typing "estado" matches every row, since each text contains
                        // "Estado:".
                        if (info.toLowerCase().contains(s.toString().toLowerCase())) {
                            Lista_id_filtro.add(rs.getString(1));
                            Lista_value.add(info);
                            selector_item.add(rs.getString(8));
                            checked_masivo.add(rs.getString(1));
                        }
                } while(rs.moveToNext());
            }
            rs.close();
            // Total count vs. count matching the search text
            if(Lista_id.size()!=Lista_id_filtro.size()) {
                // Example: 8 rows with 3 matches gives "Cantidad(8), Filtro (3)"; when all 8 match
                // the header reads "Cantidad(8)".
                cabecera.setText(text_estado +"("+Lista_id.size()+"), Filtro ("+Lista_id_filtro.size()+")");
            }else{
                cabecera.setText(text_estado +"("+Lista_id.size()+")");
            }
            // A new adapter replaces the old one on each keystroke; with no matches it is empty
            // and the list shows nothing.
            thadapter = new AdaptadorSelector(getApplicationContext(), R.layout.selector_tablero, Lista_id_filtro, Lista_value,selector_item);
            numberList.setAdapter(thadapter);
        } @Override public void afterTextChanged(Editable s) { } @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }});
    }

    /**
     * Builds the arguments for the query's ? placeholders; its order ciudad_o, ciudad_d,
     * estado_grupo must match the order in which the clauses are concatenated into the query.
     */
    private String[] filtroArgs() {
        ArrayList<String> args = new ArrayList<>();
        if (!filtro_ciudad_o.isEmpty()) { args.add(valor_ciudad_o); }
        if (!filtro_ciudad_d.isEmpty()) { args.add(valor_ciudad_d); }
        if (!filtro_estado_grupo.isEmpty()) { args.add(valor_estado_grupo); }
        return args.toArray(new String[0]);
    }

    /**
     * Holds three parallel lists indexed by row position: guide ids, display texts and checkbox
     * flags.
     */
    public class AdaptadorSelector extends ArrayAdapter<String> {
        ArrayList<String> Lista_opciones = new ArrayList<String>();
        ArrayList<String> Lista_opciones_detalle = new ArrayList<String>();
        ArrayList<String> selector_item = new ArrayList<String>();
        public AdaptadorSelector(Context context, int textViewResourceId, ArrayList<String> opciones, ArrayList<String> detalle, ArrayList<String> selector) {
            super(context, textViewResourceId, opciones);
            Lista_opciones = opciones;
            Lista_opciones_detalle = detalle;
            selector_item = selector;
        }
        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater=getLayoutInflater();
            // A new row view is inflated on every call and convertView is not reused, so each
            // row's listeners are bound to the position passed here.
            View item=inflater.inflate(R.layout.selector_tablero, null,false);
            TextView detalle= item.findViewById(R.id.text);
            final CheckBox checkBox= item.findViewById(R.id.checkBox);

            // A tap only records the row's id and text in selector_id and selector_value.
            item.setOnClickListener( new View.OnClickListener(){ public void onClick(View arg0) { selector_id = Lista_opciones.get(position); selector_value = Lista_opciones_detalle.get(position); }});
            item.setOnLongClickListener( new View.OnLongClickListener() { @Override public boolean onLongClick(View v) {
                selector_id = Lista_opciones.get(position);

                // Vibrates for 500 ms to confirm the long press.
                Vibrator v1 = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v1.vibrate(500);

                // selector_id is the column 1 value from the list, looked up here by guide_id;
                // when no row matches, no dialog is shown.
                Cursor visor = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE guide_id = ?", new String[]{String.valueOf(selector_id)});
                if (visor.moveToFirst()) {
                    // The dialog reads columns by name and, being non-cancelable, closes only
                    // through its buttons.
                    new AlertDialog.Builder(e_activity_indicador_reporte.this)
                            .setTitle("Guia Nro "+selector_id)
                            .setMessage("Empresa:\n"+visor.getString(visor.getColumnIndex("empresa"))+
                                    "\nCreacion: "+visor.getString(visor.getColumnIndex("creacion"))+
                                    "\nRecolecc: "+visor.getString(visor.getColumnIndex("recoleccion"))+
                                    "\nOrigen: "+visor.getString(visor.getColumnIndex("ciudad_origen_nombre"))+
                                    "\nDestino: "+visor.getString(visor.getColumnIndex("ciudad_destino_nombre"))+
                                    "\nTipo Servicio: "+visor.getString(visor.getColumnIndex("tipo_servicio"))+
                                    "\nInstruccion especial:\n"+visor.getString(visor.getColumnIndex("instruccion_especial"))+
                                    "\nEstado:\n"+visor.getString(visor.getColumnIndex("estado_nombre"))+
                                    "\nEstiba Origen: "+visor.getString(visor.getColumnIndex("estiba_origen"))+
                                    "\nEstiba Destino: "+visor.getString(visor.getColumnIndex("estiba_destino"))+
                                    "\n\nMas informacion?")
                            .setCancelable(false)
                            .setPositiveButton("Si", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int id) {
                                // respuesta_json is dropped and recreated empty before
                                // d_activity_nro_guia opens, with the guide id passed as guia_id.
                                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS respuesta_json");
                                sqLiteDatabase.execSQL(new _Globalv().created_respuesta_json);
                                Intent intent = new Intent(getApplicationContext(), d_activity_nro_guia.class);
                                intent.putExtra("accion", "e_activity_indicador_reporte");
                                intent.putExtra("activity_inicial", "e_activity_indicador_reporte");
                                intent.putExtra("guia_id", selector_id);
                                startActivity(intent);
                            }; })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int id) { dialog.cancel();} })
                            .show();
                }
                // Returning false leaves the long press unconsumed.
                return false;}});
            // The flag is written to the table at once, and to the selector_item list that a
            // redrawn row reads.
            checkBox.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {selector_id = Lista_opciones.get(position);selector_value = Lista_opciones_detalle.get(position);
                selector_item.set(position, checkBox.isChecked() ? "1" : "0");
                if(checkBox.isChecked()){
                    sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '1' WHERE guide_id = ?", new Object[]{selector_id});
                }else{
                    sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '0' WHERE guide_id = ?", new Object[]{selector_id});
                }
            }});
            // Only the exact text "1" shows as checked; any other value, null included, shows
            // unchecked.
            if("1".equals(selector_item.get(position))){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }

            detalle.setText(Lista_opciones_detalle.get(position));
            return(item);
        }
    }

    /**
     * The default back action is never called here. Each press counts, and a timer started by each
     * press resets the counter after 1 s. Three presses therefore have to fall within 1 s of the
     * first one: presses at 0, 0.5 and 0.9 s reach 3, which opens e_activity_indicador_operativo.
     */
    @Override public void onBackPressed() {
        if (++onBackPressed != 3) {
            new Handler().postDelayed(new Runnable() { @Override public void run() { onBackPressed = 0; } }, 1000);
            final Toast toast= Toast.makeText(getApplicationContext(), "Presione tres veces consecutivas para salir", Toast.LENGTH_SHORT);
            toast.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, 400);
        } else {
            // Unlike e_activity_operaciones, this screen is not finished here, so it stays on the
            // back stack beneath e_activity_indicador_operativo.
            startActivity(new Intent(getApplicationContext(), e_activity_indicador_operativo.class).putExtra("accion", ""));
        }
    }
}
