/*
 * Receives broadcasts and turns each into either scheduled alarms or a visible notification,
 * choosing the branch by the intent's action string. "getNotificationFromServer" and any
 * unrecognised action fetch holiday items from the server. Each item dated in the future becomes a
 * one-shot alarm that comes back to this receiver as "msg_notification", and that branch posts the
 * item's text. "birthday" and "ageUpdate" call the application object first and then post a
 * notification that opens MainActivity_ with a command extra. The fields alarmManager and mContext
 * are filled at the start of onReceive and read later, including inside the asynchronous server
 * callback.
 */
package com.bradalor.birth.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.android.volley.VolleyError;
import com.bradalor.birth.MainActivity_;
import com.bradalor.birth.R;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.object.ObjectArrayRequest;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.manager.NotificationViewUtils;
import com.bradalor.birth.manager.SharedPreferencesManager;
import com.bradalor.birth.model.NotificationItem;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocalNotificationBroadcastReceiver extends BroadcastReceiver {
    /**
     * Set on every onReceive. createLocalNotification runs later from the network callback and
     * depends on these values already being in place.
     */
    AlarmManager alarmManager;
    Context mContext;

    MyPref_ mPref;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Actions are compared without regard to case, so "BIRTHDAY" takes the same branch as
        // "birthday".
        if (intent.getAction().equalsIgnoreCase("getNotificationFromServer")) {
            startGetNotificationFromServer();
        } else if (intent.getAction().equalsIgnoreCase("msg_notification")) {
            // The content extra attached when the alarm was scheduled is used as both title and
            // text. The fixed id 10 means a newer holiday notification replaces one that is still
            // shown.
            String message = (String) intent.getExtras().get("msg_content");
            createNotification(10, mContext, message, message, "holiday");
        } else if (intent.getAction().equalsIgnoreCase("birthday")) {
            AppApplication_.getInstance().nextUserBirthDay();
            Intent intent2 = new Intent(context, MainActivity_.class);
            intent2.putExtra("commandType", "birthday");
            // The birthday and the age-update branches use request codes 11 and 12 with the same
            // target activity. Extras do not count when PendingIntents are matched, so the distinct
            // codes keep their slots apart.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 11, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationViewUtils.createNotification(11, mContext, "今天是你的生日", "有什么想许下的心愿吗？", pendingIntent);
        } else if (intent.getAction().equalsIgnoreCase("ageUpdate")) {
            AppApplication_.getInstance().addUserGrowUpNotification(3153600L);
            Intent intent2 = new Intent(context, MainActivity_.class);
            intent2.putExtra("commandType", "birthday01");
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 12, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationViewUtils.createNotification(12, mContext, "你的生命又增长了0.1岁", "就在刹那之前", pendingIntent);
        } else {
            startGetNotificationFromServer();
        }
    }

    /**
     * Queues the holiday request and passes its list to createLocalNotification. The error
     * listener is empty, so a failed request schedules nothing.
     */
    private void startGetNotificationFromServer() {
        AppClientManager.addToRequestQueue(AppClientManager.getHolidays(new ObjectArrayRequest.ObjectArrayListener<NotificationItem>() {
            @Override
            public void onResponse(List<NotificationItem> objects) {
                createLocalNotification(objects);
            }
        }, new ObjectArrayRequest.RequestErrorListener<NotificationItem>() {
            @Override
            public void onRequestError(VolleyError error, boolean isCacheData) {
            }
        }));
    }


    /**
     * For each item not yet recorded in shared preferences and dated strictly after now, this
     * schedules an RTC_WAKEUP alarm that broadcasts the item's content, then records the item's
     * id. For example, items with ids 5 and 7 and future dates produce two alarms, and a second
     * fetch returning the same items skips both.
     */
    void createLocalNotification(List<NotificationItem> items) {
        try {
            if (items == null || items.size() <= 0) {
                return;
            }
            // The field is null when onReceive has not run or the system service was unavailable;
            // in that case nothing is scheduled.
            if (alarmManager == null) {
                return;
            }
            for (NotificationItem item : items) {
                // skip items that already have an alarm scheduled
                if (!StringUtils.isEmpty(SharedPreferencesManager.getInstance().getNotification(item.getId()))) {
                    continue;
                }
                Date date = item.getDate();

                if (date != null && date.getTime() > System.currentTimeMillis()) {
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // setTime overrides the millis set on the line before, so the alarm fires
                    // exactly at the item's date.
                    calendar.setTime(date);

                    // The alarm targets the generated subclass, so its init_ runs when the alarm
                    // is delivered.
                    Intent intent = new Intent(mContext, LocalNotificationBroadcastReceiver_.class);
                    intent.setAction("msg_notification");
                    intent.putExtra("msg_content", item.getContent());

                    // The item id serves as the request code, which gives each item its own
                    // PendingIntent slot. FLAG_UPDATE_CURRENT refreshes the content extra on a
                    // slot that already exists.
                    PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, item.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // Cancelling the matching PendingIntent first ensures that a reused id leaves
                    // only the new alarm time.
                    alarmManager.cancel(alarmIntent);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
                    // Recording the id is what makes the skip check above pass over this item on
                    // later fetches.
                    SharedPreferencesManager.getInstance().addNotification(item.getId(), "Notification");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The notification id is the current time cast to int, so each call normally adds a separate
     * notification instead of replacing an earlier one.
     */
    void createNotification(Context context, String title, String msg, String commandType) {
        if (context == null) {
            return;
        }
        Intent intent2 = new Intent(context, MainActivity_.class);
        intent2.putExtra("commandType", commandType);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent2, 270532608);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationViewUtils.getChannelId(context))
                .setSmallIcon(getNotificationIcon()).setContentIntent(pendingIntent).setAutoCancel(true)
                .setContentTitle(title).setContentText(msg);
        Notification notification = builder.build();
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mManager.notify((int) System.currentTimeMillis(), notification);
    }

    /**
     * The caller supplies the notification id, so posting again with the same id replaces the
     * earlier notification.
     */
    void createNotification(int id, Context context, String title, String msg, String commandType) {
        if (context == null) {
            return;
        }
        Intent intent2 = new Intent(context, MainActivity_.class);
        intent2.putExtra("commandType", commandType);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent2, 270532608);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationViewUtils.getChannelId(context))
                .setSmallIcon(getNotificationIcon()).setContentIntent(pendingIntent).setAutoCancel(true)
                .setContentTitle(title).setContentText(msg);
        Notification notification = builder.build();
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mManager.notify(id, notification);
    }

    private int getNotificationIcon() {
        // Devices at Lollipop (API 21) or later get notification_l_icon; older ones get
        // notification_icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.notification_l_icon : R.drawable.notification_icon;
    }
}
