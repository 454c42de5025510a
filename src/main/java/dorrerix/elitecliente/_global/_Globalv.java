/*
 * Gathers helpers shared by the app's activities: table definitions for the local SQLite database,
 * the server URL and app version, a reader for the saved server address, clock helpers, and a
 * helper that posts a system notification. Every CREATE TABLE string uses IF NOT EXISTS, so a
 * caller can run one before each use of its table, as servidor1 does for servidores. servidor1 and
 * the notification helper work through the Context passed to them. The date and time formatters
 * render at a fixed GMT-5 offset, not the device zone.
 */
package dorrerix.elitecliente._global;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dorrerix.elitecliente.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class _Globalv extends AppCompatActivity
{
    /**
     * Assigned by servidor1, which opens it through the context passed in rather than through this
     * object.
     */
    SQLiteDatabase sqLiteDatabase;
    /**
     * Taken from the elitecliente.url system property when it is set, otherwise from the literal
     * fallback.
     */
    public String url = System.getProperty("elitecliente.url", "https://www.logistics.example/service.php");
    public String version = "1.1.5";
    /**
     * Built at construction with this object as context; servidor1 opens the database through its
     * own helper built on the caller's context instead.
     */
    _BDSQL dbHelper = new _BDSQL(this, "_BDSQL", null, 1);
    /**
     * Each created_ and temporal_ string below is a complete CREATE TABLE IF NOT EXISTS statement
     * with an autoincrement integer id as primary key; running one on an existing table changes
     * nothing.
     */
    public String created_servidores         = "CREATE TABLE IF NOT EXISTS servidores (id integer primary key autoincrement, servidor VARCHAR, ip_servidor VARCHAR, ip VARCHAR)";
    public String created_activity_data      = "CREATE TABLE IF NOT EXISTS activity_data (id integer primary key autoincrement, activity VARCHAR, activity2 VARCHAR, variable VARCHAR, valor VARCHAR, valor2 VARCHAR)";
    /**
     * SQLite accepts declared types such as INT(11) and INT(1) only as names: these columns get
     * integer affinity and the width is not enforced.
     */
    public String created_guides_tablero     = "CREATE TABLE IF NOT EXISTS guides_tablero(id integer primary key autoincrement, guide_id INT(11), estado_id INT(11), empresa TEXT, estiba_origen TEXT, estiba_destino TEXT, creacion TEXT, recoleccion TEXT, selected INT(1), ciudad_origen_nombre TEXT, ciudad_destino_nombre TEXT, tipo_servicio TEXT, ciudad_origen INT(11), ciudad_destino INT(11), instruccion_especial TEXT, estado_grupo TEXT, estado_nombre TEXT)";
    public String created_estados_guides     = "CREATE TABLE IF NOT EXISTS estados_guides(id integer primary key autoincrement, estado VARCHAR)";
    public String created_temporal_operacion_general_filter = "CREATE TABLE IF NOT EXISTS temporal_operacion_general_filter(id integer primary key autoincrement, btn_filtro TEXT, filtro TEXT, filtro2 TEXT)";
    public String created_cities             = "CREATE TABLE IF NOT EXISTS cities(id integer primary key autoincrement, city_id VARCHAR, ciudad VARCHAR, departamento VARCHAR)";
    public String created_contenidos         = "CREATE TABLE IF NOT EXISTS contenidos(id integer primary key autoincrement, contenido_id VARCHAR, contenido VARCHAR, caract_contenidos VARCHAR, caract_contenidos_suministros VARCHAR)";
    public String temporal_created_caract_contenidos        = "CREATE TABLE IF NOT EXISTS temporal_created_caract_contenidos(id integer primary key autoincrement, caracteristica_contenido_id VARCHAR, caracteristica VARCHAR, suministros VARCHAR)";
    public String temporal_created_suministros              = "CREATE TABLE IF NOT EXISTS temporal_created_suministros(id integer primary key autoincrement, suministro_id VARCHAR, suministro VARCHAR, id_array VARCHAR, cantidad VARCHAR)";
    public String temporal_created_cliente_empresas         = "CREATE TABLE IF NOT EXISTS temporal_created_cliente_empresas(id integer primary key autoincrement, cliente_empresa_id VARCHAR, empresa_id VARCHAR, proyecto_id VARCHAR, nombre_punto VARCHAR, nombre_contacto VARCHAR, apellido_contacto VARCHAR, " +
            "dependencia VARCHAR, direccion VARCHAR, telefono VARCHAR, movil VARCHAR, email VARCHAR, contacto VARCHAR)";
    public String temporal_created_proyectos                = "CREATE TABLE IF NOT EXISTS temporal_created_proyectos(id integer primary key autoincrement, proyecto_id VARCHAR, nombre VARCHAR, empresa_id VARCHAR)";
    /**
     * temporal_created_guide_info below repeats this column list exactly; the two tables differ
     * only in name.
     */
    public String temporal_created_guide                    = "CREATE TABLE IF NOT EXISTS temporal_created_guide(id integer primary key autoincrement, empresa_id VARCHAR, proyecto_id VARCHAR, ciudad_origen VARCHAR," +
            " ciudad_destino TEXT, punto_origen TEXT, punto_destino TEXT, estado_id TEXT, tiposervicio_id TEXT, valor_declarado TEXT, cantidad_items TEXT, peso_kg TEXT, peso_vol TEXT, instruccion_especial TEXT," +
            " fecha_recoleccion TEXT, hora_recoleccion TEXT, contenido_id TEXT, caracteristica_producto_id TEXT, suministros TEXT, nro_control_cliente TEXT, nro_webservice TEXT, tipo_transporte_id TEXT, linea_negocio TEXT)";

    public String temporal_created_guide_info               = "CREATE TABLE IF NOT EXISTS temporal_created_guide_info(id integer primary key autoincrement, empresa_id VARCHAR, proyecto_id VARCHAR, ciudad_origen VARCHAR," +
            " ciudad_destino TEXT, punto_origen TEXT, punto_destino TEXT, estado_id TEXT, tiposervicio_id TEXT, valor_declarado TEXT, cantidad_items TEXT, peso_kg TEXT, peso_vol TEXT, instruccion_especial TEXT," +
            " fecha_recoleccion TEXT, hora_recoleccion TEXT, contenido_id TEXT, caracteristica_producto_id TEXT, suministros TEXT, nro_control_cliente TEXT, nro_webservice TEXT, tipo_transporte_id TEXT, linea_negocio TEXT)";

    public String created_temporal_operacion_general = "CREATE TABLE IF NOT EXISTS temporal_operacion_general(id integer primary key autoincrement, fecha_inicial VARCHAR, fecha_final VARCHAR, tipo_de_fecha VARCHAR, estados TEXT, empresas TEXT, ciudades_origen TEXT," +
            " ciudades_destino TEXT, contenidos TEXT, tiposervicio TEXT, puntos TEXT, temporal1 TEXT, temporal2 TEXT)";

    public String created_ciudades = "CREATE TABLE IF NOT EXISTS ciudades (id integer primary key autoincrement, ciudad VARCHAR)";
    public String created_temporal_select_checkbox     = "CREATE TABLE IF NOT EXISTS temporal_select_checkbox(id integer primary key autoincrement, identificador VARCHAR, temporal_select_checkbox_id TEXT, temporal_select_checkbox_val TEXT)";
    public String created_temporal_select              = "CREATE TABLE IF NOT EXISTS temporal_select (id integer primary key autoincrement, identificador VARCHAR, id_text TEXT, valor_text TEXT, checked VARCHAR)";
    public String created_users                    = "CREATE TABLE IF NOT EXISTS usuario (id integer primary key autoincrement, username VARCHAR,empresa_id VARCHAR,empresa_nombre VARCHAR,empleado_id INT(11),user_id VARCHAR,rol_id INT(11),nombre_completo VARCHAR,ciudad_id INT(11),ciudad_detalle VARCHAR,departamento_detalle VARCHAR)";
    public String created_permisos_menu            = "CREATE TABLE IF NOT EXISTS permisos_menu (id integer primary key autoincrement, menu_id VARCHAR, menu VARCHAR, submenu VARCHAR, identificador VARCHAR)";
    public String created_menu_seleccionado        = "CREATE TABLE IF NOT EXISTS menu_seleccionado (id integer primary key autoincrement, seleccionado VARCHAR)";

    public String created_respuesta_json           = "CREATE TABLE IF NOT EXISTS respuesta_json (id integer primary key autoincrement, tipo_respuesta TEXT, respuesta TEXT)";
    public String created_conecction               = "CREATE TABLE IF NOT EXISTS conecction (id integer primary key autoincrement, respuesta TEXT)";
    public String created_embalajes_empresa        = "CREATE TABLE IF NOT EXISTS embalajes_empresa (id integer primary key autoincrement, embalaje_id INT(11), tipo_embalaje INT(11),nombre VARCHAR,largo INT(11),ancho INT(11),alto INT(11))";
    public String created_carga_guides             = "CREATE TABLE IF NOT EXISTS carga_guides (id integer primary key autoincrement, embalaje_id INT(11), tipo_embalaje VARCHAR,cantidad INT(11),peso INT(11),largo INT(11),ancho INT(11),alto INT(11),volumen INT(11))";
    /**
     * Unlike most tables here, this one and the one below keep the created_ prefix in the table
     * name itself, so queries must use created_documentos and created_operativa.
     */
    public String created_documentos               = "CREATE TABLE IF NOT EXISTS created_documentos (id integer primary key autoincrement, posicion INT(11),documento VARCHAR)";
    public String created_operativa                = "CREATE TABLE IF NOT EXISTS created_operativa (id integer primary key autoincrement,conf_kg_min_factor_conversion INT(11),conf_kg_max_factor_conversion INT(11),conf_valor_min_factor_conversion INT(11),conf_valor_max_factor_conversion INT(11),monto_valor_declarado VARCHAR)";
    public String temporal_tipo_servicios          = "CREATE TABLE IF NOT EXISTS temporal_tipo_servicios(id integer primary key autoincrement, tipo_servicio_id VARCHAR, tipo_servicio VARCHAR, requiere_vehiculo VARCHAR)";
    public String temporal_tipo_transportes        = "CREATE TABLE IF NOT EXISTS temporal_tipo_transportes(id integer primary key autoincrement, tipo_transporte_id VARCHAR, tipo_transporte VARCHAR)";
    public String created_proyecto_users           = "CREATE TABLE IF NOT EXISTS proyecto_users (id integer primary key autoincrement, nombre_proyecto VARCHAR,proyecto_id INT(11),nombre_empresa VARCHAR,empresa_id VARCHAR)";

    /**
     * Returns the ip_servidor value of the first servidores row whose servidor is 'servidor1', or
     * an empty string when there is no such row.
     */
    public String servidor1(Context contexto)
    {
        // A fresh instance is made only to read its created_servidores string.
        _Globalv globalv = new _Globalv();
        _BDSQL dbHelper = new _BDSQL(contexto, "_BDSQL", null, 1);
        sqLiteDatabase = dbHelper.getWritableDatabase();
        // Creating the table first lets the query run on a database where servidores was never
        // created, instead of failing with no such table.
        sqLiteDatabase.execSQL(globalv.created_servidores);
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM servidores WHERE servidor = 'servidor1'", null);
        if (cursor.moveToFirst())
        {
            // Index 2 follows the declared column order id, servidor, ip_servidor, ip that SELECT
            // * returns, so this reads ip_servidor and not ip.
            String servidor = cursor.getString(2);
            cursor.close();
            return servidor;
        }
        cursor.close();
        return "";
    }

    /**
     * Returns the device-local year, month, day, hour (0 to 23), minute and second; the month is
     * zero-based as Calendar gives it, so March is 2.
     */
    public int[] tiempo_array()
    {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mSecond = c.get(Calendar.SECOND);
        int[] resultado = {mYear,mMonth,mDay,mHour,mMinute,mSecond};
        return resultado;
    }

    /**
     * Returns a one-element array holding the sum of the same six fields as tiempo_array; for
     * example month index 4, day 9, hour 13, minute 30 and second 0 add 56 to the year.
     */
    public int[] tiempo_suma()
    {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mSecond = c.get(Calendar.SECOND);
        int[] resultado = {mYear + mMonth + mDay + mHour + mMinute + mSecond};
        return resultado;
    }

    /**
     * Today's date as yyyy-MM-dd at a fixed offset five hours behind UTC, whatever the device time
     * zone or daylight saving; an instant at 03:00 UTC formats as the previous day.
     */
    public String fecha_actual()
    {
        Calendar mycal = Calendar.getInstance();
        mycal.setTime(new Date());
        // Setting the day to its own value leaves the calendar on the current instant.
        mycal.set(Calendar.DAY_OF_MONTH,mycal.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(); //Aqui escojo el estilo de fecha
        // The output depends on the formatter's zone, not the calendar's, because only the instant
        // is taken from the calendar.
        df.setTimeZone(TimeZone.getTimeZone("GMT-5"));
        Date eventoDate = mycal.getTime();
        df.applyPattern("yyyy-MM-dd");
        String date = df.format(eventoDate);
        return date;
    }

    /**
     * Current time as 24-hour HH:mm at the same fixed GMT-5 offset; an instant at 03:00 UTC gives
     * 22:00.
     */
    public String hora_actual()
    {
        Calendar mycal = Calendar.getInstance();
        mycal.setTime(new Date());
        mycal.set(Calendar.DAY_OF_MONTH,mycal.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(); //Aqui escojo el estilo de fecha
        df.setTimeZone(TimeZone.getTimeZone("GMT-5"));
        Date eventoDate = mycal.getTime();
        df.applyPattern("HH:mm");
        String date = df.format(eventoDate);
        return date;
    }

    /**
     * Combines both formats as yyyy-MM-dd HH:mm at GMT-5, the same form fecha_picker parses back.
     */
    public String fecha_actual_completa()
    {
        Calendar mycal = Calendar.getInstance();
        mycal.setTime(new Date());
        mycal.set(Calendar.DAY_OF_MONTH,mycal.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(); //Aqui escojo el estilo de fecha
        df.setTimeZone(TimeZone.getTimeZone("GMT-5"));
        Date eventoDate = mycal.getTime();
        // The quoted space puts a literal space between date and time, and fecha_picker splits on
        // exactly that space.
        df.applyPattern("yyyy-MM-dd' 'HH:mm");
        String date = df.format(eventoDate);
        return date;
    }

    /**
     * Splits a yyyy-MM-dd HH:mm string into year, zero-based month, day, hour and minute; a month
     * field "07" becomes 6, and a time "09:05" becomes 9 and 5. Text after the minute field, such
     * as seconds, is ignored. A missing space or colon throws ArrayIndexOutOfBoundsException, and
     * non-digits throw NumberFormatException.
     */
    public int[] fecha_picker(String date)
    {
        //formato: yyyy-MM-dd HH:mm
        String[] temp = date.split(" ");
        String[] fecha = temp[0].split("-");
        String[] hora = temp[1].split(":");
        // Subtracting one from the month gives the zero-based index that Calendar expects.
        int[] resultado = {Integer.parseInt(fecha[0]), (Integer.parseInt(fecha[1])-1), Integer.parseInt(fecha[2]), Integer.parseInt(hora[0]), Integer.parseInt(hora[1])};
        return resultado;
    }

    /**
     * Posts a notification through the given context and plays the app's ok or error sound when
     * accion is "ok" or "error". "sin_sonido" and any other value leave the sound unset, and a
     * null accion throws at the first comparison. A tap opens this class as an activity.
     */
    public void NotificationManager(Context contexto, String title, String content, String accion, int led_color, int led_on, long[] vibrar)
    {
        //accion: ok, error o sin_sonido
        Uri sound = null;
        if ("ok".equals(accion.toString()))
        {
            // The sound is addressed as an android.resource URI built from the package name and
            // the raw resource id.
            sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + contexto.getPackageName() + "/" + R.raw.ok);
        }
        if ("error".equals(accion.toString()))
        {
            sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + contexto.getPackageName() + "/" + R.raw.error);
        }
        if ("sin_sonido".equals(accion.toString()))
        {
            sound = null;
        }
        Intent intent = new Intent(contexto, _Globalv.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The launch intent is broadcast locally before it is wrapped for the notification.
        LocalBroadcastManager.getInstance(contexto).sendBroadcast(intent);
        // On Android 8 and later this pending intent is replaced below by one from the task stack,
        // so it is used as-is only on older versions.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(contexto, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            Log.d("oreo", "oreo");
            NotificationManager mNotificationManager = (NotificationManager) contexto.getSystemService(Context.NOTIFICATION_SERVICE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // Uses the same channel id as the messaging service's notifications under a
                // different display name, so both kinds of notification post to one channel.
                mNotificationManager.createNotificationChannel(new NotificationChannel("channel-01", "EliteAgente", NotificationManager.IMPORTANCE_HIGH));
            }
            // The vibrar array is passed to setVibrate as alternating off and on durations in
            // milliseconds.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(contexto,"channel-01")
                    .setSmallIcon(R.drawable.ic_notifications)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setSound(sound)
                    .setVibrate(vibrar)
                    .setContentIntent(resultPendingIntent);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(contexto);
            stackBuilder.addNextIntent(intent);
            resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(resultPendingIntent);
            // Id 20 matches the messaging service, so on Android 8 and later a notification from
            // either class replaces the one shown by the other.
            mNotificationManager.notify(20, notificationBuilder.build());
        }
        else
        {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(contexto)
                    .setSmallIcon(R.drawable.ic_notifications)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setSound(sound)
                    .setVibrate(vibrar)
                    .setContentIntent(resultPendingIntent);
            NotificationManager notificationManager = (NotificationManager) contexto.getSystemService(Context.NOTIFICATION_SERVICE);
            // Older versions use id 0, also shared with the messaging service's older-version
            // path.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
