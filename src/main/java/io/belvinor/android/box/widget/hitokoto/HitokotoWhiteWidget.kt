/*
 * Pairs the white hitokoto style with its own provider and the standard white layout.
 * broadcastReceiver returns a new instance of that provider class.
 */
package io.belvinor.android.box.widget.hitokoto

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.HitokotoWhiteWidgetProvider

class HitokotoWhiteWidget(
    context: Context,
) : BaseHitokotoWhiteWidget(context, HitokotoWhiteWidgetProvider::class, R.layout.app_widget_hitokoto_white) {

    override fun broadcastReceiver(): HitokotoWhiteWidgetProvider {
        return HitokotoWhiteWidgetProvider()
    }
}
