/*
 * Lists rows of the local SQLite table guides_tablero whose estado_id is "6", optionally narrowed
 * by city and company filters saved in activity_data, and lets the user search, tick and inspect
 * them. onCreateView reads the saved filters into SQL fragments, runs the guides query with
 * filtroArgs supplying its placeholder values, and fills three parallel lists (ids, display text,
 * tick flags) for AdaptadorSelector. A TextWatcher reruns the same query on every keystroke and
 * keeps only matching rows. The filter buttons write this tab's getItem, estado_id and activity2
 * into activity_data before opening activity_select, and the adapter's row listeners share
 * sqLiteDatabase and selector_id with the fragment.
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

public class e_vp_5_e_r_d extends Fragment {
    EditText buscador_selector;
    ListView numberList;
    Button btn_seleccion_ciudad,btn_seleccion_empresa;
    AdaptadorSelector thadapter = null;
    SQLiteDatabase sqLiteDatabase;
    /**
     * filtro_ciudad_tablero and filtro_seleccion_empresa hold either an empty string or a fragment
     * of the form "AND column = ?", which is appended after the estado_id condition; selector_id
     * and selector_value record the row last tapped, ticked or long-pressed.
     */
    String selector_id, selector_value, filtro_ciudad_tablero = "", operacion, filtro_seleccion_empresa = "";
    /**
     * Values bound to the placeholders in the two filter fragments; they are only passed to the
     * query when the matching fragment is non-empty.
     */
    String filtro_ciudad_valor = "", filtro_empresa_valor = "";
    /**
     * Fixed values for this tab: estado_id selects the rows, getItem and xclass are written to
     * activity_data and passed on, and tipo_ciudad is the column the city filter compares.
     */
    String text_estado = "En Ruta Destino", estado_id = "6", getItem = "5", xclass = "d_vp_5_e_r_d", tipo_ciudad = "ciudad_destino", tipo_ciudad2 = "Ciudad D";
    /**
     * Refilled with the guide id of every row listed, each time a query returns at least one row.
     */
    ArrayList<String> checked_masivo = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.e_vp_adapter, container, false);
        // Opened once here and kept in a field so the text watcher, the buttons and the adapter's
        // listeners all reuse the same connection.
        sqLiteDatabase = new _BDSQL(getActivity(), "_BDSQL", null, 1).getWritableDatabase();

        // Only the first matching row is read, taking column 4 as the value; if no row exists,
        // operacion stays null.
        Cursor getOperacion = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'operacion'", null);
        if (getOperacion.moveToFirst()) {
            operacion = getOperacion.getString(4);
        }
        getOperacion.close();

        ArrayList<String> ListId = new ArrayList<>();
        ArrayList<String> ListText = new ArrayList<>();
        ArrayList<String> ListChecked = new ArrayList<>();
        final TextView cabecera = view.findViewById(R.id.cabecera);
        cabecera.setText(text_estado);

        // Filtros de ciudad y empresa guardados para este tablero
        Cursor fila = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = '" + xclass + "'", null);
        // Column 3 is compared with the filter names and column 4 is taken as the value, so a
        // saved city value "X" yields the fragment "AND ciudad_destino = ?" with
        // filtro_ciudad_valor "X".
        if (fila.moveToFirst()) {
            do {
                if ("filtro_ciudad_tablero".equals(fila.getString(3))) {
                    filtro_ciudad_tablero = "AND " + tipo_ciudad + " = ?";
                    filtro_ciudad_valor = fila.getString(4);
                }
                if ("filtro_seleccion_empresa".equals(fila.getString(3))) {
                    filtro_seleccion_empresa = "AND empresa = ?";
                    filtro_empresa_valor = fila.getString(4);
                }
            } while (fila.moveToNext());
        }
        fila.close();

        numberList = view.findViewById(R.id.list_selector);
        numberList.setBackgroundColor(Color.parseColor("#78909C"));

        // With both filters saved the query reads "... WHERE estado_id = '6' AND ciudad_destino =
        // ? AND empresa = ?" and filtroArgs returns {city, company} in that same order.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE estado_id = '" + estado_id + "' " + filtro_ciudad_tablero + " " + filtro_seleccion_empresa, filtroArgs());
        // When no row matches, no adapter is set, the header keeps the plain text_estado without a
        // count, and thadapter stays null.
        if (cursor.moveToFirst()) {
            checked_masivo = new ArrayList<>();
            do {
                ListId.add(cursor.getString(1));

                // Shortens the special instruction from column 14 to 30 characters plus "...": a
                // 45-character text becomes 33 characters, while one of 30 or fewer is kept whole.
                String instruccion_especial = "" + (cursor.getString(14).length() > 30 ? cursor.getString(14).substring(0, 30) : cursor.getString(14)) + (cursor.getString(14).length() > 30 ? "..." : "");
                // Column 1 is the guide id; it starts the display text and is also the key kept in
                // ListId at the same index.
                ListText.add(cursor.getString(1) + " - T Serv: " + cursor.getString(11) + "\n" + cursor.getString(3) + "\nCreacion: " + cursor.getString(6) + "\nRecoleccion: " + cursor.getString(7) + "\n Ciudad Origen: " + cursor.getString(9) + "\nCiudad Destino: " + cursor.getString(10) + "\nInstr Especial: " + instruccion_especial);
                // Column 8 is the tick flag; the adapter draws the row ticked only when it equals
                // "1".
                ListChecked.add(cursor.getString(8));
                checked_masivo.add(cursor.getString(1));
            } while (cursor.moveToNext());
            // For 12 rows the header reads "En Ruta Destino (12)".
            cabecera.setText(text_estado + " (" + ListId.size() + ")");
            thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, ListId, ListText, ListChecked);
            numberList.setAdapter(thadapter);
        }
        cursor.close();

        buscador_selector = view.findViewById(R.id.buscador_selector);
        buscador_selector.addTextChangedListener(new TextWatcher() {
            // Each change reruns the full query rather than filtering the lists in memory, builds
            // the same display text, and keeps a row when that text contains the typed text,
            // ignoring case; an empty search matches every row.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<String> ListId2 = new ArrayList<>();
                ArrayList<String> ListText2 = new ArrayList<>();
                ArrayList<String> ListChecked2 = new ArrayList<>();

                Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE estado_id = '" + estado_id + "' " + filtro_ciudad_tablero + " " + filtro_seleccion_empresa, filtroArgs());
                if (cursor.moveToFirst()) {
                    // Reset only when the query returns rows, so with no rows the previous
                    // contents remain.
                    checked_masivo = new ArrayList<>();
                    do {
                        String instruccion_especial = "" + (cursor.getString(14).length() > 30 ? cursor.getString(14).substring(0, 30) : cursor.getString(14)) + (cursor.getString(14).length() > 30 ? "..." : "");
                        String linea1 = cursor.getString(1) + " - T Serv: " + cursor.getString(11) + "\n" + cursor.getString(3) + "\nCreacion: " + cursor.getString(6) + "\nRecoleccion: " + cursor.getString(7) + "\n Ciudad Origen: " + cursor.getString(9) + "\nCiudad Destino: " + cursor.getString(10) + "\nInstr Especial: " + instruccion_especial;

                        if (linea1.toLowerCase().contains(s.toString().toLowerCase())) {
                            ListId2.add(cursor.getString(1));
                            ListText2.add(linea1);
                            ListChecked2.add(cursor.getString(8));
                            checked_masivo.add(cursor.getString(1));
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // ListId still holds the count from the first load, so with 12 rows loaded and 3
                // matching the header reads "En Ruta Destino(12), Filtro (3)".
                if (ListId.size() != ListId2.size()) {
                    cabecera.setText(text_estado + "(" + ListId.size() + "), Filtro (" + ListId2.size() + ")");
                } else {
                    cabecera.setText(text_estado + "(" + ListId.size() + ")");
                }
                // A new adapter is set even when nothing matches, which empties the list on
                // screen.
                thadapter = new AdaptadorSelector(getActivity(), R.layout.selector_tablero, ListId2, ListText2, ListChecked2);
                numberList.setAdapter(thadapter);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });

        btn_seleccion_ciudad = view.findViewById(R.id.btn_seleccion_ciudad);
        btn_seleccion_ciudad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears earlier choices held under identificador 4, then replaces the three
                // activity_data entries so each exists once, telling activity_select which tab and
                // state to return to.
                sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '4'");
                // These deletes do not check activity2, so they remove entries written by any tab,
                // and the entries from the last tab whose button was pressed are the ones kept.
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','" + xclass + "','getItem','" + getItem + "')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','" + xclass + "','estado_id','" + estado_id + "')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','" + xclass + "','activity2','" + xclass + "')");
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
            public void onClick(View v) {
                // Same steps as the city button, using identificador 5 and the company action.
                sqLiteDatabase.execSQL("DELETE FROM temporal_select WHERE identificador = '5'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'getItem'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'estado_id'");
                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','" + xclass + "','getItem','" + getItem + "')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','" + xclass + "','estado_id','" + estado_id + "')");
                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor) VALUES ('e_activity_tablero','" + xclass + "','activity2','" + xclass + "')");
                Intent intent = new Intent(getActivity(), activity_select.class);
                intent.putExtra("accion", "btn_seleccion_empresa");
                intent.putExtra("activity_inicial", "e_activity_tablero");
                intent.putExtra("identificador", "5");
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Only calls the superclass; all view setup happens in onCreateView.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Holds three parallel lists read by position: guide ids, display text and tick flags; only
     * value is handed to ArrayAdapter, so the row count follows its size and the other two must be
     * at least as long.
     */
    public class AdaptadorSelector extends ArrayAdapter<String> {
        ArrayList<String> value, text, checked;

        public AdaptadorSelector(Context context, int textViewResourceId, ArrayList<String> value, ArrayList<String> text, ArrayList<String> checked) {
            super(context, textViewResourceId, value);
            this.value = value;
            this.text = text;
            this.checked = checked;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is not reused, so each row's
            // listeners are bound to its own position.
            LayoutInflater layoutInflater = getLayoutInflater();
            View item = layoutInflater.inflate(R.layout.selector_tablero, null, false);
            TextView textView = item.findViewById(R.id.text);
            final CheckBox checkBox = item.findViewById(R.id.checkBox);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only records the row's id and text in the fragment fields; nothing is
                    // written to the database.
                    selector_id = value.get(position);
                    selector_value = text.get(position);
                }
            });

            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long-press looks the guide up again by guide_id and shows its details;
                    // if no row is found, nothing is shown beyond the vibration.
                    selector_id = value.get(position);
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);

                    Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM guides_tablero WHERE guide_id = ?", new String[]{String.valueOf(selector_id)});
                    if (cursor.moveToFirst()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                        builder.setTitle("Guia Nro " + selector_id);
                        builder.setIcon(R.drawable.ic_search);
                        // Columns are read here by name, whereas the list text is built from fixed
                        // column indexes.
                        String body = "Empresa:\n" + cursor.getString(cursor.getColumnIndex("empresa")) + "\nCreacion: " + cursor.getString(cursor.getColumnIndex("creacion")) + "\nRecolecc: " + cursor.getString(cursor.getColumnIndex("recoleccion")) + "\nOrigen: " + cursor.getString(cursor.getColumnIndex("ciudad_origen_nombre")) + "\nDestino: " + cursor.getString(cursor.getColumnIndex("ciudad_destino_nombre")) + "\nTipo Servicio: " + cursor.getString(cursor.getColumnIndex("tipo_servicio")) + "\nInstruccion especial:\n" + cursor.getString(cursor.getColumnIndex("instruccion_especial")) + "\nEstiba Origen: " + cursor.getString(cursor.getColumnIndex("estiba_origen")) + "\nEstiba Destino: " + cursor.getString(cursor.getColumnIndex("estiba_destino")) + "\n\nMas informacion?";
                        builder.setMessage(body).setCancelable(false).setPositiveButton("Si", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The respuesta_json table is dropped and recreated from the
                                // statement in created_respuesta_json, so the detail screen starts
                                // with an empty table.
                                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS respuesta_json");
                                sqLiteDatabase.execSQL(new _Globalv().created_respuesta_json);

                                Intent intent = new Intent(getActivity(), d_activity_nro_guia.class);
                                intent.putExtra("accion", "e_activity_tablero");
                                intent.putExtra("activity_inicial", "e_activity_tablero");
                                // selector_id is read when "Si" is pressed and still holds the id
                                // set by this long-press, unless another row was tapped in the
                                // meantime.
                                intent.putExtra("guia_id", selector_id);
                                intent.putExtra("getItem", getItem);
                                startActivity(intent);
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                    // Returning false does not report the long-press as consumed.
                    return false;
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selector_id = value.get(position);
                    selector_value = text.get(position);

                    // In onClick, isChecked already reflects the new state. The database and the
                    // adapter's checked list are both updated, so a redrawn row keeps the tick.
                    checked.set(position, checkBox.isChecked() ? "1" : "0");
                    if (checkBox.isChecked()) {
                        // The tick is stored per guide_id, so it persists across reloads of the
                        // list and the search.
                        sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '1' WHERE guide_id = ?", new Object[]{String.valueOf(selector_id)});
                    } else {
                        sqLiteDatabase.execSQL("UPDATE guides_tablero SET selected = '0' WHERE guide_id = ?", new Object[]{String.valueOf(selector_id)});
                    }
                }
            });
            // setChecked does not fire the OnClickListener above, so restoring the tick while
            // drawing writes nothing to the database.
            if ("1".equals(checked.get(position))) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            textView.setText(text.get(position));
            return item;
        }
    }

    /** The saved filter values, in the order of their placeholders in the guides query. */
    private String[] filtroArgs() {
        // With only a company filter saved the result is one value; with none it is an empty
        // array, which fits a query that has no placeholders.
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
