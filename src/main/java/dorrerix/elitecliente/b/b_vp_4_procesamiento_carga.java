/*
 * Android fragment screen for adding packages of type Neveras, Cajas or Sobres to the load of a
 * guide, with running totals. When its view is created it opens the local SQLite database and
 * reads four conversion settings from created_operativa. It then sums every carga_guides row into
 * quantity, weight and volume labels and copies those totals into row 1 of temporal_created_guide
 * and temporal_created_guide_info. The type buttons reset the form, store the type name in
 * label_tipo_embalaje and reveal that type's rows, and the save button dispatches on that label
 * text. Saving runs the type's empty-field check, then guardar_registro computes a volume, inserts
 * one carga_guides row and starts b_activity_crear_servicio.
 */
package dorrerix.elitecliente.b;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente._global._Globalv;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fields hold the views found in onCreateView and the database handle opened there, which the
 * button and spinner listeners and the helper methods all reuse.
 */
public class b_vp_4_procesamiento_carga extends Fragment {
    android.os.Bundle savedState; EditText input_cantidad, input_pesokg, input_largo, input_ancho, input_alto, input_embalaje_id;
    TextView label_tipo_embalaje, total_cantidad, total_peso, total_vol;
    Spinner lista; SQLiteDatabase sqLiteDatabase; TableRow TableRow0,TableRow1,TableRow2,TableRow3,TableRow4,TableRow5;
    Button btn_nevera, btn_caja, btn_sobre, guardar, ver_procesado;
    /**
     * Conversion settings from columns 1 to 4 of created_operativa: guardar_registro compares
     * weight against kg_min and each dimension against kg_max to choose valor_min or valor_max as
     * the volume factor. With no row in that table all four stay 0, the default for int fields.
     */
    int conf_kg_min_factor_conversion,
            conf_kg_max_factor_conversion,
            conf_valor_min_factor_conversion,
            conf_valor_max_factor_conversion = 0;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.b_vp_4_procesamiento_carga, container, false);

    /*
     * DB
     * */
    _BDSQL myDB = new _BDSQL(getActivity(), "_BDSQL", null, 1);
    // The handle is stored in a field because every listener below queries or writes through it,
    // so it must be opened before any of them can fire.
    sqLiteDatabase = myDB.getWritableDatabase();
    //View
    TableRow0 = rootView.findViewById(R.id.row_0);
    TableRow1 = rootView.findViewById(R.id.row_1);
    TableRow2 = rootView.findViewById(R.id.row_2);
    TableRow3 = rootView.findViewById(R.id.row_3);
    TableRow4 = rootView.findViewById(R.id.row_4);
    TableRow5 = rootView.findViewById(R.id.row_5);
    total_cantidad = rootView.findViewById(R.id.total_cantidad);
    total_peso = rootView.findViewById(R.id.total_peso);
    total_vol = rootView.findViewById(R.id.total_vol);
    /*
     * DB
     * */

    sqLiteDatabase.execSQL(new _Globalv().created_operativa);
    sqLiteDatabase.execSQL(new _Globalv().created_carga_guides);

    Cursor created_operativa = sqLiteDatabase.rawQuery("SELECT * FROM created_operativa", null);
    // Only the first row is read, even if the table holds more.
    if (created_operativa.moveToFirst()) {
      conf_kg_min_factor_conversion = created_operativa.getInt(1);
      conf_kg_max_factor_conversion = created_operativa.getInt(2);
      conf_valor_min_factor_conversion = created_operativa.getInt(3);
      conf_valor_max_factor_conversion = created_operativa.getInt(4);
    }
    created_operativa.close();

//CARGA_GUIDE
        int set_total_cantidad = 0;
        double set_total_peso = 0;
        int set_total_vol = 0;
        // Sums the saved packages by column position, 3 for quantity, 4 for weight and 8 for
        // volume, so the column order of carga_guides must stay as it is. Example: rows (2, 5.5,
        // 3) and (1, 2, 1) show Cantidad:3, Peso:7.5 and Vol:4.
        Cursor carga_guides = sqLiteDatabase.rawQuery("SELECT * FROM carga_guides", null);
        if (carga_guides.moveToFirst()) {
            do {
                set_total_cantidad = set_total_cantidad + carga_guides.getInt(3);
                set_total_peso = set_total_peso + carga_guides.getDouble(4);
                set_total_vol = set_total_vol + carga_guides.getInt(8);
            } while (carga_guides.moveToNext());
            total_cantidad.setText("Cantidad:" + set_total_cantidad);
            // Weights keep their fractions, so 2.5 shows as "2.5" and 3.0 as "3".
            String peso = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(set_total_peso);
            total_peso.setText("Peso:" + peso);
            total_vol.setText("Vol:" + set_total_vol);

            // The totals are mirrored into row id 1 of both temporary guide tables, the weight as
            // its formatted string, so 7.5 is stored as '7.5' and 3.0 as '3'.
            sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET cantidad_items = '" + set_total_cantidad + "' WHERE id = '1'");
            sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET cantidad_items = '" + set_total_cantidad + "' WHERE id = '1'");
            sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET peso_kg = '" + peso + "' WHERE id = '1'");
            sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET peso_kg = '" + peso + "' WHERE id = '1'");
            sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET peso_vol = '" + set_total_vol + "' WHERE id = '1'");
            sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET peso_vol = '" + set_total_vol + "' WHERE id = '1'");
        } else {
            // With no saved packages the guide rows and labels are reset to zero, so older totals
            // do not remain.
            sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET cantidad_items = '0' WHERE id = '1'");
            sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET cantidad_items = '0' WHERE id = '1'");
            sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET peso_kg = '0' WHERE id = '1'");
            sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET peso_kg = '0' WHERE id = '1'");
            sqLiteDatabase.execSQL("UPDATE temporal_created_guide SET peso_vol = '0' WHERE id = '1'");
            sqLiteDatabase.execSQL("UPDATE temporal_created_guide_info SET peso_vol = '0' WHERE id = '1'");

            total_cantidad.setText("Cantidad:0");
            total_peso.setText("Peso:0");
            total_vol.setText("Vol:0");
        }
        carga_guides.close();



    label_tipo_embalaje = rootView.findViewById(R.id.label_tipo_embalaje);

    input_cantidad = rootView.findViewById(R.id.input_cantidad);
    input_pesokg = rootView.findViewById(R.id.input_pesokg);
    input_largo = rootView.findViewById(R.id.input_largo);
    input_ancho = rootView.findViewById(R.id.input_ancho);
    input_alto = rootView.findViewById(R.id.input_alto);
    input_embalaje_id = rootView.findViewById(R.id.input_embalaje_id);


    // Each type button clears the measures and the chosen package id, stores the type name, hides
    // and disables everything, then shows that type's rows. The label strings set here must match
    // the ones guardar compares against.
    btn_nevera = rootView.findViewById(R.id.btn_nevera);
    btn_nevera.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        limpiarEditText();
        input_embalaje_id.setText("");
        label_tipo_embalaje.setText("Neveras");
        ocultar_todo(rootView);
        setVisibility_nevera(rootView);

      }
    });

    // Same sequence for Cajas; setVisibility_caja fills the spinner with packages of that type.
    btn_caja = rootView.findViewById(R.id.btn_caja);
    btn_caja.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        limpiarEditText();
        input_embalaje_id.setText("");
        label_tipo_embalaje.setText("Cajas");
        ocultar_todo(rootView);
        setVisibility_caja(rootView);
      }
    });


    // Sobres show only the quantity row and no package is picked, so input_embalaje_id stays empty
    // for these records.
    btn_sobre = rootView.findViewById(R.id.btn_sobre);
    btn_sobre.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        limpiarEditText();
        input_embalaje_id.setText("");
        label_tipo_embalaje.setText("Sobres");
        ocultar_todo(rootView);
        setVisibility_sobre(rootView);
      }
    });


    ver_procesado = rootView.findViewById(R.id.ver_procesado);
    ver_procesado.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // The processed-load screen opens, with getItem "4", only when at least one carga_guides
        // row exists; otherwise a toast says nothing has been processed.
        Cursor exists_procesado_temporal = sqLiteDatabase.rawQuery("SELECT * FROM carga_guides", null);
          if (exists_procesado_temporal.moveToFirst()) {
            Intent openStartingPoint = new Intent(getActivity(), b_activity_ver_procesado.class);
            openStartingPoint.putExtra("getItem", "4");
            getActivity().startActivity(openStartingPoint);
          } else {
            Toast.makeText(getActivity(), "No hay procesamiento de carga realizado!", Toast.LENGTH_SHORT).show();
          }

      }
    });




    guardar = rootView.findViewById(R.id.guardar);
    guardar.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
          // Before any type button is pressed the label holds none of these names, so the last
          // branch asks the user to choose one.
          if ("Neveras".equals(label_tipo_embalaje.getText().toString())) {
            // Each conditions_* method returns "0" when its required fields have text; on "1" it
            // has already shown a toast, so nothing else happens.
            if ("0".equals(conditions_nevera())) {
              guardar_registro();
            }
          } else if ("Cajas".equals(label_tipo_embalaje.getText().toString())) {
            if ("0".equals(conditions_caja())) {
              guardar_registro();
            }
          } else if ("Sobres".equals(label_tipo_embalaje.getText().toString())) {
            // Sobres have no weight or dimension inputs on screen, so each is filled with 1:
            // parsing then succeeds and the non-zero dimension test in guardar_registro passes.
            // The weight is replaced later by the Sobres rule.
            input_pesokg.setText("1");
            input_largo.setText("1");
            input_ancho.setText("1");
            input_alto.setText("1");
            if ("0".equals(conditions_sobre())) {
              guardar_registro();
            }
          } else {
            Toast.makeText(getActivity(), "No ha seleccionado el embalaje", Toast.LENGTH_SHORT).show();
          }

      }
    });

    return rootView;
  }


  @Override
  public void onViewCreated(View v, android.os.Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);


  }



  /**
   * This returns "1" when a field is not a number and "0" otherwise. The caller ignores the value.
   */
  public String guardar_registro(){
    String get_label_embalaje = label_tipo_embalaje.getText().toString();

    // The conditions_* checks run first, but they only reject empty fields, so text that is not
    // a number, such as a lone "." or "-", is refused here.
    float get_cantidad, get_pesokg, get_largo, get_ancho, get_alto;
    try {
      get_cantidad = Float.parseFloat(input_cantidad.getText().toString());

      get_pesokg = Float.parseFloat(input_pesokg.getText().toString());
      get_largo = Float.parseFloat(input_largo.getText().toString());
      get_ancho = Float.parseFloat(input_ancho.getText().toString());
      get_alto = Float.parseFloat(input_alto.getText().toString());
    } catch (NumberFormatException e) {
      Toast.makeText(getActivity(), "Valor no valido", Toast.LENGTH_SHORT).show();
      return "1";
    }


    // Example: with kg_min 10, an 8 kg package gets valor_min and a 12 kg one valor_max. The test
    // below then forces valor_max whenever any side exceeds kg_max, whatever the weight.
    int volumen_por_peso_kg_factor;
    if(get_pesokg <= conf_kg_min_factor_conversion){
      volumen_por_peso_kg_factor = conf_valor_min_factor_conversion;
    }else{
      volumen_por_peso_kg_factor = conf_valor_max_factor_conversion;
    }

    if(get_largo > conf_kg_max_factor_conversion || get_ancho > conf_kg_max_factor_conversion || get_alto > conf_kg_max_factor_conversion){
      volumen_por_peso_kg_factor = conf_valor_max_factor_conversion;
    }
      // If any dimension is 0 nothing is inserted and only a toast is shown, yet "0" is still
      // returned.
      int new_volumen = 0;
      float new_volumen_por_peso = 0;
      float new_volumen_por_cantidad = 0;
      if (get_largo != 0 && get_ancho != 0 && get_alto != 0) {
          // dimensions in cm converted to m3, times the conversion factor and the quantity
          new_volumen = Math.round(get_largo / 100 * (get_ancho / 100) * (get_alto / 100) * volumen_por_peso_kg_factor * get_cantidad);
          // This total weight, quantity times unit kg, is what the peso column receives. Example
          // for the line above: 40×30×20 cm is 0.024 m3; with a factor of 200 and 2 units that
          // gives 9.6, rounded to 10.
          new_volumen_por_peso = get_pesokg * get_cantidad;
          new_volumen_por_cantidad = new_volumen_por_peso;

              // Sobres ignore dimensions and weight: volume and weight both become the quantity
              // divided by 5, rounded to nearest. So 12 units give 2, and 2 units give 0 before
              // the clamps below raise it to 1.
              if ("Sobres".equals(label_tipo_embalaje.getText().toString())) {
                  new_volumen = Math.round(get_cantidad/5);
                  new_volumen_por_peso = new_volumen;
                  new_volumen_por_cantidad = new_volumen;
              }

          // The clamps run after the volume is computed. A quantity of 0.5 still scales the volume
          // by 0.5 but is stored as 1, and weight and volume are also stored as at least 1.
          if (get_cantidad < 1) {
            get_cantidad = 1;
          }

          if (new_volumen_por_cantidad < 1) {
            new_volumen_por_cantidad = 1;
          }

          if (new_volumen < 1) {
            new_volumen = 1;
          }


          // All eight values are bound as strings through placeholders; the peso column gets the
          // clamped total weight, not the per-unit kg the user typed.
          sqLiteDatabase.execSQL("INSERT INTO carga_guides (embalaje_id,tipo_embalaje,cantidad,peso,largo,ancho,alto,volumen) " +
                "VALUES (?,?,?,?,?,?,?,?)",
                new Object[]{String.valueOf(input_embalaje_id.getText()), get_label_embalaje,
                        String.valueOf(get_cantidad), String.valueOf(new_volumen_por_cantidad), String.valueOf(get_largo),
                        String.valueOf(get_ancho), String.valueOf(get_alto), String.valueOf(new_volumen)});


          Toast.makeText(getActivity(), "Cargado Correctamente", Toast.LENGTH_SHORT).show();
          // After the insert the guide-creation activity starts with getItem "4"; this fragment's
          // totals are recomputed only in onCreateView.
          Intent openStartingPoint = new Intent(getActivity(), b_activity_crear_servicio.class);
          openStartingPoint.putExtra("getItem", "4");
          getActivity().startActivity(openStartingPoint);

      }else{
          Toast.makeText(getActivity(), "Dimension en 0", Toast.LENGTH_SHORT).show();
      }

        return "0";
    }


  /**
   * Checks cantidad, weight, length, width and height in that order and stops at the first empty
   * one, so at most one toast appears. Only emptiness is tested; text that is not a number is left
   * to guardar_registro. Returns "0" when all are filled and "1" otherwise.
   */
  public String conditions_nevera(){
    String out = "0";

    if ("".equals(input_cantidad.getText().toString())) {
      Toast.makeText(getActivity(), "Cantidad Vacia", Toast.LENGTH_SHORT).show();
      out = "1";
    }else if ("".equals(input_pesokg.getText().toString())) {
      Toast.makeText(getActivity(), "Peso Kg Vacio", Toast.LENGTH_SHORT).show();
      out = "1";
    }else if ("".equals(input_largo.getText().toString())) {
      Toast.makeText(getActivity(), "Dimension Largo Vacio", Toast.LENGTH_SHORT).show();
      out = "1";
    }else if ("".equals(input_ancho.getText().toString())) {
      Toast.makeText(getActivity(), "Dimension Ancho Vacio", Toast.LENGTH_SHORT).show();
      out = "1";
    }else if ("".equals(input_alto.getText().toString())) {
      Toast.makeText(getActivity(), "Dimension Alto Vacio", Toast.LENGTH_SHORT).show();
      out = "1";
    }
    return out;
  }

    /**
     * Same checks and order as conditions_nevera, used for Cajas.
     */
    public String conditions_caja(){
        String out = "0";

        if ("".equals(input_cantidad.getText().toString())) {
            Toast.makeText(getActivity(), "Cantidad Vacia", Toast.LENGTH_SHORT).show();
            out = "1";
        }else if ("".equals(input_pesokg.getText().toString())) {
            Toast.makeText(getActivity(), "Peso Kg Vacio", Toast.LENGTH_SHORT).show();
            out = "1";
        }else if ("".equals(input_largo.getText().toString())) {
            Toast.makeText(getActivity(), "Dimension Largo Vacio", Toast.LENGTH_SHORT).show();
            out = "1";
        }else if ("".equals(input_ancho.getText().toString())) {
            Toast.makeText(getActivity(), "Dimension Ancho Vacio", Toast.LENGTH_SHORT).show();
            out = "1";
        }else if ("".equals(input_alto.getText().toString())) {
            Toast.makeText(getActivity(), "Dimension Alto Vacio", Toast.LENGTH_SHORT).show();
            out = "1";
        }
        return out;
    }

    /**
     * Only quantity is checked for Sobres, since guardar fills the other four fields with 1 before
     * calling this.
     */
    public String conditions_sobre(){
        String out = "0";

        if ("".equals(input_cantidad.getText().toString())) {
            Toast.makeText(getActivity(), "Cantidad Vacia", Toast.LENGTH_SHORT).show();
            out = "1";
        }
        return out;
    }

  /**
   * Shows all six rows and lists the Neveras packages from embalajes_empresa by their column 3
   * name, after a leading "Seleccione" entry. Each call builds a new adapter and listener,
   * replacing whatever the Cajas screen left on the shared spinner.
   */
  public void setVisibility_nevera(View rootView) {
    btn_nevera.setBackgroundColor(Color.parseColor("#81D4FA"));
    TableRow0.setVisibility(View.VISIBLE);
    TableRow1.setVisibility(View.VISIBLE);
    TableRow2.setVisibility(View.VISIBLE);
    TableRow3.setVisibility(View.VISIBLE);
    TableRow4.setVisibility(View.VISIBLE);
    TableRow5.setVisibility(View.VISIBLE);

    List<String> list = new ArrayList<String>();
    Cursor embalajes = sqLiteDatabase.rawQuery("SELECT * FROM embalajes_empresa WHERE tipo_embalaje = 'Neveras'", null);
    list.add("Seleccione");
      if (embalajes.moveToFirst()) {
          do {
              list.add(embalajes.getString(3));
          } while (embalajes.moveToNext());
      }

    lista = rootView.findViewById(R.id.selector_embalaje);

    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
    dataAdapter.setDropDownViewResource(R.layout.selector);

    lista.setAdapter(dataAdapter);

    lista.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        String text = parent.getItemAtPosition(pos).toString();
        // The chosen name is bound as a parameter and looked up again. When no row matches, as
        // with the placeholder unless a package bears that name, the form is left unchanged.
        Cursor embalaje = sqLiteDatabase.rawQuery("SELECT * FROM embalajes_empresa WHERE tipo_embalaje = 'Neveras' AND nombre = ?", new String[]{text});
          if (embalaje.moveToFirst()) {

              // The id from column 1 is set before limpiarEditText, which does not touch
              // input_embalaje_id, and the sizes from columns 4 to 6 are set after it. Swapping
              // these steps would wipe the sizes.
              input_embalaje_id.setText(embalaje.getString(1));

              limpiarEditText();
              // Only a package named PERSONALIZADA lets the user type dimensions. Other packages
              // keep their stored sizes read-only, while quantity and weight stay editable for
              // every package.
              if ("PERSONALIZADA".equals(text)) {
                  input_cantidad.setEnabled(true);
                  input_pesokg.setEnabled(true);
                  input_largo.setEnabled(true);
                  input_ancho.setEnabled(true);
                  input_alto.setEnabled(true);
              } else {
                  input_cantidad.setEnabled(true);
                  input_pesokg.setEnabled(true);
                  input_largo.setEnabled(false);
                  input_ancho.setEnabled(false);
                  input_alto.setEnabled(false);
              }
              input_largo.setText(embalaje.getString(4));
              input_ancho.setText(embalaje.getString(5));
              input_alto.setText(embalaje.getString(6));
          }

      }

      public void onNothingSelected(AdapterView<?> arg0) {
        Toast.makeText(getActivity(), "Hace falta seleccionar", Toast.LENGTH_SHORT).show();
      }
    });


  }


  public void setVisibility_caja(View rootView) {
    btn_caja.setBackgroundColor(Color.parseColor("#81D4FA"));
    TableRow0.setVisibility(View.VISIBLE);
    TableRow1.setVisibility(View.VISIBLE);
    TableRow2.setVisibility(View.VISIBLE);
    TableRow3.setVisibility(View.VISIBLE);
    TableRow4.setVisibility(View.VISIBLE);
    TableRow5.setVisibility(View.VISIBLE);


    List<String> list = new ArrayList<String>();
    Cursor embalajes = sqLiteDatabase.rawQuery("SELECT * FROM embalajes_empresa WHERE tipo_embalaje = 'Cajas'", null);
    list.add("Seleccione");
      if (embalajes.moveToFirst()) {
          do {
              list.add(embalajes.getString(3));
          } while (embalajes.moveToNext());
      }

    lista = rootView.findViewById(R.id.selector_embalaje);

    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
    dataAdapter.setDropDownViewResource(R.layout.selector);

    lista.setAdapter(dataAdapter);

    lista.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        String text = parent.getItemAtPosition(pos).toString();
        // Same lookup as for Neveras, limited to Cajas.
        Cursor embalaje = sqLiteDatabase.rawQuery("SELECT * FROM embalajes_empresa WHERE tipo_embalaje = 'Cajas' AND nombre = ?", new String[]{text});
          if (embalaje.moveToFirst()) {

              input_embalaje_id.setText(embalaje.getString(1));

              limpiarEditText();
              if ("PERSONALIZADA".equals(text)) {
                  input_cantidad.setEnabled(true);
                  input_pesokg.setEnabled(true);
                  input_largo.setEnabled(true);
                  input_ancho.setEnabled(true);
                  input_alto.setEnabled(true);
              } else {
                  input_cantidad.setEnabled(true);
                  input_pesokg.setEnabled(true);
                  input_largo.setEnabled(false);
                  input_ancho.setEnabled(false);
                  input_alto.setEnabled(false);
              }
              input_largo.setText(embalaje.getString(4));
              input_ancho.setText(embalaje.getString(5));
              input_alto.setText(embalaje.getString(6));
          }

      }

      public void onNothingSelected(AdapterView<?> arg0) {
        Toast.makeText(getActivity(), "Hace falta seleccionar", Toast.LENGTH_SHORT).show();
      }
    });


  }


  /**
   * Shows only row 1 and enables only quantity; ocultar_todo has already hidden and disabled the
   * rest.
   */
  public void setVisibility_sobre(View rootView) {
    btn_sobre.setBackgroundColor(Color.parseColor("#81D4FA"));
    TableRow1.setVisibility(View.VISIBLE);
    input_cantidad.setEnabled(true);
  }

  /**
   * Gives all three buttons their unselected backgrounds, hides every row and disables every
   * input. Each type button calls it before showing its own rows, so no row or enabled input
   * carries over from the previous type.
   */
  public void ocultar_todo(View rootView) {
    btn_nevera.setBackgroundColor(Color.parseColor("#5a787878"));
    btn_caja.setBackgroundColor(Color.parseColor("#8ec1c1c1"));
    btn_sobre.setBackgroundColor(Color.parseColor("#5a787878"));
    TableRow0.setVisibility(View.GONE);
    TableRow1.setVisibility(View.GONE);
    TableRow2.setVisibility(View.GONE);
    TableRow3.setVisibility(View.GONE);
    TableRow4.setVisibility(View.GONE);
    TableRow5.setVisibility(View.GONE);
    input_cantidad.setEnabled(false);
    input_pesokg.setEnabled(false);
    input_largo.setEnabled(false);
    input_ancho.setEnabled(false);
    input_alto.setEnabled(false);
  }


  /**
   * Clears the five measure inputs but not input_embalaje_id, which callers clear or set
   * themselves.
   */
  public void limpiarEditText(){
    input_cantidad.setText("");
    input_pesokg.setText("");
    input_largo.setText("");
    input_ancho.setText("");
    input_alto.setText("");
  }

}
