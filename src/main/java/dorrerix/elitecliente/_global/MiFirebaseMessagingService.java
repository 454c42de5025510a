/*
 * Receives push messages and turns each one that has a notification payload into a system
 * notification whose tap opens one of three screens. The click action picks the screen.
 * "consulta_guia" opens the guide screen with the notification tag as guide id, and
 * "informacion_ubicacion_pedido" opens the GPS view with the tag as its action. Any other action
 * first rewrites the local fcm table and then opens the welcome screen. For incoming message
 * intents, handleIntent runs first and rebuilds the message from the intent extras before calling
 * onMessageReceived itself.
 */
package dorrerix.elitecliente._global;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente.a.a_activity_bienvenida;
import dorrerix.elitecliente.a.a_view_gps;
import dorrerix.elitecliente.d.d_activity_nro_guia;

public class MiFirebaseMessagingService extends FirebaseMessagingService {
    public static final String TAG = "NOTICIAS";
    SQLiteDatabase sqLiteDatabase;
    /**
     * Built when the service object is constructed, with the service as context; the database is
     * opened only when a message takes the default branch.
     */
    _BDSQL dbHelper = new _BDSQL(this, "_BDSQL", null, 1);

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "Mensaje recibido de: " + remoteMessage.getFrom());
        // Data-only messages skip every notification branch and are only logged below.
        if (remoteMessage.getNotification() != null)
        {
            Log.d(TAG, "consulta_guia" + remoteMessage.getNotification().getTag());
            // The click action is compared by calling equals on the literal, so a null click
            // action falls to the default branch.
            if ("consulta_guia".equals(remoteMessage.getNotification().getClickAction()))
            {
                mostrarNotificacion(
                        remoteMessage.getNotification().getTitle(),
                        remoteMessage.getNotification().getBody(),
                        "consulta_guia",
                        remoteMessage.getNotification().getTag()
                );
            }
            else if ("informacion_ubicacion_pedido".equals(remoteMessage.getNotification().getClickAction()))
            {
                mostrarNotificacion(
                        remoteMessage.getNotification().getTitle(),
                        remoteMessage.getNotification().getBody(),
                        "a_view_gps",
                        remoteMessage.getNotification().getTag()
                );
            }
            else
            {
                // Dropping and recreating the table before the insert leaves fcm with exactly one
                // row, whose activo is '1', however many messages came before.
                sqLiteDatabase = dbHelper.getWritableDatabase();
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS fcm");
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS fcm (id integer primary key autoincrement, activo VARCHAR)");
                sqLiteDatabase.execSQL("INSERT INTO fcm ('activo') VALUES ('1')");
                sqLiteDatabase.close();

                mostrarNotificacion(
                        remoteMessage.getNotification().getTitle(),
                        remoteMessage.getNotification().getBody(),
                        "default",
                        ""
                );
            }
        }
        if(remoteMessage.getData().size() > 0)
        {
            Log.d(TAG, "Data: " + remoteMessage.getData());
        }
    }

    /**
     * tag selects the target screen and valueTag is copied into that screen's extras; any tag
     * other than "consulta_guia" and "a_view_gps" opens the welcome screen.
     */
    private void mostrarNotificacion(String title, String body, String tag, String valueTag)
    {
        Intent intent;
        if ("consulta_guia".equals(tag))
        {
            intent = new Intent(this, d_activity_nro_guia.class);
            intent.putExtra("accion", "true");
            intent.putExtra("activity_inicial", "");
            intent.putExtra("guia_id", valueTag);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else if ("a_view_gps".equals(tag))
        {
            intent = new Intent(this, a_view_gps.class);
            intent.putExtra("accion", valueTag);
            intent.putExtra("activity_inicial", "");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        else
        {
            intent = new Intent(this, a_activity_bienvenida.class);
            intent.putExtra("fcm", "true");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The broadcast uses the very intent that the notification will launch, and is sent before
        // the notification is built.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent
        // before this one is created.
        PendingIntent acciones = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            Log.d("oreo", "oreo");
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                mNotificationManager.createNotificationChannel(new NotificationChannel("channel-01", "EliteCliente", NotificationManager.IMPORTANCE_HIGH));
            }
            // On Android 8 and later this content intent is replaced below by the one from the
            // task stack.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"channel-01")
                .setSmallIcon(R.drawable.ic_notifications)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(acciones);
            // The task stack holds only this intent, so a tap starts the chosen screen in a fresh
            // task with nothing behind it.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntent(intent);
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(resultPendingIntent);
            // The id is fixed, so each new message replaces the notification still shown from the
            // previous one; older versions use id 0 below for the same effect.
            mNotificationManager.notify(20, notificationBuilder.build());
        }
        else
        {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notifications)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(acciones);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    /**
     * A message intent with extras is rebuilt as a RemoteMessage whose data map holds every extra
     * converted with toString(). Any other intent, such as a new token, takes the stock handling.
     */
    @Override
    public void handleIntent(Intent intent)
    {
        try
        {
            // Only intents that have extras and the RECEIVE action are rebuilt; everything else
            // takes the stock path.
            if (intent.getExtras() != null && "com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()))
            {
                RemoteMessage.Builder builder = new RemoteMessage.Builder("MiFirebaseMessagingService");
                for (String key : intent.getExtras().keySet())
                {
                    // An extra whose value is null makes toString throw, which sends the whole
                    // intent to the catch block below.
                    builder.addData(key, intent.getExtras().get(key).toString());
                }

                RemoteMessage message = builder.build();

                onMessageReceived(message);
            }
            else
            {
                super.handleIntent(intent);
            }
        }
        catch (Exception e)
        {
            // Any exception, including one thrown while onMessageReceived shows the notification,
            // hands the intent to the stock handling.
            super.handleIntent(intent);
        }
    }
}
