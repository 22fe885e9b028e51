/*
 * Applies the red hitokoto style to the shared 2x2 provider and its 2x2 layout. It reports the
 * small family and uses one text size for both lines.
 */
package io.belvinor.android.box.widget.hitokoto

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import io.belvinor.android.sdk.ktx.content.dipF

class CommonHitokotoRed2x2Widget(
    context: Context,
) : BaseHitokotoRedWidget(context, Common2x2WidgetProvider::class, R.layout.app_widget_hitokoto_red_2x2) {

    override fun widgetFamily(): String {
        return "small"
    }

    /**
     * Content and author share one size, context.dipF(14).
     */
    override val contentTextSize: Float = context.dipF(14)
    override val authorTextSize: Float = context.dipF(14)

    /**
     * Returns a new instance of the same provider class passed to the base constructor.
     */
    override fun broadcastReceiver(): Common2x2WidgetProvider {
        return Common2x2WidgetProvider()
    }
}
