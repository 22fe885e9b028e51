/*
 * Starts a service with a prepared intent when run; if starting it throws, logs the error and
 * records the event through TrackerUtils instead, taking the event name from the params entry
 * "en".
 */
package push.tracker;

import android.content.Context;
import android.content.Intent;

import app.navigation.CommonUtils;
import app.tracking.TrackerUtils;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.util.HashMap;

public final class DelayedTrackerStarter implements Runnable {
    public final Context context;
    public final Intent intent;
    public final long delayMillis;
    public final boolean tagged;
    public final HashMap params;

    public DelayedTrackerStarter(Context context, Intent intent, long delayMillis, boolean tagged, HashMap params) {
        this.context = context;
        this.intent = intent;
        this.delayMillis = delayMillis;
        this.tagged = tagged;
        this.params = params;
    }

    /**
     * delayMillis only goes into the log line; run itself starts the service at once. The log line
     * is built after startService, so it is written only when the start did not throw.
     */
    @Override
    public final void run() {
        Intent intent = this.intent;
        Context context = this.context;
        try {
            context.startService(intent);
            long j = delayMillis;
            StringBuilder sb = new StringBuilder();
            sb.append("delayed ");
            sb.append(j);
            sb.append(" ms start tracker data in mz_tracker process ");
            sb.append(intent.getStringExtra("extra_push_tracker"));
            DebugLogger.i("UxIPUtils", sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.logError(e, new StringBuilder("delayed startRemotePushTracker error "), "UxIPUtils");
            // The tracker service could not be started; hand the event to TrackerUtils instead
            HashMap map = params;
            // A params map without "en" passes a null event name to logEvent.
            String eventName = (String) map.get("en");
            TrackerUtils.logEvent(context, tagged, eventName, map);
        }
    }
}
