package app.widget

import android.app.PendingIntent
import android.os.Build

/**
 * Flags of the PendingIntents handed to AppWidgetManager.requestPinAppWidget as the pin result
 * callback. The launcher adds the new widget's id (appWidgetId) to the callback when it sends it;
 * from Android 12 the system keeps such additions only on a mutable PendingIntent, so there the
 * callback is FLAG_MUTABLE (its intent names WidgetPinnedReceiver explicitly). The newest extras
 * replace the old ones (FLAG_UPDATE_CURRENT), as all pin callbacks share one request code.
 */
object PendingIntentFlags {

    @JvmField
    val defaultFlags: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    /** The same flags under the name the no-row pin path uses. */
    @JvmField
    val DEFAULT: Int = defaultFlags
}
