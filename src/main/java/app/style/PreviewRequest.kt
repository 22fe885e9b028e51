package app.style

import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType

/**
 * The style a live widget preview is drawn with: the widget type, its background theme and its
 * colour. WidgetHelper.renderWidgetPreview fills it from its own arguments; callers hand the
 * chosen theme colour in the slot named minWidth (NormalWidgetEditFragment's styleId, a style
 * row's themeColor), so [toWidgetStyle] stores that value as the style's themeColor.
 *
 * Previews are drawn with appWidgetId -1, which has no desktop row and therefore no stored style.
 * While a preview renders, [current] holds its request on the rendering coroutine's threads, and
 * BaseWidget.getWidgetStyle(-1) answers with [previewStyle] instead.
 */
class PreviewRequest {
    var type: String = ""
    var style: WidgetThemeType = WidgetThemeType.DEFAULT
    var minWidth: Int? = null

    fun toWidgetStyle(): WidgetStyle = WidgetStyle().apply {
        title = type
        scaleMode = style
        themeColor = minWidth
    }

    companion object {
        /** The request of the preview rendering on this thread (set through asContextElement). */
        @JvmField
        val current: ThreadLocal<PreviewRequest?> = ThreadLocal()

        /** The style of the preview being drawn for [appWidgetId] -1, or null outside a preview. */
        @JvmStatic
        fun previewStyle(appWidgetId: Int): WidgetStyle? =
            if (appWidgetId == -1) current.get()?.toWidgetStyle() else null
    }
}
