/*
 * Binds the white hitokoto style to the shared 4x2 provider and the standard white layout, keeping
 * the base class's family and text sizes.
 */
package io.belvinor.android.box.widget.hitokoto

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

class CommonHitokotoWhiteWidget(
    context: Context,
) : BaseHitokotoWhiteWidget(context, Common4x2WidgetProvider::class, R.layout.app_widget_hitokoto_white) {

    override fun broadcastReceiver(): Common4x2WidgetProvider {
        return Common4x2WidgetProvider()
    }
}
