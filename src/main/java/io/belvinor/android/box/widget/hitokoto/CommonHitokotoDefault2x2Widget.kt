/*
 * A 2x2 Hitokoto widget bound to Common2x2WidgetProvider that reports the "small" widget family
 * and uses 14 dp author and content text.
 */
package io.belvinor.android.box.widget.hitokoto

import android.content.Context
import dimens.dipIntToFloat
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

class CommonHitokotoDefault2x2Widget(context: Context) : BaseHitokotoDefaultWidget(
    context,
    Common2x2WidgetProvider::class,
    R.layout.app_widget_hitokoto_default_2x2
) {
    override fun widgetFamily(): String {
        return "small"
    }

    /**
     * Returns a new provider instance on every call.
     */
    override fun broadcastReceiver(): Common2x2WidgetProvider {
        return Common2x2WidgetProvider()
    }

    override val authorTextSize: Float = context.dipIntToFloat(14)

    override val contentTextSize: Float = context.dipIntToFloat(14)
}
