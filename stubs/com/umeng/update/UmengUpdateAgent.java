// Stand-in for the legacy Umeng update SDK (com.umeng.update, discontinued jar; no Maven coordinate):
// the update service no longer exists, so every check ends as a time-out (status 3) and no
// update dialog is shown.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {
    /** Status reported when the update server cannot be reached. */
    private static final int STATUS_TIMEOUT = 3;
    private static UmengUpdateListener listener;
    private static boolean autoPopup = true;

    private UmengUpdateAgent() {
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void forceUpdate(Context context) {
        final UmengUpdateListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onUpdateReturned(STATUS_TIMEOUT, null));
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}
