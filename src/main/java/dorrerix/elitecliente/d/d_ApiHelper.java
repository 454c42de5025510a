/*
 * Wraps two platform calls: asking the welcome activity for runtime permissions under a request
 * code, and building a notification channel from an id, name and importance.
 */
package dorrerix.elitecliente.d;

import android.app.NotificationChannel;

import dorrerix.elitecliente.a.a_activity_bienvenida;

public final class d_ApiHelper {

    public static void requestPermissions(final a_activity_bienvenida activity,
                                          final String[] permissions, final int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static NotificationChannel createNotificationChannel(
            String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
