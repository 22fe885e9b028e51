// Stand-in for the OPPO/Heytap push SDK (com.umeng.umsdk:oppo-push, not served by the registry):
// push is not supported here: nothing registers and there is no register id.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret,
            ICallBackResultService callback) {
    }

    public static void unRegister() {
    }

    public static String getRegisterID() {
        return null;
    }

    public static void requestNotificationPermission() {
    }

    public static void clearNotifications() {
    }
}
