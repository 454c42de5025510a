/*
 * Shows a single-choice list of rows from the local SQLite database and saves the row the user
 * taps into the activity_data table, keyed for the screen that will read it. The identificador
 * extra picks the case: onCreate calls one loader for it, and the loader builds two matching
 * lists, ids and labels, and passes them to AdaptadorSelector. The dashboard and report loaders
 * (codes 4 to 8) also copy each row into temporal_select, and busqueda_temporal filters that copy
 * as the user types. A tap replaces the stored entry for that key, deleting the old row before
 * inserting the new one, and then starts c_crear_punto, e_activity_tablero or
 * e_activity_indicador_reporte.
 */
package dorrerix.elitecliente._global;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente.c.c_crear_punto;
import dorrerix.elitecliente.e.e_activity_indicador_reporte;
import dorrerix.elitecliente.e.e_activity_tablero;

import java.util.ArrayList;
import java.util.Arrays;

public class activity_select extends AppCompatActivity implements View.OnClickListener {


    /**
     * The helper is built during field initialization with this activity as its context. No
     * database is opened until onCreate calls getWritableDatabase.
     */
    _BDSQL _BDSQL = new _BDSQL(this,"_BDSQL",null,1);
    /**
     * One handle is shared by every loader, every click handler and the delete-then-insert helpers
     * below.
     */
    SQLiteDatabase sqLiteDatabase;

    Bundle b;
    /**
     * identificador holds a code from "1" to "8". It decides which loader runs in onCreate, what
     * typing in the search box does, which key a tap writes and what the back button does.
     */
    String accion, identificador, activity_inicial;
    /**
     * Filled from the fifth column (index 4) of the activity_data row with activity
     * 'e_activity_tablero' and variable 'activity2', and stays empty if there is no such row.
     * Codes 4 and 5 use it to scope their activity_data reads and writes through the activity2
     * column.
     */
    String x_class = "";
    EditText buscador_selector;
    ListView numberList;
    TextView seleccion_actual;

    /**
     * A new adapter replaces this one only when a query returns at least one row. An empty result
     * leaves the rows already on screen in place.
     */
    AdaptadorSelector thadapter = null;
    ProgressDialog dialog;
    /**
     * Set by a row tap. An empty selector_id means the leading "Ninguna Seleccion" row was chosen,
     * and the handlers treat that as clearing the filter.
     */
    String selector_id,selector_value;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._global_activity_select);

        // The database is opened before anything else, because every later step queries or
        // rewrites its tables.
        sqLiteDatabase = _BDSQL.getWritableDatabase();


        //leer variables externas
        b = getIntent().getExtras();
        // The launching intent must carry extras, and identificador must be present, since the
        // temporal check below calls toString on it.
        accion = b.getString("accion");
        activity_inicial = b.getString("activity_inicial");
        identificador = b.getString("identificador");
        numberList = findViewById(R.id.list_selector);


        //si es temporal consultar cuales estan temporal otros que no.
        if(Arrays.asList("1").contains(identificador.toString()))
        {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select WHERE identificador = ?",new String[]{identificador});
            if (cursor.moveToFirst()) {
                busqueda_temporal("");
            }
        }
        else
        {
            // For every other code, temporal_select is dropped and rebuilt from the statement in
            // _Globalv. Rows cached by an earlier selector are discarded before this loader
            // refills the table.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS temporal_select");
            sqLiteDatabase.execSQL(new _Globalv().created_temporal_select);
        }

        seleccion_actual = findViewById(R.id.seleccion_actual);
        buscador_selector = findViewById(R.id.buscador_selector);
        // Each keystroke reloads the list. Code "1" queries ciudades directly, and every other
        // code filters the temporal_select copy. Codes 2 and 3 insert nothing into
        // temporal_select, so typing leaves their list unchanged.
        buscador_selector.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if("1".equals(identificador))
                {
                    ciudades(s.toString());
                }
                else
                {
                    busqueda_temporal(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //leer variables externas
        b = getIntent().getExtras();
        accion = b.getString("accion");
        activity_inicial = b.getString("activity_inicial");
        identificador = b.getString("identificador");

        // This has to run before the loaders below, because codes 4 and 5 filter activity_data by
        // x_class.
        Cursor activity_data = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND variable = 'activity2'",null);
        if (activity_data.moveToFirst()) {
            x_class = activity_data.getString(4);
        }

        // Each code is tested separately and at most one of them matches. A code outside "1" to
        // "8" runs no loader and leaves the list empty.
        if ("1".equals(identificador)) {
            ciudades("");
        }

        if ("2".equals(identificador)) {
            punto_empresa("");
        }

        if ("3".equals(identificador)) {
            proyecto_empresa("");
        }

        if("4".equals(identificador))
        {
            tablero_busqueda_ciudad("");
        }

        if("5".equals(identificador))
        {
            tablero_busqueda_empresas("");
        }

        if("6".equals(identificador))
        {
            tablero_busqueda_ciudad_o("");
        }

        if("7".equals(identificador))
        {
            tablero_busqueda_ciudad_d("");
        }

        if("8".equals(identificador))
        {
            tablero_busqueda_estado_grupo("");
        }



    }


    /**
     * Matches labels that contain the typed text anywhere. For example, "Bog" becomes "%Bog%".
     * SQLite LIKE ignores case for ASCII letters, and a typed % or _ acts as a wildcard. The third
     * and fourth columns (indexes 2 and 3) are used as the id and the label. If nothing matches,
     * the previous list stays on screen.
     */
    public void busqueda_temporal(String like)
    {
        ArrayList<String> value = new ArrayList<>();
        ArrayList<String> text = new ArrayList<>();

        Cursor tabla = sqLiteDatabase.rawQuery("SELECT * FROM temporal_select WHERE identificador = ? AND valor_text LIKE ?", new String[]{identificador, "%"+like+"%"});
        if (tabla.moveToFirst()) {
            do
            {
                value.add(tabla.getString(2));
                text.add(tabla.getString(3));
            }
            while (tabla.moveToNext());

            thadapter = new AdaptadorSelector(this, R.layout.selectores, value, text);
            numberList.setAdapter(thadapter);
        }
        tabla.close();
    }

    /**
     * Lists companies from proyecto_users, grouped by nombre_empresa so each company name appears
     * once. The fifth column is the id and the fourth is the label. This class only calls it with
     * an empty filter.
     */
    public void punto_empresa(String buscador)
    {
        ArrayList<String> value = new ArrayList<>();
        ArrayList<String> text = new ArrayList<>();
        Cursor tabla = null;

        if("".equals(buscador))
        {
            tabla = sqLiteDatabase.rawQuery("SELECT * FROM proyecto_users GROUP BY nombre_empresa", null);
        }

        if (tabla.moveToFirst()) {
            do
            {
                value.add(tabla.getString(4));
                // Labels get a newline before and after, like the other loaders. The padded label
                // is what gets stored as valor2 when the row is picked.
                text.add("\n"+tabla.getString(3)+"\n");
            }
            while (tabla.moveToNext());

            thadapter = new AdaptadorSelector(this, R.layout.selectores, value, text);
            numberList.setAdapter(thadapter);
        }
    }

    /**
     * Lists the projects of the company saved earlier by empresa_punto under
     * c_crear_punto/empresa_punto. If no company has been saved, empresa_id stays "", and only
     * rows whose empresa_id equals "" match.
     */
    public void proyecto_empresa(String buscador)
    {
        ArrayList<String> value = new ArrayList<>();
        ArrayList<String> text = new ArrayList<>();

        Cursor data = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'c_crear_punto' AND variable = 'empresa_punto'",null);
        String empresa_id = "";
        if (data.moveToFirst()) {
            empresa_id = data.getString(4);
        }
        data.close();

        Cursor tabla = null;
        if("".equals(buscador))
        {
            // Each row uses the third column (index 2) as its id and the second (index 1) as its
            // label.
            tabla = sqLiteDatabase.rawQuery("SELECT * FROM proyecto_users WHERE empresa_id = ?", new String[]{String.valueOf(empresa_id)});
        }

        if (tabla.moveToFirst()) {
            do
            {
                value.add(tabla.getString(2));
                text.add("\n"+tabla.getString(1)+"\n");
            }
            while (tabla.moveToNext());

            thadapter = new AdaptadorSelector(this, R.layout.selectores, value, text);
            numberList.setAdapter(thadapter);
        }
    }

    /**
     * With an empty filter, every city is returned, sorted by name. With text, the matches are
     * returned without an ORDER BY. The first column is the id and the second is the name.
     */
    public void ciudades(String buscador)
    {
        ArrayList<String> value = new ArrayList<>();
        ArrayList<String> text = new ArrayList<>();
        Cursor tabla;
        if("".equals(buscador))
        {
            tabla = sqLiteDatabase.rawQuery("SELECT * FROM ciudades ORDER BY ciudad", null);
        }
        else
        {
            tabla = sqLiteDatabase.rawQuery("SELECT * FROM ciudades WHERE ciudad LIKE ?", new String[]{"%" + buscador + "%"});
        }

        if (tabla.moveToFirst()) {
            do
            {
                value.add(tabla.getString(0));
                text.add("\n"+tabla.getString(1)+"\n");
            }
            while (tabla.moveToNext());

            thadapter = new AdaptadorSelector(this, R.layout.selectores, value, text);
            numberList.setAdapter(thadapter);
        }
        tabla.close();
    }

    /**
     * Builds the city list for the dashboard scoped by x_class, taking the optional company filter
     * and estado_id from activity_data. An estado of "1" to "4" groups by origin city, and any
     * other value groups by destination. Example: estado "3" with company X runs the query on
     * ciudad_origen with "WHERE estado_id = ? AND empresa = ?" and args ["3","X"], and gives
     * labels such as "\nName (12)\n".
     */
    public void tablero_busqueda_ciudad(String like)
    {
        ArrayList<String> value = new ArrayList<>();
        ArrayList<String> text = new ArrayList<>();
        String columna_ciudad = "";
        String filtro = "";
        String filtro_valor = null;
        String estado = "";

        Cursor active_class_tabla = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = ?",new String[]{String.valueOf(x_class)});
        if (active_class_tabla.moveToFirst()) {
            do
            {
                // The fourth column (index 3) holds the variable name. Each matching row
                // overwrites the value set by an earlier one, so the last row read wins.
                if("filtro_seleccion_empresa".equals(active_class_tabla.getString(3).toString()))
                {
                    filtro = "AND empresa = ?";
                    filtro_valor = String.valueOf(active_class_tabla.getString(4));
                }

                if("estado_id".equals(active_class_tabla.getString(3).toString()))
                {
                    estado = active_class_tabla.getString(4);
                }
            }
            while (active_class_tabla.moveToNext());
        }

        if(Arrays.asList("1","2","3","4").contains(estado.toString()))
        {
            columna_ciudad = "ciudad_origen";
        }
        else
        {
            columna_ciudad = "ciudad_destino";
        }

        // The column name comes only from the two fixed literals above, and user values are bound.
        // filtro_args drops the null company value, so the number of args always matches the
        // number of placeholders.
        Cursor data = sqLiteDatabase.rawQuery("SELECT "+columna_ciudad+","+columna_ciudad+"_nombre,count(id) as cantidad FROM guides_tablero WHERE estado_id = ? "+filtro+" GROUP BY "+columna_ciudad+"",filtro_args(String.valueOf(estado), filtro_valor));
        if (data.moveToFirst()) {

            // A leading row with a blank id and the text "Ninguna Seleccion" lets the user clear
            // the filter. It is written to temporal_select as well, so it survives typed filtering
            // whenever its text matches. It is added only when the query returned rows.
            value.add("");
            text.add("\nNinguna Seleccion\n");
            sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES (?,'','\nNinguna Seleccion\n')", new Object[]{identificador});

            do
            {
                value.add(data.getString(0));
                text.add("\n"+data.getString(1)+" ("+data.getString(2)+")\n");
                sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text)  VALUES (?,?,?)", new Object[]{identificador, data.getString(0), "\n"+data.getString(1)+" ("+data.getString(2)+")\n"});
            }
            while (data.moveToNext());

            thadapter = new AdaptadorSelector(this, R.layout.selectores, value, text);
            numberList.setAdapter(thadapter);
        }
    }

    /**
     * Lists companies with a count of dashboard guides for the current estado_id. Any saved
     * filtro_ciudad_tablero is applied to the same origin or destination column that estado
     * selects. Labels look like "\nX(7)\n", with no space before the count.
     */
    public void tablero_busqueda_empresas(String like)
    {
        ArrayList<String> value = new ArrayList<>();
        ArrayList<String> text = new ArrayList<>();
        String columna_ciudad = "";
        String estado = "";

        Cursor data_activity = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = ? AND variable = 'estado_id'", new String[]{String.valueOf(x_class)});
        if (data_activity.moveToFirst()) {
            estado = data_activity.getString(4);
        }

        // The same estado rule as the city list: "1" to "4" use ciudad_origen, and anything else,
        // including an empty estado, uses ciudad_destino.
        if(Arrays.asList("1","2","3","4").contains(estado.toString()))
        {
            columna_ciudad = "ciudad_origen";
        }
        else
        {
            columna_ciudad = "ciudad_destino";
        }

        String filtro_ciudad = "";
        String filtro_ciudad_valor = null;
        Cursor active_class_tabla = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = ?",new String[]{String.valueOf(x_class)});
        if (active_class_tabla.moveToFirst()) {
            do
            {
                if("filtro_ciudad_tablero".equals(active_class_tabla.getString(3).toString()))
                {
                    filtro_ciudad = "AND "+columna_ciudad+" = ?";
                    filtro_ciudad_valor = String.valueOf(active_class_tabla.getString(4));
                }
            }
            while (active_class_tabla.moveToNext());
        }

        // The estado value is always bound first and the city value second, matching the order of
        // the placeholders.
        Cursor data = sqLiteDatabase.rawQuery("SELECT empresa,count(id) as cantidad FROM guides_tablero WHERE estado_id = ? "+filtro_ciudad+" GROUP BY empresa",filtro_args(String.valueOf(estado), filtro_ciudad_valor));
        if (data.moveToFirst()) {

            value.add("");
            text.add("\nNinguna Seleccion\n");
            sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES (?,'','\nNinguna Seleccion\n')", new Object[]{identificador});

            do
            {
                value.add(data.getString(0));
                text.add("\n"+data.getString(0)+"("+data.getString(1)+")\n");
                sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES (?,?,?)", new Object[]{identificador, data.getString(0), "\n"+data.getString(0)+"("+data.getString(1)+")\n"});
            }
            while (data.moveToNext());

            thadapter = new AdaptadorSelector(this, R.layout.selectores, value, text);
            numberList.setAdapter(thadapter);
        }
    }

    /**
     * Lists origin cities for the report. All three saved report filters apply, including the
     * origin filter itself, and none is scoped by x_class. Example: with filtro_ciudad_o 5 and
     * filtro_estado_grupo A saved, the query is "WHERE id > 0 AND ciudad_origen = ? AND
     * estado_grupo = ?" with args ["5","A"]. The list then shows only city 5 plus the clearing
     * row.
     */
    public void tablero_busqueda_ciudad_o(String like)
    {
        ArrayList<String> value = new ArrayList<>();
        ArrayList<String> text = new ArrayList<>();
        String filtro_o = "";
        String filtro_d = "";
        String filtro_estado_grupo = "";
        String valor_o = null;
        String valor_d = null;
        String valor_estado_grupo = null;

        Cursor active_class_tabla = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_indicador_reporte'",null);
        if (active_class_tabla.moveToFirst()) {
            do
            {
                if("filtro_ciudad_o".equals(active_class_tabla.getString(3).toString()))
                {
                    filtro_o = "AND ciudad_origen = ?";
                    valor_o = String.valueOf(active_class_tabla.getString(4));
                }

                if("filtro_ciudad_d".equals(active_class_tabla.getString(3).toString()))
                {
                    filtro_d = "AND ciudad_destino = ?";
                    valor_d = String.valueOf(active_class_tabla.getString(4));
                }

                if("filtro_estado_grupo".equals(active_class_tabla.getString(3).toString()))
                {
                    filtro_estado_grupo = " AND estado_grupo = ?";
                    valor_estado_grupo = String.valueOf(active_class_tabla.getString(4));
                }

            }
            while (active_class_tabla.moveToNext());
        }

        // "id > 0" gives the WHERE clause a fixed start, so each optional filter can begin with
        // AND. The placeholder order is origin, destination, estado_grupo, which matches the
        // argument order.
        Cursor data = sqLiteDatabase.rawQuery("SELECT ciudad_origen,ciudad_origen_nombre,count(id) as cantidad FROM guides_tablero WHERE id > 0 "+filtro_o+filtro_d+filtro_estado_grupo+" GROUP BY ciudad_origen", filtro_args(valor_o, valor_d, valor_estado_grupo));
        Log.i("query","SELECT estado_grupo,count(id) as cantidad FROM guides_tablero WHERE id > 0 "+filtro_o+filtro_d+filtro_estado_grupo+" GROUP BY ciudad_destino_nombre");

        if (data.moveToFirst()) {

            value.add("");
            text.add("\nNinguna Seleccion\n");
            sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES (?,'','\nNinguna Seleccion\n')", new Object[]{identificador});

            do
            {
                value.add(data.getString(0));
                text.add("\n"+data.getString(1)+" ("+data.getString(2)+")\n");
                sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text)  VALUES (?,?,?)", new Object[]{identificador, data.getString(0), "\n"+data.getString(1)+" ("+data.getString(2)+")\n"});
            }
            while (data.moveToNext());

            thadapter = new AdaptadorSelector(this, R.layout.selectores, value, text);
            numberList.setAdapter(thadapter);
        }
    }

    /**
     * Does the same as the origin list but groups by ciudad_destino, with the same three saved
     * report filters applied.
     */
    public void tablero_busqueda_ciudad_d(String like)
    {
        ArrayList<String> value = new ArrayList<>();
        ArrayList<String> text = new ArrayList<>();
        String filtro_o = "";
        String filtro_d = "";
        String filtro_estado_grupo = "";
        String valor_o = null;
        String valor_d = null;
        String valor_estado_grupo = null;

        Cursor active_class_tabla = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_indicador_reporte'",null);
        if (active_class_tabla.moveToFirst()) {
            do
            {
                if("filtro_ciudad_o".equals(active_class_tabla.getString(3).toString()))
                {
                    filtro_o = "AND ciudad_origen = ?";
                    valor_o = String.valueOf(active_class_tabla.getString(4));
                }

                if("filtro_ciudad_d".equals(active_class_tabla.getString(3).toString()))
                {
                    filtro_d = "AND ciudad_destino = ?";
                    valor_d = String.valueOf(active_class_tabla.getString(4));
                }

                if("filtro_estado_grupo".equals(active_class_tabla.getString(3).toString()))
                {
                    filtro_estado_grupo = " AND estado_grupo = ?";
                    valor_estado_grupo = String.valueOf(active_class_tabla.getString(4));
                }

            }
            while (active_class_tabla.moveToNext());
        }

        // A saved destination filter narrows this list to that single destination plus the
        // clearing row.
        Cursor data = sqLiteDatabase.rawQuery("SELECT ciudad_destino,ciudad_destino_nombre,count(id) as cantidad FROM guides_tablero WHERE id > 0 "+filtro_o+filtro_d+filtro_estado_grupo+" GROUP BY ciudad_destino", filtro_args(valor_o, valor_d, valor_estado_grupo));
        Log.i("query","SELECT estado_grupo,count(id) as cantidad FROM guides_tablero WHERE id > 0 "+filtro_o+filtro_d+filtro_estado_grupo+" GROUP BY ciudad_destino_nombre");

        if (data.moveToFirst()) {

            value.add("");
            text.add("\nNinguna Seleccion\n");
            sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES (?,'','\nNinguna Seleccion\n')", new Object[]{identificador});

            do
            {
                value.add(data.getString(0));
                text.add("\n"+data.getString(1)+" ("+data.getString(2)+")\n");
                sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text)  VALUES (?,?,?)", new Object[]{identificador, data.getString(0), "\n"+data.getString(1)+" ("+data.getString(2)+")\n"});
            }
            while (data.moveToNext());

            thadapter = new AdaptadorSelector(this, R.layout.selectores, value, text);
            numberList.setAdapter(thadapter);
        }
    }

    /**
     * Lists the estado_grupo values with their guide counts under the saved report filters. The
     * group value itself serves as both the id and the label, for example "\nA (4)\n".
     */
    public void tablero_busqueda_estado_grupo(String like)
    {
        ArrayList<String> value = new ArrayList<>();
        ArrayList<String> text = new ArrayList<>();
        String filtro_o = "";
        String filtro_d = "";
        String filtro_estado_grupo = "";
        String valor_o = null;
        String valor_d = null;
        String valor_estado_grupo = null;

        Cursor active_class_tabla = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_indicador_reporte'",null);
        if (active_class_tabla.moveToFirst()) {
            do
            {
                if("filtro_ciudad_o".equals(active_class_tabla.getString(3).toString()))
                {
                    filtro_o = " AND ciudad_origen = ?";
                    valor_o = String.valueOf(active_class_tabla.getString(4));
                }

                if("filtro_ciudad_d".equals(active_class_tabla.getString(3).toString()))
                {
                    filtro_d = " AND ciudad_destino = ?";
                    valor_d = String.valueOf(active_class_tabla.getString(4));
                }

                if("filtro_estado_grupo".equals(active_class_tabla.getString(3).toString()))
                {
                    filtro_estado_grupo = " AND estado_grupo = ?";
                    valor_estado_grupo = String.valueOf(active_class_tabla.getString(4));
                }

            }
            while (active_class_tabla.moveToNext());
        }

        Cursor data = sqLiteDatabase.rawQuery("SELECT estado_grupo,count(id) as cantidad FROM guides_tablero WHERE id > 0 "+filtro_o+filtro_d+filtro_estado_grupo+" GROUP BY estado_grupo", filtro_args(valor_o, valor_d, valor_estado_grupo));
        Log.i("query","SELECT estado_grupo,count(id) as cantidad FROM guides_tablero WHERE id > 0 "+filtro_o+filtro_d+filtro_estado_grupo+" GROUP BY estado_grupo");

        if (data.moveToFirst()) {

            value.add("");
            text.add("\nNinguna Seleccion\n");
            sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text) VALUES (?,'','\nNinguna Seleccion\n')", new Object[]{identificador});

            do
            {
                value.add(data.getString(0));
                text.add("\n"+data.getString(0)+" ("+data.getString(1)+")\n");
                sqLiteDatabase.execSQL("INSERT INTO temporal_select (identificador, id_text, valor_text)  VALUES (?,?,?)", new Object[]{identificador, data.getString(0), "\n"+data.getString(0)+" ("+data.getString(1)+")\n"});
            }
            while (data.moveToNext());

            thadapter = new AdaptadorSelector(this, R.layout.selectores, value, text);
            numberList.setAdapter(thadapter);
        }
    }

    /**
     * Collects only the non-null values, in the order given, so each one lines up with the
     * placeholders its filter added. For example, ("3", null) gives ["3"], and three nulls give an
     * empty array for a query with no placeholders.
     */
    private String[] filtro_args(String... valores)
    {
        ArrayList<String> args = new ArrayList<>();
        for (String valor : valores) {
            if (valor != null) {
                args.add(valor);
            }
        }
        return args.toArray(new String[0]);
    }


    /**
     * The delete before the insert keeps a single ciudad_punto entry for c_crear_punto. The id
     * goes in valor and the padded label in valor2.
     */
    public void ciudad_punto(String id, String name)
    {
        sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'c_crear_punto' AND variable = 'ciudad_punto'");
        sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('c_crear_punto','ciudad_punto',?,?)", new Object[]{id, name});
    }

    /**
     * Any saved proyecto_punto is removed too, because the project list shown for code "3" depends
     * on which company is chosen.
     */
    public void empresa_punto(String id, String name)
    {
        sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'c_crear_punto' AND variable = 'empresa_punto'");
        sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('c_crear_punto','empresa_punto',?,?)", new Object[]{id, name});
        sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'c_crear_punto' AND variable = 'proyecto_punto'");
    }

    /**
     * Replaces the saved project the same way as ciudad_punto, with one delete followed by one
     * insert.
     */
    public void proyecto_punto(String id, String name)
    {
        sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'c_crear_punto' AND variable = 'proyecto_punto'");
        sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('c_crear_punto','proyecto_punto',?,?)", new Object[]{id, name});
    }

    /**
     * For code "1", back starts c_crear_punto with accion "c_crear_punto" instead of finishing.
     * This screen stays on the back stack beneath it.
     */
    @Override
    public void onBackPressed() {
        if("1".equals(identificador))
        {
            Intent i = new Intent(this,c_crear_punto.class);
            i.putExtra("accion","c_crear_punto");
            startActivity(i);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Adapter over the id list, so the row count equals the number of ids. The label list runs in
     * parallel, and each loader fills both lists one item at a time.
     */
    public class AdaptadorSelector extends ArrayAdapter<String> {
        ArrayList<String> value;
        ArrayList<String> text;
        public AdaptadorSelector(Context context, int recursoLayout, ArrayList<String> value, ArrayList<String> text) {
            super(context, recursoLayout, value);
            this.value = value;
            this.text = text;
        }
        @Override
        public View getView(final int posicion, View convertView, ViewGroup parent) {
            // A fresh row view is inflated for every position and convertView is not reused. Each
            // row gets its own click listener that captures its position.
            View item = getLayoutInflater().inflate(R.layout.selectores,null,false);
            final TextView text_holder = item.findViewById(R.id.text);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The same position indexes both lists, so they must always be the same length
                    // and in the same order.
                    selector_id = value.get(posicion);
                    selector_value = text.get(posicion);

                    if("1".equals(identificador))
                    {

                        ciudad_punto(selector_id,selector_value);
                        Intent i = new Intent(activity_select.this,c_crear_punto.class);
                        i.putExtra("accion","seleccion_ciudades");
                        startActivity(i);
                    }

                    if("2".equals(identificador))
                    {
                        empresa_punto(selector_id,selector_value);
                        Intent i = new Intent(activity_select.this,c_crear_punto.class);
                        i.putExtra("accion","seleccion_empresa_punto");
                        startActivity(i);
                    }

                    if("3".equals(identificador))
                    {
                        proyecto_punto(selector_id,selector_value);
                        Intent i = new Intent(activity_select.this,c_crear_punto.class);
                        i.putExtra("accion","seleccion_proyecto_punto");
                        startActivity(i);
                    }

                    // Codes 4 and 5 act only if a getItem row exists for x_class. Without one,
                    // nothing is saved and no screen opens. Otherwise its value is passed on to
                    // e_activity_tablero.
                    if(Arrays.asList("4","5").contains(identificador))
                    {

                        Cursor getItemtable = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = ? AND variable = 'getItem'", new String[]{String.valueOf(x_class)});
                        if (getItemtable.moveToFirst()) {
                            String getItem = getItemtable.getString(4);

                            if("4".equals(identificador))
                            {

                                // A blank id, from the "Ninguna Seleccion" row, only removes the
                                // city filter. Any other id replaces it with the new id and label.
                                if("".equals(selector_id))
                                {
                                    sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = ? AND variable = 'filtro_ciudad_tablero'", new Object[]{x_class});
                                }
                                else
                                {
                                    sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = ? AND variable = 'filtro_ciudad_tablero'", new Object[]{x_class});
                                    sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor,valor2) VALUES ('e_activity_tablero',?,'filtro_ciudad_tablero',?,?)", new Object[]{x_class, selector_id, selector_value});
                                }
                            }

                            if("5".equals(identificador))
                            {
                                // Clears or replaces the company filter following the same rule as
                                // the city filter.
                                if("".equals(selector_id))
                                {
                                    sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = ? AND variable = 'filtro_seleccion_empresa'", new Object[]{x_class});
                                }
                                else
                                {
                                    sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_tablero' AND activity2 = ? AND variable = 'filtro_seleccion_empresa'", new Object[]{x_class});
                                    sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,activity2,variable,valor,valor2) VALUES ('e_activity_tablero',?,'filtro_seleccion_empresa',?,?)", new Object[]{x_class, selector_id, selector_value});
                                }
                            }

                            Intent i = new Intent(activity_select.this,e_activity_tablero.class);
                            i.putExtra("getItem",getItem);
                            i.putExtra("accion", "");
                            startActivity(i);
                        }
                        getItemtable.close();
                    }

                    //consultas
                    if(Arrays.asList("6","7","8").contains(identificador))
                    {

                        if("6".equals(identificador))
                        {
                            if("".equals(selector_id))
                            {
                                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_indicador_reporte' AND variable = 'filtro_ciudad_o'");
                            }
                            else
                            {
                                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_indicador_reporte' AND variable = 'filtro_ciudad_o'");
                                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('e_activity_indicador_reporte','filtro_ciudad_o',?,?)", new Object[]{selector_id, selector_value});
                            }
                        }

                        if("7".equals(identificador))
                        {
                            if("".equals(selector_id))
                            {
                                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_indicador_reporte' AND variable = 'filtro_ciudad_d'");
                            }
                            else
                            {
                                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_indicador_reporte' AND variable = 'filtro_ciudad_d'");
                                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('e_activity_indicador_reporte','filtro_ciudad_d',?,?)", new Object[]{selector_id, selector_value});
                            }
                        }

                        if("8".equals(identificador))
                        {
                            if("".equals(selector_id))
                            {
                                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_indicador_reporte' AND variable = 'filtro_estado_grupo'");
                            }
                            else
                            {
                                sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_indicador_reporte' AND variable = 'filtro_estado_grupo'");
                                sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor,valor2) VALUES ('e_activity_indicador_reporte','filtro_estado_grupo',?,?)", new Object[]{selector_id, selector_value});
                            }
                        }

                        Intent i = new Intent(activity_select.this,e_activity_indicador_reporte.class);
                        i.putExtra("accion", "");
                        startActivity(i);

                    }



                }
            });
            // The visible text is the padded label. The id is used only when the row is tapped.
            text_holder.setText(text.get(posicion));
            return (item);
        }
    }
}
