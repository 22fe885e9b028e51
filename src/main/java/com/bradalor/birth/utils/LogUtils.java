package com.bradalor.birth.utils;

import android.util.Log;

/**
 * Debug and verbose logging through android.util.Log.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
