/*
 * Builds a callback that, given an InterceptFrameLayout, logs the data, sets the layout's size to
 * the given width and height, and renders a widget preview into it with the default theme and the
 * given appearance.
 */
package app.ui.components

import android.content.Context
import android.view.ViewGroup
import app.prefs2.AppUtils
import app.widget.data.WidgetAppearance
import app.widget.data.WidgetThemeType
import app.widget4.WidgetHelper
import io.belvinor.android.box.view.InterceptFrameLayout

fun InterceptLayoutFactory(width: Int, height: Int, context: Context, imageUrl: String, cacheKey: String, data: Any, options: WidgetAppearance): (InterceptFrameLayout) -> Unit {
    return { frameLayout ->
        AppUtils.debugLog(null, DataLogMessage(data, 0))
        // The size is set on every call, so one callback can size each layout it receives.
        frameLayout.layoutParams = ViewGroup.LayoutParams(width, height)
        WidgetHelper.renderWidgetPreview(context, imageUrl, cacheKey, frameLayout, WidgetThemeType.DEFAULT, null, data, options = options)
    }
}
