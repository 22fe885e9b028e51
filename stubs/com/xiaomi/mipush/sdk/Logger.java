// Stand-in for Xiaomi MiPush (com.umeng.umsdk:xiaomi-push, not served by the registry):
// holds the app's log sink; this SDK has nothing to log.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class Logger {
    private static LoggerInterface logger;

    private Logger() {
    }

    public static void disablePushFileLog(Context context) {
    }

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }
}
