/*
 * Builds and posts auto-cancelling notifications on one channel, and can clear them all. Both
 * createNotification overloads get the channel id from getChannelId, which registers the channel
 * first on API 26 and later. Both pick the small icon by API level. They differ only in the
 * notification id. One takes it from the clock, so each post appears as a new entry. The other
 * takes it from the caller, so a later post with the same id replaces the earlier one.
 */
package com.bradalor.birth.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bradalor.birth.R;

public class NotificationViewUtils {
    private static final String CHANNEL_ID = "default";

    public static String getChannelId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mgr != null) {
                // Registering a channel whose id already exists creates no duplicate, so calling
                // this before every post is fine.
                mgr.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return CHANNEL_ID;
    }

    public static void createNotification(Context context, String title, String content, PendingIntent pendingIntent) {
        // A null context returns without building or posting anything.
        if(context == null) return;
        Notification notification =
                new NotificationCompat.Builder(context, getChannelId(context))
                        .setSmallIcon(getNotificationIcon())
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(content).build();
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The cast keeps the low 32 bits of the current millis. Posts made at different
        // milliseconds get different ids and sit side by side.
        mgr.notify((int) System.currentTimeMillis(), notification);
    }

    public static void createNotification(int notificationID, Context context, String title, String content, PendingIntent pendingIntent) {
        if(context == null) return;
        Notification notification =
                new NotificationCompat.Builder(context, getChannelId(context))
                        .setSmallIcon(getNotificationIcon())
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(content).build();
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.notify(notificationID, notification);
    }

    public static int getNotificationIcon() {
        // API 21 (Lollipop) and later get the notification_l_icon drawable. Older versions get
        // notification_icon.
        boolean whiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return whiteIcon ? R.drawable.notification_l_icon : R.drawable.notification_icon;
    }

    /**
     * Removes every notification this app has posted, whichever id it used.
     */
    public static void cancelAllNotification(Context context) {
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mgr != null) {
            mgr.cancelAll();
        }
    }
}
