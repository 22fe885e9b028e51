package app.util7

import android.content.Context
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.ExploreItemData

/** The add-to-home-screen call in the form AddWidgetAction (the hot widget kit) uses. */
object WidgetUtils {
    /**
     * Pins [widgetData] through WidgetHelper.addWidgetToHome with no preset style (mask 8, style
     * NOT_SET, as the my-widgets install button and the bluetooth widget page call it), no snack and
     * not from a widget. The launcher check's three outcomes go to [onAddCanceled] (done without a
     * confirmed pin), [onAddFailed] (not found on the desktop) and [onAddSuccess] (placed).
     */
    fun addWidgetToHome(
        context: Context,
        widgetData: ExploreItemData<*>,
        widgetId: () -> Any?,
        onAddSuccess: () -> Unit,
        onAddCanceled: () -> Unit,
        onAddFailed: (Throwable) -> Unit,
    ) {
        WidgetHelper.addWidgetToHome(
            context, widgetData, widgetId, null, false, false,
            onAddCanceled,
            { onAddFailed(IllegalStateException("${widgetData.widgetType} ${widgetData.widgetFamily} was not added to the home screen")) },
            onAddSuccess,
            8,
        )
    }
}
