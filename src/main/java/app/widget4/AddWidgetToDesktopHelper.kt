package app.widget4

import android.content.Context

/** Tips of the add-to-desktop flow (AddWidgetCheck). */
object AddWidgetToDesktopHelper {

    /**
     * The tip shown after a widget could not be added: the manual add tutorial for [widgetFamily]
     * (DialogUtils.showWidgetAddTutorialDialog, the same dialog the explore page shows after an add),
     * [onConfirm] running on its confirm button.
     */
    @JvmStatic
    fun showTip(context: Context, widgetFamily: String, onConfirm: () -> Any?) {
        DialogUtils.showWidgetAddTutorialDialog(context, widgetFamily) { onConfirm() }
    }
}
