/*
 * Shows one page of a guide draft form as a Fragment and keeps that draft in SQLite instead of in
 * memory. Each typed character in the four text fields is written at once into the row with id '1'
 * of both temporal_created_guide and temporal_created_guide_info. Each button reads the draft
 * first, checks that the columns it depends on are filled, and only then starts a picker activity;
 * otherwise it shows a toast. After wiring the listeners, onCreateView fills the widgets from the
 * stored draft, so the page looks the same after it is recreated. Each created view opens its own
 * database connection, and onDestroyView closes it.
 */
package dorrerix.elitecliente.b;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global.activity_fecha_hora;

public class b_vp_3_crear_guia_datos_carga extends Fragment {

    // Etiquetas
    TextView textView1;
    /**
     * These labels are looked up in onCreateView, but nothing else in this class reads or changes
     * them.
     */
    TextView textView2;
    TextView textView3;
    TextView textView4;
    // Text
    EditText control_cliente;
    EditText nro_web_service;
    EditText valor_declarado;
    EditText instruccion_especial;
    // Buttons
    Button btn_zonas;
    /**
     * The button captions start as whatever the layout defines; onCreateView overwrites some of
     * them with values from the draft row when those values are non-empty.
     */
    Button btn_documentos;
    Button btn_linea_negocio;
    Button btn_fecha_y_hora_recoleccion;
    Button btn_tipo_servicios;
    Button btn_tipo_vehiculo;
    Button btn_contenido;
    Button btn_caracteristica_del_producto;
    Button btn_suministros;

    // SQLite
    SQLiteDatabase sqLiteDatabase;

    /**
     * The framework recreates fragments through this no-argument constructor, so all setup has to
     * happen in onCreateView and not here.
     */
    public b_vp_3_crear_guia_datos_carga() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, opens the database, attaches a listener to every field and button, and
     * only then restores the saved values. Because restoring happens after the listeners are in
     * place, each restored text also goes back through its watcher.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b_vp_3_crear_guia_datos_carga, container, false);
        // Opens the _BDSQL helper at version 1 for writing. The listeners below capture this
        // connection, so it stays open until onDestroyView.
        sqLiteDatabase = new _BDSQL(getActivity(),"_BDSQL",null,1).getWritableDatabase();

        // Textview
        textView1 = view.findViewById(R.id.textView1);
        textView2 = view.findViewById(R.id.textView2);
        textView3 = view.findViewById(R.id.textView3);
        textView4 = view.findViewById(R.id.textView4);
        // Text
        control_cliente = view.findViewById(R.id.control_cliente);
        // onTextChanged runs on every edit, including programmatic setText calls. It stores the
        // whole current text, not just the change. A cleared field stores an empty string rather
        // than null. The value is passed as a bound argument, so quotes in the text are kept as
        // typed.
        control_cliente.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guarda en temporal_created_guide
                sqLiteDatabase.execSQL ("UPDATE temporal_created_guide SET " +
                        "nro_control_cliente = ? " +
                        "WHERE id = '1'", new Object[]{s.toString()});
                // Guarda en temporal_created_guide_info
                sqLiteDatabase.execSQL ("UPDATE temporal_created_guide_info SET " +
                        "nro_control_cliente = ? " +
                        "WHERE id = '1'", new Object[]{s.toString()});
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same pattern as control_cliente, but it writes the nro_webservice column in both draft
        // tables.
        nro_web_service = view.findViewById(R.id.nro_web_service);
        nro_web_service.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guarda en temporal_created_guide
                sqLiteDatabase.execSQL ("UPDATE temporal_created_guide SET " +
                        "nro_webservice = ? " +
                        "WHERE id = '1'", new Object[]{s.toString()});
                // Guarda en temporal_created_guide_info
                sqLiteDatabase.execSQL ("UPDATE temporal_created_guide_info SET " +
                        "nro_webservice = ? " +
                        "WHERE id = '1'", new Object[]{s.toString()});
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Buttons
        btn_zonas = view.findViewById(R.id.btn_zonas);
        // Reads the first row of temporal_created_guide_info. It opens the picker only when column
        // index 2 is non-null. Unlike the other checks, an empty string passes here. If the table
        // has no rows, nothing happens and no toast is shown.
        btn_zonas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cursor fila = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide_info",null);
                if (fila.moveToFirst()){
                    // Verifica si tiene proyecto
                    if (fila.getString(2) != null){

                        // Every activity started from this fragment gets the same
                        // "activity_inicial" and "getItem" values. Only the identificador (or
                        // accion, for the date picker) differs between buttons.
                        Intent intent = new Intent(getActivity(), b_activity_checkbox.class);
                        intent.putExtra ("identificador", "10");
                        intent.putExtra ("activity_inicial", "b_activity_crear_servicio");
                        intent.putExtra ("getItem", "3");
                        getActivity().startActivity(intent);

                    }else{
                        Toast.makeText(getActivity(),"Seleccione el proyecto!",Toast.LENGTH_SHORT).show();
                    }
                }
                fila.close();
            }
        });
        btn_documentos = view.findViewById(R.id.btn_documentos);
        btn_documentos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Has no precondition and starts the editor screen on every click, whatever the
                // draft contains.
                Intent intent = new Intent(getActivity(), b_activity_crud_editext.class);
                intent.putExtra ("identificador", "11");
                intent.putExtra ("activity_inicial", "b_activity_crear_servicio");
                intent.putExtra ("getItem", "3");
                getActivity().startActivity(intent);

            }
        });
        btn_linea_negocio = view.findViewById(R.id.btn_linea_negocio);
        btn_linea_negocio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Has no precondition. The chosen value is shown again by the restore code, which
                // reads column index 22 of the info table.
                Intent intent = new Intent(getActivity(), b_activity_select_created_guides.class);
                intent.putExtra ("identificador", "26");
                intent.putExtra ("activity_inicial", "b_activity_crear_servicio");
                intent.putExtra ("getItem", "3");
                getActivity().startActivity(intent);

            }
        });
        valor_declarado = view.findViewById(R.id.valor_declarado);
        // The declared value is stored as raw text with no numeric parsing, so an entry like
        // "12.5" or "" is saved exactly as typed.
        valor_declarado.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guarda en temporal_created_guide
                sqLiteDatabase.execSQL ("UPDATE temporal_created_guide SET " +
                        "valor_declarado = ? " +
                        "WHERE id = '1'", new Object[]{s.toString()});
                // Guarda en temporal_created_guide_info
                sqLiteDatabase.execSQL ("UPDATE temporal_created_guide_info SET " +
                        "valor_declarado = ? " +
                        "WHERE id = '1'", new Object[]{s.toString()});
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_fecha_y_hora_recoleccion = view.findViewById(R.id.btn_fecha_y_hora_recoleccion);
        btn_fecha_y_hora_recoleccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the "accion" extra instead of identificador. The chosen date and time come
                // back through the draft row, where the restore code reads columns 14 and 15.
                Intent intent = new Intent(getActivity(), activity_fecha_hora.class);
                intent.putExtra ("accion", "fecha_hora_recoleccion");
                intent.putExtra ("activity_inicial", "b_activity_crear_servicio");
                intent.putExtra ("getItem", "3");
                getActivity().startActivity(intent);

            }
        });
        btn_tipo_servicios = view.findViewById(R.id.btn_tipo_servicios);
        btn_tipo_servicios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requires columns 3 and 4 of temporal_created_guide, which the code's own comment
                // treats as origin and destination, to be both non-null and non-empty. Null and
                // empty lead to the same toast. With no row at all, the click does nothing.
                Cursor fila = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide",null);
                if (fila.moveToFirst()){
                    // Verifica si tiene origen y destino
                    if (fila.getString(3) != null && fila.getString(4) != null) {
                        // The outer null check must come first: calling toString on a null column
                        // value would throw before equals could reject it.
                        if (!"".equals(fila.getString(3).toString()) && !"".equals(fila.getString(4).toString())) {

                            Intent intent = new Intent(getActivity(), b_activity_select_created_guides.class);
                            intent.putExtra ("identificador", "27");
                            intent.putExtra ("activity_inicial", "b_activity_crear_servicio");
                            intent.putExtra ("getItem", "3");
                            getActivity().startActivity(intent);

                        }else{
                            Toast.makeText(getActivity(),"Ciudad origen y destino no seleccionada!",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getActivity(),"Ciudad origen y destino no seleccionada!",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        btn_tipo_vehiculo = view.findViewById(R.id.btn_tipo_vehiculo);
        btn_tipo_vehiculo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses between opening the vehicle picker and clearing the stored vehicle type,
                // depending on whether the selected service type is marked as needing a vehicle.
                Cursor fila = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide",null);
                if (fila.moveToFirst()){
                    // Verifica si tiene tipo de servicio
                    if (fila.getString(8) != null) {
                        if (!"".equals(fila.getString(8).toString())) {

                            // Obtiene el tipo de servicio seleccionado
                            String t_servicio_id = fila.getString(8);
                            // The service-type value is placed directly into the SQL text. For
                            // example, column 8 holding "5" produces "WHERE tipo_servicio_id = 5
                            // AND requiere_vehiculo = '1'". The picker opens only if at least one
                            // such row exists.
                            Cursor tipo_servicio = sqLiteDatabase.rawQuery("SELECT * FROM temporal_tipo_servicios WHERE tipo_servicio_id = "+t_servicio_id+" AND requiere_vehiculo = '1'",null);
                            if (tipo_servicio.moveToFirst()){

                                Intent intent = new Intent(getActivity(), b_activity_select_created_guides.class);
                                intent.putExtra ("identificador", "31");
                                intent.putExtra ("activity_inicial", "b_activity_crear_servicio");
                                intent.putExtra ("getItem", "3");
                                getActivity().startActivity(intent);

                            }else{
                                // When no row matches, a vehicle type chosen earlier is blanked in
                                // both draft tables, so the draft never keeps a vehicle for a
                                // service that does not require one.
                                Toast.makeText(getActivity(),"Tipo de transporte no requerido!",Toast.LENGTH_SHORT).show();
                                // Setea vacio si el tipo de servicio no requiere vehiculo ni tipo de vehiculo
                                // Guarda en temporal_created_guide
                                sqLiteDatabase.execSQL ("UPDATE temporal_created_guide SET " +
                                        "tipo_transporte_id = '' " +
                                        "WHERE id = '1'");
                                // Guarda en temporal_created_guide_info
                                sqLiteDatabase.execSQL ("UPDATE temporal_created_guide_info SET " +
                                        "tipo_transporte_id = '' " +
                                        "WHERE id = '1'");
                            }
                            tipo_servicio.close();
                        }else{
                            Toast.makeText(getActivity(),"Tipo de servicio no seleccionado!",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getActivity(),"Tipo de servicio no seleccionado!",Toast.LENGTH_SHORT).show();
                    }
                }
                fila.close();
            }
        });
        btn_contenido = view.findViewById(R.id.btn_contenido);
        btn_contenido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // borra la caracteristica del producto
                // Guarda en temporal_created_guide
                sqLiteDatabase.execSQL ("UPDATE temporal_created_guide SET " +
                        "caracteristica_producto_id = '' " +
                        "WHERE id = '1'");
                // Guarda en temporal_created_guide_info
                sqLiteDatabase.execSQL ("UPDATE temporal_created_guide_info SET " +
                        "caracteristica_producto_id = '' " +
                        "WHERE id = '1'");

                // The product characteristic was already blanked above, before this check runs. It
                // is cleared even when the toast appears and no picker opens, because a new
                // content choice can make the old characteristic invalid.
                Cursor fila = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide_info",null);
                if (fila.moveToFirst()){
                    // Verifica si tiene empresa y proyecto
                    if (fila.getString(1) != null && fila.getString(2) != null) {
                        // Opens the content picker only when columns 1 and 2 of the info row are
                        // both non-empty. The code's own comment calls these company and project.
                        if (!"".equals(fila.getString(1).toString()) && !"".equals(fila.getString(2).toString())) {

                            Intent intent = new Intent(getActivity(), b_activity_select_created_guides.class);
                            intent.putExtra ("identificador", "28");
                            intent.putExtra ("activity_inicial", "b_activity_crear_servicio");
                            intent.putExtra ("getItem", "3");
                            getActivity().startActivity(intent);

                        }else{
                            Toast.makeText(getActivity(),"Empresa y Proyecto no seleccionado!",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getActivity(),"Empresa y Proyecto no seleccionado!",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        btn_caracteristica_del_producto = view.findViewById(R.id.btn_caracteristica_del_producto);
        btn_caracteristica_del_producto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The characteristic picker depends on a chosen content, which is read from column
                // 16 of temporal_created_guide. This is the same column btn_suministros checks.
                Cursor fila = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide",null);
                if (fila.moveToFirst()){
                    // Verifica si tiene contenido
                    if (fila.getString(16) != null) {
                        if (!"".equals(fila.getString(16).toString())) {

                            Intent intent = new Intent(getActivity(), b_activity_select_created_guides.class);
                            intent.putExtra ("identificador", "29");
                            intent.putExtra ("activity_inicial", "b_activity_crear_servicio");
                            intent.putExtra ("getItem", "3");
                            getActivity().startActivity(intent);

                        }else{
                            Toast.makeText(getActivity(),"Contenido no seleccionado!",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getActivity(),"Contenido no seleccionado!",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        btn_suministros = view.findViewById(R.id.btn_suministros);
        btn_suministros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cursor fila = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide",null);
                if (fila.moveToFirst()){
                    // Verifica si tiene contenido y si tiene caracteristica del producto
                    if (fila.getString(16) != null && fila.getString(17) != null) {
                        // Both content (column 16) and characteristic (column 17) must be
                        // non-empty before the supply lookup runs.
                        if (!"".equals(fila.getString(16).toString()) && !"".equals(fila.getString(17).toString())) {
                            // Verifica si hay suministros para el contenido
                            // Obtiene el contenido particular
                            String contenido_id = fila.getString(16);
                            // Obtiene los suministros del contenido particular
                            Cursor es_contenido = sqLiteDatabase.rawQuery("SELECT * FROM contenidos WHERE contenido_id = " + contenido_id, null);
                            // If the chosen content id has no row in contenidos, the click ends
                            // silently with neither the picker nor a toast.
                            if (es_contenido.moveToFirst()) {
                                // Column 4 of the content row is placed inside IN ( ). For
                                // example, "3,7" becomes "WHERE suministro_id IN (3,7)", so the
                                // value is expected to be a comma-separated list of ids.
                                String suministro_ids = es_contenido.getString(4);
                                // Verifica si existen suministros
                                Cursor suministros = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_suministros WHERE suministro_id IN (" + suministro_ids + ")", null);
                                // Only the existence of at least one matching supply row is
                                // checked. The supply screen itself gets no ids through its
                                // extras.
                                if (suministros.moveToFirst()) {

                                    Intent intent = new Intent(getActivity(), b_activity_suministros.class);
                                    intent.putExtra ("identificador", "30");
                                    intent.putExtra ("activity_inicial", "b_activity_crear_servicio");
                                    intent.putExtra ("getItem", "3");
                                    getActivity().startActivity(intent);

                                }else{
                                    Toast.makeText(getActivity(),"No hay suministros disponibles",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }else{
                            Toast.makeText(getActivity(),"Seleccione el contenido y caracteristica!",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getActivity(),"Seleccione el contenido y caracteristica!",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        instruccion_especial = view.findViewById(R.id.instruccion_especial);
        // Same pattern as the other watchers. It stores the full text of the special instruction
        // in both draft tables on each change.
        instruccion_especial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guarda en temporal_created_guide
                sqLiteDatabase.execSQL ("UPDATE temporal_created_guide SET " +
                        "instruccion_especial = ? " +
                        "WHERE id = '1'", new Object[]{s.toString()});
                // Guarda en temporal_created_guide_info
                sqLiteDatabase.execSQL ("UPDATE temporal_created_guide_info SET " +
                        "instruccion_especial = ? " +
                        "WHERE id = '1'", new Object[]{s.toString()});
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Obtiene los campos llenos y los añade al formulario
        Cursor fila = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide_info",null);
        // Restores the form from the first info row. Each widget is set only when its column is
        // non-null and non-empty, so the layout defaults stay otherwise. Setting an EditText fires
        // its watcher, so restored text is written back into both tables with the same value.
        if (fila.moveToFirst()) {
            // Text
            // Nro Control Cliente
            if (fila.getString(19) != null && !"".equals(fila.getString(19))) {
                control_cliente.setText(fila.getString(19));
            }
            // Nro Webservice
            if (fila.getString(20) != null && !"".equals(fila.getString(20))) {
                nro_web_service.setText(fila.getString(20));
            }
            // Linea Negocio
            if (fila.getString(22) != null && !"".equals(fila.getString(22))) {
                // This button shows the stored value as is, with no heading line. The buttons
                // below put a heading before the value.
                btn_linea_negocio.setText(fila.getString(22));
            }
            // Valor Declarado
            if (fila.getString(9) != null){
                // If column 9 is null or empty, the declared value falls back to column 5 of the
                // first created_operativa row. Through the watcher, that default is then saved to
                // the draft too. For example, an empty column 9 and a stored default "1000" leave
                // the field and both tables holding "1000".
                if (!"".equals(fila.getString(9).toString())) {
                    valor_declarado.setText(fila.getString(9));
                }else{
                    // En caso de no haber valor declarado, llama el predeterminado
                    Cursor lugares = sqLiteDatabase.rawQuery("SELECT * FROM created_operativa",null);
                    if (lugares.moveToFirst()) {
                        valor_declarado.setText(lugares.getString(5));
                    }
                }
            }else{
                // En caso de no haber valor declarado, llama el predeterminado
                Cursor lugares = sqLiteDatabase.rawQuery("SELECT * FROM created_operativa",null);
                if (lugares.moveToFirst()) {
                    valor_declarado.setText(lugares.getString(5));
                }
            }
            // Fecha y Hora de Recoleccion
            if (fila.getString(14) != null && fila.getString(15) != null){
                if (!"".equals(fila.getString(14).toString()) && !"".equals(fila.getString(15).toString())) {
                    // Builds a two-line caption: the heading, then column 14 and column 15 joined
                    // by one space. Both columns must be non-empty, or the caption is left
                    // unchanged.
                    String fecha_hora_recoleccion = "Fecha y Hora Recoleccion\n" + fila.getString(14).toString() + " " + fila.getString(15).toString();
                    btn_fecha_y_hora_recoleccion.setText(fecha_hora_recoleccion);
                }
            }
            // Tipo de Servicio
            if (fila.getString(8) != null) {
                if (!"".equals(fila.getString(8).toString())) {
                    // The caption shows the raw stored value of column 8 after the heading, not a
                    // looked-up name.
                    btn_tipo_servicios.setText("Tipo Servicio\n" + fila.getString(8));
                }
            }
            // Tipo de Vehiculo
            if (fila.getString(21) != null){
                if(!"".equals(fila.getString(21).toString())){
                    btn_tipo_vehiculo.setText("Tipo Vehiculo\n" + fila.getString(21));
                }
            }
            // Contenido
            if (fila.getString(16) != null) {
                if (!"".equals(fila.getString(16).toString())) {
                    // The content caption uses the same column 16 that the characteristic and
                    // supply buttons require.
                    btn_contenido.setText("Contenido\n" + fila.getString(16));
                }
            }
            // Caracteristica Contenido
            if (fila.getString(17) != null) {
                if (!"".equals(fila.getString(17).toString())) {
                    btn_caracteristica_del_producto.setText("Caract Contenido\n" + fila.getString(17));
                }
            }
            // Instruccion Especial
            if (fila.getString(13) != null) {
                if (!"".equals(fila.getString(13).toString())) {
                    instruccion_especial.setText(fila.getString(13));
                }
            }
        }
        // Returns the view only after every listener is attached and the draft values are
        // restored.
        return view;
    }

    /**
     * Adds nothing beyond the superclass; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // onCreateView opens a new connection each time, so each view closes its own.
    @Override
    public void onDestroyView() {
        sqLiteDatabase.close();
        super.onDestroyView();
    }
}
