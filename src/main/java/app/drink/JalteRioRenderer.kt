/*
 * Builds a JalteRioDbData record from the widget key, id and size plus the view model's current
 * size and span values, then renders it into the given RemoteViews.
 */
package app.drink

import android.widget.RemoteViews
import app.widget.data.JalteRioDbData
import io.belvinor.android.box.ui.drink.DrinkSettingActivity
import io.belvinor.android.box.widget.drink.CommonDrink2x2Widget

class JalteRioRenderer(
    private val widget: CommonDrink2x2Widget,
    private val views: RemoteViews,
    private val widgetKey: String,
    private val widgetId: Int,
    private val widgetSize: Int,
    private val activity: DrinkSettingActivity
) {
    suspend operator fun invoke() {
        val unit = activity.viewModel.sizeFlow.value
        val cycle = activity.viewModel.spanFlow.value
        // The time is read once, so the record is stamped with the moment this render was invoked.
        val now = System.currentTimeMillis()
        val data =
            JalteRioDbData(
                family = widgetKey,
                selectedStyle = widgetId,
                selectedTheme = widgetSize,
                target = unit,
                signed = cycle,
                signedTimeInMilliseconds = now
            )
        widget.render(views, 0, data)
    }
}
