package app.debug2

import android.content.Intent
import app.log.Logger
import app.widget4.WidgetHelper
import io.belvinor.android.box.ui.ShortcutSettingActivity
import kotlinx.coroutines.delay

/**
 * After a short delay, logs the intent's data string and hands it to [WidgetHelper.openScheme].
 */
class ShortcutDataCoroutine(private val intent: Intent, private val activity: ShortcutSettingActivity) {
    suspend fun run() {
        // Waits 500 ms before opening the scheme. A null dataString means nothing is logged or
        // opened.
        delay(500L)
        intent.dataString?.let { url ->
            Logger.logWithTag(null) { url }
            WidgetHelper.openScheme(6, url, activity)
        }
    }
}
