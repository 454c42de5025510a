/*
 * Shows a screen where the user picks a date and a time and stores them in the local SQLite
 * database. The launching Intent's "accion" and "activity_inicial" extras choose the table that
 * onStart reads to prefill the two buttons. The same extras choose where onBackPressed writes the
 * values. The date and time pickers only update the fields fecha and hora. Those two fields are
 * the only state carried from loading to saving.
 */
package dorrerix.elitecliente._global;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente.b.b_activity_crear_servicio;
import dorrerix.elitecliente.e.e_activity_indicador_operativo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class  activity_fecha_hora  extends AppCompatActivity {

    /**
     * fecha and hora hold the current choice and are the values onBackPressed writes; calendario
     * keeps the last picked date so the date dialog reopens on it.
     */
    String fecha = "", hora = "";    Calendar calendario = Calendar.getInstance();

    Bundle b; String accion, activity_inicial,  getItem;
    Button btn_hora, btn_fecha; SQLiteDatabase sqLiteDatabase;
    _BDSQL _BDSQL = new _BDSQL(activity_fecha_hora.this, "_BDSQL", null, 1);
    /**
     * The dialog id links showDialog in onStart to onCreateDialog; pHour and pMinute seed the time
     * picker.
     */
    static final int TIME_DIALOG_ID = 0; private int pHour, pMinute;


    @Override
    protected void onStart() {        super.onStart();

        sqLiteDatabase = _BDSQL.getWritableDatabase();
        b = getIntent().getExtras(); accion = b.getString("accion"); activity_inicial = b.getString("activity_inicial");  getItem = b.getString("getItem");

        btn_hora = findViewById(R.id.btn_hora); btn_hora.setOnClickListener(new View.OnClickListener() {  public void onClick(View v) {  showDialog(TIME_DIALOG_ID); }});
        // The time picker starts from the clock, not from any stored hora loaded below, so it can
        // open on a different time than the button shows.
        final Calendar c = Calendar.getInstance(); pHour = c.get(Calendar.HOUR_OF_DAY);
        pMinute = c.get(Calendar.MINUTE);  btn_hora.setText(new _Globalv().hora_actual());
        hora =    new _Globalv().hora_actual();

        btn_fecha = findViewById(R.id.btn_fecha); btn_fecha.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DatePickerDialog(activity_fecha_hora.this, date,calendario.get(Calendar.YEAR), calendario.get(Calendar.MONTH),calendario.get(Calendar.DAY_OF_MONTH)).show();
                 }});
        btn_fecha .setText(  new _Globalv().fecha_actual());
        fecha =     new _Globalv().fecha_actual();

        // A stored value has the form "date time" and is split on the space: index 0 fills the
        // date and index 1 fills the time; an empty value keeps the current-clock defaults.
        if("c_activity_consulta_general".equals(activity_inicial.toString())) {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_operacion_general", null);
            if (cursor.moveToFirst()) {
                // The second column of the first row holds the start value and the third column
                // holds the end value.
                if ("fecha_inicial".equals(accion) && !"".equals(cursor.getString(1).toString())) {
                    String fecha_inicial[] = cursor.getString(1).toString().split(" ");
                    btn_fecha.setText(fecha_inicial[0]);
                    fecha = fecha_inicial[0];

                    btn_hora.setText(fecha_inicial[1]);
                    hora = fecha_inicial[1]; }


                if ("fecha_final".equals(accion) && !"".equals(cursor.getString(2).toString())) {
                    String fecha_final[] = cursor.getString(2).toString().split(" ");
                    btn_fecha.setText(fecha_final[0]);
                    fecha = fecha_final[0];

                    btn_hora.setText(fecha_final[1]);
                    hora = fecha_final[1]; }

            }
            cursor.close(); }


        // Columns 14 and 15 of the first row hold the collection date and time; both must be
        // non-null, then each is applied only if non-empty.
        if("fecha_hora_recoleccion".equals(accion.toString())){
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM temporal_created_guide_info", null);
            if (cursor.moveToFirst()) {
                if (cursor.getString(14) != null && cursor.getString(15) != null) {
                    if (!"".equals(cursor.getString(14))) { btn_fecha.setText(cursor.getString(14)); fecha = cursor.getString(14); }
                    if (!"".equals(cursor.getString(15))) { btn_hora.setText(cursor.getString(15));  hora  = cursor.getString(15);  }
                }}
            cursor.close(); }


        // Daily indicator mode uses only a date, so the time button is hidden and column 4 of the
        // matching activity_data row prefills fecha.
        if("indicador_operativo_diario".equals(accion)){
            btn_hora .setVisibility(View.GONE);
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM activity_data WHERE activity = 'e_activity_indicador_operativo' AND variable = 'indicador_operativo_diario'", null);
            if (cursor.moveToFirst()) {
                if (cursor.getString(4) != null && !"".equals(cursor.getString(4))) {
                    btn_fecha.setText(cursor.getString(4));
                    fecha = cursor.getString(4);
                 } }
            cursor.close(); }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {        super.onCreate(savedInstanceState);        setContentView(R.layout._global_activity_fecha_hora);    }


    /**
     * Values are written only here, on back press. A start or end date for the general query is
     * stored as "fecha hora", the form onStart splits, and the screen closes; for any other accion
     * nothing is saved or navigated.
     */
    @Override    public void onBackPressed(){
        // Writes fecha and hora to row id '1' of both guide tables, then starts
        // b_activity_crear_servicio with getItem "3" without finishing this screen.
        if("fecha_hora_recoleccion".equals(accion)){sqLiteDatabase.execSQL(" UPDATE temporal_created_guide SET fecha_recoleccion = ?  WHERE id = '1'", new Object[]{fecha});                                              sqLiteDatabase.execSQL(" UPDATE temporal_created_guide_info SET fecha_recoleccion = ?  WHERE id = '1'", new Object[]{fecha});                sqLiteDatabase.execSQL(" UPDATE temporal_created_guide SET hora_recoleccion = ?  WHERE id = '1'", new Object[]{hora});sqLiteDatabase.execSQL(" UPDATE temporal_created_guide_info SET hora_recoleccion = ?  WHERE id = '1'", new Object[]{hora}); Intent intent = new Intent(this, b_activity_crear_servicio.class);intent.putExtra("accion", "");  intent.putExtra("getItem",  "3");intent.putExtra("activity_inicial", "b_vp_1_crear_guia_origen"); startActivity(intent);}


        if("indicador_operativo_diario".equals(accion)){
            // Deleting before inserting keeps a single row for this activity and variable, so
            // onStart's moveToFirst reads the latest date.
            sqLiteDatabase.execSQL("DELETE FROM activity_data WHERE activity = 'e_activity_indicador_operativo' AND variable = 'indicador_operativo_diario'");
            sqLiteDatabase.execSQL("INSERT INTO activity_data (activity,variable,valor) VALUES ('e_activity_indicador_operativo','indicador_operativo_diario',?)", new Object[]{fecha});
            Intent intent_next = new Intent(getApplicationContext(), e_activity_indicador_operativo.class);intent_next.putExtra("accion", "");  startActivity(intent_next); }


        // accion is concatenated into the SQL as a column name, so the list check limits it to the
        // two known columns.
        if("c_activity_consulta_general".equals(activity_inicial) && Arrays.asList("fecha_inicial", "fecha_final").contains(accion)){
            sqLiteDatabase.execSQL("UPDATE temporal_operacion_general SET " + accion + " = ?", new Object[]{fecha + " " + hora});
            finish(); }
    }


    /**
     * Builds hora as zero-padded 24-hour "HH:mm", for example 9 and 5 give "09:05".
     */
    private void update_time() {btn_hora.setText(new StringBuilder().append(pad(pHour)).append(":").append(pad(pMinute)));hora =pad(pHour)+":"+pad(pMinute);}
    /**
     * One-digit values get a leading zero: 7 gives "07", while 12 stays "12".
     */
    private static String pad(int c) {if (c >= 10) return String.valueOf(c); else return "0"+String.valueOf(c);        }
    @Override
    protected Dialog onCreateDialog(int id) {switch (id) {case TIME_DIALOG_ID: return new TimePickerDialog(this, mTimeSetListener, pHour, pMinute,false);}  return null;}
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =new TimePickerDialog.OnTimeSetListener() {public void onTimeSet(TimePicker view, int hourOfDay, int minute) {pHour = hourOfDay;pMinute = minute;update_time();}};

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The picker's month is zero-based, like Calendar.MONTH, so it is set unchanged.
            calendario.set(Calendar.YEAR, year);calendario.set(Calendar.MONTH, month);calendario.set(Calendar.DAY_OF_MONTH, dayOfMonth); actualizar_fecha();}
    };


    /**
     * Formats with Locale.US as "yyyy-MM-dd", so digits stay ASCII whatever the device locale is.
     */
    private void actualizar_fecha(){ String formatoDeFecha = "yyyy-MM-dd";SimpleDateFormat sdf = new SimpleDateFormat(formatoDeFecha, Locale.US);btn_fecha.setText(sdf.format(calendario.getTime())); fecha =  sdf.format(calendario.getTime());}
}
