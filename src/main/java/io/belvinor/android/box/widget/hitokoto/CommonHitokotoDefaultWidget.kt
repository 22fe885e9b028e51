/*
 * A wide Hitokoto widget bound to Common4x2WidgetProvider, which also serves as a newly created
 * update receiver on each call.
 */
package io.belvinor.android.box.widget.hitokoto

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

class CommonHitokotoDefaultWidget(context: Context) : BaseHitokotoDefaultWidget(
    context,
    Common4x2WidgetProvider::class,
    R.layout.app_widget_hitokoto_default
) {
    override fun broadcastReceiver(): Common4x2WidgetProvider {
        return Common4x2WidgetProvider()
    }
}
