package app.widgetinfo

import app.widget.data.WidgetThemeType
import com.ralrero.widgetbox.proto.WidgetInfo

/**
 * The widget part of a tracked event ([kind] 22: "choose_background_click"): the chosen
 * background theme is reported as the widget's style.
 */
class WidgetInfoBuilder(private val theme: WidgetThemeType, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as WidgetInfo.Builder).setStyle(theme.name)
        return Unit
    }
}
