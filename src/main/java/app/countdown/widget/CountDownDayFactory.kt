/*
 * Builds one of four objects from a CountDownDayActivity, chosen by the index fixed at
 * construction: one of two view-model factories for the activity's widget, or one of two widget
 * objects.
 */
package app.countdown.widget

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.widget.store.WidgetViewModel
import io.belvinor.android.box.ui.countdown.CountDownDayActivity
import io.belvinor.android.box.widget.countdown.CommonMultipleCountDownDayWidget
import io.belvinor.android.box.widget.countdown.CommonSingleCountDownDayWidget
import widget.viewmodel.WidgetViewModelFactory

class CountDownDayFactory(
    val activity: CountDownDayActivity,
    val index: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (index) {
            // Indexes 0 and 1 both read widgetData with !!, so they throw when it is null. Index 1
            // builds WidgetViewModel inside the initializer instead of using a named factory
            // class.
            0 -> {
                val data = activity.widgetData!!
                val widgetId = activity.widgetId
                WidgetViewModelFactory(widgetId, data)
            }
            1 -> {
                val data = activity.widgetData!!
                val widgetId = activity.widgetId
                viewModelFactory {
                    initializer {
                        WidgetViewModel(data, widgetId)
                    }
                }
            }
            // Index 2 builds the multiple-event widget, and any other index falls through to the
            // single-event widget. Both get the application context, not the activity.
            2 -> { CommonMultipleCountDownDayWidget(activity.applicationContext) }
            else -> { CommonSingleCountDownDayWidget(activity.applicationContext) }
        }
}
