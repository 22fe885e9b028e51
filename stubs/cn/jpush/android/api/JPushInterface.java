// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush, not served by the registry):
// registers nothing and delivers nothing; the registration id is empty.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void clearLocalNotifications(Context context) {
    }

    public static void clearNotificationById(Context context, int notificationId) {
    }
}
