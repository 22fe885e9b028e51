// Stand-in for the Meizu push SDK (com.meizu.flyme.internet:push-internal, not served by the registry).
// Logs to logcat.
package com.meizu.cloud.pushinternal;

import android.content.Context;
import android.util.Log;

public final class DebugLogger {
    private DebugLogger() {
    }

    public static void init(Context context) {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
