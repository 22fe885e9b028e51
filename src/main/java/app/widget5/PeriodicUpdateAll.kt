/*
 * After a random delay, asks each given widget's renderer to refresh it and skips ids that have no
 * renderer.
 */
package app.widget5

import io.belvinor.android.box.widget.base.BaseCommonWidgetProvider
import kotlinx.coroutines.delay

internal suspend fun BaseCommonWidgetProvider.periodicUpdateAll(
    appWidgetIds: IntArray?,
) {
    // random delay of 0 to 60 seconds before updating
    delay((0..60).random() * 1000L)

    appWidgetIds!!.forEach {
        getRenderer(it)?.requestUpdateForCommon(it)
    }
}
