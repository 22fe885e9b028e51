/*
 * Pairs a widget's type, data id and optional name with its background and foreground appearance
 * entities as one read-only value.
 */
package app.widget.data

import io.belvinor.android.box.db.entity.WidgetBackgroundAppearance
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance

data class WidgetAppearance(
    val widgetType: String,
    val widgetDataId: Int,
    val background: WidgetBackgroundAppearance,
    val foreground: WidgetForegroundAppearance,
    val widgetName: String?
) {
    /**
     * The appearance entities print through their own toString.
     */
    override fun toString(): String {
        return "WidgetAppearance(widgetType=$widgetType, widgetDataId=$widgetDataId, background=$background, foreground=$foreground, widgetName=$widgetName)"
    }
}
