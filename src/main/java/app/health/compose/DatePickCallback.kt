/*
 * Routes a picked sampling date to the activity's view model: a real position updates that
 * record's sample time and shows a toast, while position -1 saves the activity's pending widget
 * with this date.
 */
package app.health.compose

import app.push.core.ToastUtils
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import java.util.Date

class DatePickCallback(private val taskImpl: Any, private val position: Int) {

    fun onDateSelected(date: Date) {
        val activity = taskImpl as NucleicAcidActivity
        val widgetId = position
        if (widgetId != -1) {
            activity.viewModel.updateSampleInterval(widgetId, date.time)
            ToastUtils.show("更新成功")
            return
        }
        val viewModel = activity.viewModel
        val appWidgetId = activity.widgetId
        val data = activity.widgetData!!
        viewModel.saveWidget(appWidgetId, data, date.time)
    }
}
