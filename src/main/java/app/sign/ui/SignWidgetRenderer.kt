/*
 * Collects the sign settings from the activity's view model into a database record for one app
 * widget, then renders that record into the given RemoteViews.
 */
package app.sign.ui

import android.widget.RemoteViews
import app.widget.data.SignWidgetDbData
import io.belvinor.android.box.ui.sign.SignSettingActivity
import io.belvinor.android.box.widget.sign.CommonSign2x2Widget

class SignWidgetRenderer(
    private val activity: SignSettingActivity,
    private val widget: CommonSign2x2Widget,
    private val views: RemoteViews,
    private val appWidgetId: Int
) {

    suspend fun render() {
        // Each field is read from its view model reference at call time, so the record holds the
        // values current when render runs.
        val data = SignWidgetDbData(
            appWidgetId = appWidgetId,
            position = activity.viewModel.positionRef.value,
            title = activity.viewModel.titleRef.value,
            totalDays = activity.viewModel.sizeRef.value,
            currentDays = activity.viewModel.indexRef.value,
            startTime = activity.viewModel.timestampRef.value,
            endTime = activity.viewModel.durationRef.value
        )
        widget.render(views, 0, data)
    }
}
