/*
 * Wraps a visibility flag and mode as a function over RemoteViews; invoking it passes the flag to
 * SystemInfoWidget.applyVisibility, which is the same call for every mode.
 */
package app.bluetooth3

import android.widget.RemoteViews

class ForegroundVisibilityAction(
    widget: SystemInfoWidget,
    private val visible: Boolean,
    private val mode: Int,
) : (RemoteViews) -> Unit {
    override fun invoke(rv: RemoteViews) {
        // Every mode applies the same visibility update.
        when (mode) {
            0 -> SystemInfoWidget.applyVisibility(rv, visible)
            1 -> SystemInfoWidget.applyVisibility(rv, visible)
            else -> SystemInfoWidget.applyVisibility(rv, visible)
        }
    }
}
