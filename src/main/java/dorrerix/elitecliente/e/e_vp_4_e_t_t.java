/*
 * A Fragment that lists the guides in the local SQLite table guides_tablero whose estado_id equals
 * this tab's fixed value, optionally narrowed by city and company filters saved in activity_data
 * under activity2 = xclass. Query rows are turned into three parallel lists (id, display text,
 * check flag) that feed AdaptadorSelector; the search box re-runs the same query and keeps only
 * rows whose text contains the typed string. The two filter buttons record this tab's getItem,
 * estado_id and activity2 in activity_data before opening activity_select. In the list, a checkbox
 * writes the selected flag back to the table, and a long press shows the guide's details and can
 * open d_activity_nro_guia.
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

public class e_vp_4_e_t_t extends Fragment
{
    /**
     * Opened in onCreateView and then used by every listener and by the adapter, so none of them
     * may run before onCreateView has.
     */
    SQLiteDatabase sqLiteDatabase;
    ListView numberList;
    EditText buscador_selector;
    /**
     * Replaced by a new adapter on each search keystroke, not updated in place.
     */
    AdaptadorSelector thadapter = null;
    /**
     * Last row touched; the long-press dialog's "Si" button reads selector_id later, when it is
     * clicked.
     */
    String selector_id, selector_value;
    Button btn_seleccion_ciudad, btn_seleccion_empresa;
    /**
     * Both filters start empty so the query keeps only the estado_id condition; once loaded each
     * holds an SQL fragment beginning with "AND".
     */
    String filtro_ciudad_tablero = "";
    String filtro_seleccion_empresa = "";
    String operacion;
    String text_estado = "En Transito";
    String estado_id = "5";
    /**
     * Written to activity_data by both filter buttons and passed as an extra when a guide is
     * opened.
     */
    String getItem = "4";
    String xclass = "d_vp_4_e_t_t";
    /**
     * Column name inserted into the city filter clause.
     */
    String tipo_ciudad = "ciudad_destino";
    String tipo_ciudad2 = "Ciudad D";
    /**
     * Ids of the rows currently listed. It is rebuilt only when a query returns rows, so an empty
     * result leaves the previous ids in place.
     */
    ArrayList<String> checked_masivo = new ArrayList<>();

    @Override
    public View onCreateView
            (
                    LayoutInflater inflater,
                    ViewGroup container,
                    Bundle savedInstanceState
            )
    {
        View view = inflater.inflate(R.layout.e_vp_adapter, container, false);
        _BDSQL admin = new _BDSQL(getActivity(), "_BDSQL", null, 1);
        sqLiteDatabase = admin.getWritableDatabase();
        // Reads the 'operacion' setting, taking the value from column index 4; with no such row
        // operacion stays null.
        Cursor fila_param = sqLiteDatabase.rawQuery
                (
                    "SELECT * " +
                            "FROM activity_data " +
                            "WHERE activity = 'e_activity_tablero' AND " +
                            "variable = 'operacion'",
                            null
                );

        if (fila_param.moveToFirst())
        {
            operacion = fila_param.getString(4);
        }
        // Parallel lists: the same index describes the same guide, and the adapter relies on the
        // three having equal length.
        ArrayList<String> ListId = new ArrayList<>();
        ArrayList<String> ListText = new ArrayList<>();
        ArrayList<String> ListSelected = new ArrayList<>();
        final TextView cabecera = view.findViewById(R.id.cabecera);
        // Plain label first, so the header still reads correctly when no guide matches; the count
        // is appended only when rows exist.
        cabecera.setText(text_estado);

        // Filters saved for this tab (city and company)
        Cursor fila_param2 = sqLiteDatabase.rawQuery
                (
                    "SELECT * " +
                            "FROM activity_data " +
                            "WHERE activity = 'e_activity_tablero' AND " +
                            "activity2 = '" + xclass + "'",
                            null
                );

        // For each saved row, column 3 is compared with the variable name and column 4 is taken as
        // its value. Single quotes are doubled for SQL, so a'b becomes a''b. A later row with the
        // same name overwrites an earlier one.
        if (fila_param2.moveToFirst())
        {
            do {
                if ("filtro_ciudad_tablero".equals(fila_param2.getString(3)))
                {
                    // Example: a saved value Cali gives "AND ciudad_destino = 'Cali'".
                    filtro_ciudad_tablero = "AND "+ tipo_ciudad +" = '" + String.valueOf(fila_param2.getString(4)).replace("'", "''") + "'";
                }

                if ("filtro_seleccion_empresa".equals(fila_param2.getString(3)))
                {
                    filtro_seleccion_empresa = "AND empresa = '" + String.valueOf(fila_param2.getString(4)).replace("'", "''") + "'";
                }

            }while (fila_param2.moveToNext());
        }
        numberList = view.findViewById(R.id.list_selector);
        numberList.setBackgroundColor(Color.parseColor("#78909C"));
        // With both filters empty the statement ends in "estado_id = '5'" followed by spaces,
        // which SQLite ignores.
        Cursor fila = sqLiteDatabase.rawQuery
                (
                    "SELECT * " +
                            "FROM guides_tablero WHERE " +
                            "estado_id = '" + estado_id + "' " +
                            filtro_ciudad_tablero + " " +
                            filtro_seleccion_empresa,
                            null
                );

        // With no rows, no adapter is set and the list stays empty.
        if (fila.moveToFirst()) {
            checked_masivo = new ArrayList<>();

            do {

                ListId.add(fila.getString(1));
                // Special instruction is shortened to 30 characters
                String info = "";
                // Worked example: a 45-character instruction becomes its first 30 characters plus
                // "...", 33 in all. One of exactly 30 characters is kept whole.
                if(fila.getString(14).length() > 30)
                {
                    info = fila.getString(14).substring(0, 30) + "...";
                }
                else {
                    info = fila.getString(14);
                }

                ListText.add(fila.getString(1) + " - T Serv: " + fila.getString(11) + "\n" +
                        fila.getString(3) +
                        "\nCreacion: " + fila.getString(6) + "\nRecoleccion: " + fila.getString(7) + "\n Ciudad Origen: " + fila.getString(9) +
                        "\nCiudad Destino: " + fila.getString(10) + "\nInstr Especial: " + info);

                // Column 8 is the flag the adapter compares with "1" to tick the row's checkbox.
                ListSelected.add(fila.getString(8));

                checked_masivo.add(fila.getString(1));

            } while (fila.moveToNext());

            // Example: 12 rows give "En Transito (12)".
            cabecera.setText(text_estado + " (" + ListId.size() + ")");

            // The adapter receives these same list objects, so a checkbox change writes into
            // ListSelected.
            thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, ListId, ListText, ListSelected);
            numberList.setAdapter(thadapter);
        }
        // Re-reads the guides and keeps those whose text contains the typed search
        buscador_selector = view.findViewById(R.id.buscador_selector);
        buscador_selector.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start_text, int before_text, int count_text) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                // Each keystroke re-queries the database instead of filtering ListText, so
                // checkbox changes written since the first load are picked up.
                ArrayList<String> ListIdFilter = new ArrayList<>();
                ArrayList<String> ListTextFilter = new ArrayList<>();
                ArrayList<String> ListSelectedFilter = new ArrayList<>();


                Cursor fila2 = sqLiteDatabase.rawQuery
                        (
                                "SELECT * " +
                                        "FROM guides_tablero WHERE " +
                                        "estado_id = '" + estado_id + "' " +
                                        filtro_ciudad_tablero + " " +
                                        filtro_seleccion_empresa, null
                        );
                if (fila2.moveToFirst()) {

                    checked_masivo = new ArrayList<String>();

                    do {
                        String info = "";
                        if(fila2.getString(14).length() > 30)
                        {
                            info = fila2.getString(14).substring(0, 30) + "...";
                        }
                        else {
                            info = fila2.getString(14);
                        }

                        String var_text = fila2.getString(1) + " - T Serv: " + fila2.getString(11) + "\n" +
                                fila2.getString(3) +
                                "\nCreacion: " + fila2.getString(6) + "\nRecoleccion: " + fila2.getString(7) + "\n Ciudad Origen: " + fila2.getString(9) +
                                "\nCiudad Destino: " + fila2.getString(10) + "\nInstr Especial: " + info;
                        // A case-insensitive substring test. Empty text matches every row, so
                        // clearing the box brings back the whole list.
                        if(var_text.toLowerCase().contains(text.toString().toLowerCase()))
                        {
                            ListIdFilter.add(fila2.getString(1));
                            ListTextFilter.add(var_text);
                            ListSelectedFilter.add(fila2.getString(8));
                            checked_masivo.add(fila2.getString(1));
                        }

                    } while (fila2.moveToNext());
                }
                fila2.close();

                // ListId still holds the first load and is never refreshed here. Example: 12
                // loaded and 3 matching give "En Transito(12), Filtro (3)".
                if(ListId.size() != ListIdFilter.size()) {
                    cabecera.setText(text_estado + "(" + ListId.size() + "), Filtro (" + ListIdFilter.size() + ")");
                }
                else {
                    cabecera.setText(text_estado + "(" + ListId.size() + ")");
                }

                // Set even when nothing matched, so an empty result shows an empty list, unlike
                // the first load.
                thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, ListIdFilter, ListTextFilter, ListSelectedFilter);
                numberList.setAdapter(thadapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btn_seleccion_ciudad = view.findViewById(R.id.btn_seleccion_ciudad);
        btn_seleccion_ciudad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears earlier picks stored under identificador '4', the same value passed to
                // activity_select below.
                sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '4'");

                // These deletes match only activity and variable, not activity2, so the rows of
                // any tab are replaced and the inserts that follow leave one row per variable,
                // tagged with this tab.
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");

                sqLiteDatabase.execSQL("INSERT INTO activity_data " +
                        "(activity,activity2,variable,valor) VALUES " +
                        "('e_activity_tablero','" + xclass + "','getItem','" + getItem + "')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data " +
                        "(activity,activity2,variable,valor) VALUES " +
                        "('e_activity_tablero','" + xclass + "','estado_id','" + estado_id + "')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data " +
                        "(activity,activity2,variable,valor) VALUES " +
                        "('e_activity_tablero','" + xclass + "','activity2','" + xclass + "')");

                // The chosen filter is read again only when onCreateView next runs for this
                // fragment.
                Intent intent = new Intent(getActivity(), activity_select.class);
                intent.putExtra("accion", "btn_seleccion_ciudad");
                intent.putExtra("activity_inicial", "e_activity_tablero");
                intent.putExtra("identificador", "4");
                startActivity(intent);
            }
        });
        btn_seleccion_empresa = view.findViewById(R.id.btn_seleccion_empresa);
        btn_seleccion_empresa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as the city button, but with identificador '5' and the company
                // action.
                sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '5'");

                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");

                sqLiteDatabase.execSQL("INSERT INTO activity_data " +
                        "(activity,activity2,variable,valor) VALUES " +
                        "('e_activity_tablero','" + xclass + "','getItem','" + getItem + "')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data " +
                        "(activity,activity2,variable,valor) VALUES " +
                        "('e_activity_tablero','" + xclass + "','estado_id','" + estado_id + "')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data " +
                        "(activity,activity2,variable,valor) VALUES " +
                        "('e_activity_tablero','" + xclass + "','activity2','" + xclass + "')");
                Intent intent = new Intent(getActivity(), activity_select.class);
                intent.putExtra("accion", "btn_seleccion_empresa");
                intent.putExtra("activity_inicial", "e_activity_tablero");
                intent.putExtra("identificador", "5");
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * ArrayAdapter over the guide ids, with the display text and the check flag held in lists that
     * are read by the same position.
     */
    public class AdaptadorSelector extends ArrayAdapter<String> {

        ArrayList<String> value;
        ArrayList<String> text;
        ArrayList<String> checked;

        public AdaptadorSelector(Context context, int layout, ArrayList<String> value, ArrayList<String> text, ArrayList<String> checked) {
            // The superclass gets the id list, so the row count equals the number of ids; text and
            // checked must be at least as long.
            super(context, layout, value);
            this.value = value;
            this.text = text;
            this.checked = checked;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so every listener
            // below is bound to this position afresh.
            View item = getLayoutInflater().inflate(R.layout.selector_tablero, null, false);
            final TextView selector_text = item.findViewById(R.id.text);
            final CheckBox checkBox = item.findViewById(R.id.checkBox);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A plain tap only records the row in the fragment's fields.
                    selector_id = value.get(position);
                    selector_value = text.get(position);
                }
            });
            // Long press shows the guide details and offers to open it
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    selector_id = value.get(position);
                    Vibrator vibrador = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrador.vibrate(500);
                    Cursor fila = sqLiteDatabase.rawQuery
                            ("SELECT * " +
                                    "FROM guides_tablero WHERE " +
                                    "guide_id = ?", new String[]{String.valueOf(selector_id)});

                    // When the id is no longer in the table no dialog appears, although the phone
                    // has already vibrated.
                    if (fila.moveToFirst()) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Guia Nro " + selector_id);
                        builder.setIcon(R.drawable.ic_search);
                        // Columns are looked up by name here, unlike the positional indexes used
                        // when the list is built.
                        builder.setMessage
                            (
                                    "Empresa:\n" + fila.getString(fila.getColumnIndex("empresa")) + "\n" +
                                            "Creacion: " + fila.getString(fila.getColumnIndex("creacion")) + "\n" +
                                            "Recolecc: " + fila.getString(fila.getColumnIndex("recoleccion")) + "\n" +
                                            "Origen: " + fila.getString(fila.getColumnIndex("ciudad_origen_nombre")) + "\n" +
                                            "Destino: " + fila.getString(fila.getColumnIndex("ciudad_destino_nombre")) + "\n" +
                                            "Tipo Servicio: " + fila.getString(fila.getColumnIndex("tipo_servicio")) + "\n" +
                                            "Instruccion especial:\n" + fila.getString(fila.getColumnIndex("instruccion_especial")) + "\n" +
                                            "Estiba Origen: " + fila.getString(fila.getColumnIndex("estiba_origen")) + "\n" +
                                            "Estiba Destino: " + fila.getString(fila.getColumnIndex("estiba_destino")) + "\n\n" +
                                            "Mas informacion?"
                            )
                            .setCancelable(false).setPositiveButton("Si", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // respuesta_json is dropped and re-created from the statement
                                    // held in _Globalv before the detail screen is opened.
                                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS respuesta_json");
                                    sqLiteDatabase.execSQL(new _Globalv().created_respuesta_json);

                                    final Intent intent = new Intent(getActivity(), d_activity_nro_guia.class);
                                    intent.putExtra("accion", "e_activity_tablero");
                                    intent.putExtra("activity_inicial", "e_activity_tablero");
                                    intent.putExtra("guia_id", selector_id);
                                    intent.putExtra("getItem", getItem);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("No",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    // Returning false leaves the long press unconsumed, so the release may also be
                    // delivered as a click and run the tap listener for the same row.
                    return false;
                }
            });
            // Stores the checked state of the guide
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selector_id = value.get(position);
                    selector_value = text.get(position);

                    // Inside onClick, isChecked already reflects the new state after the toggle.
                    // The stored flag is written as the text '1' or '0', here and in the checked
                    // list that a redrawn row reads.
                    checked.set(position, checkBox.isChecked() ? "1" : "0");
                    // The flag is also stored by guide_id in the table, so it survives a search
                    // re-query or a reload of the fragment.
                    if(checkBox.isChecked())
                    {
                        sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '1' WHERE guide_id = ?", new Object[]{String.valueOf(selector_id)});
                    }
                    else {
                        sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '0' WHERE guide_id = ?", new Object[]{String.valueOf(selector_id)});
                    }
                }
            });
            // Because rows are freshly inflated, the stored flag is re-applied on every draw.
            // setChecked does not invoke the click listener, so this writes nothing to the
            // database.
            if("1".equals(checked.get(position)))
            {
                checkBox.setChecked(true);
            }
            else {
                checkBox.setChecked(false);
            }
            selector_text.setText(text.get(position));
            return (item);
        }

    }
}
