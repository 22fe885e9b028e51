/*
 * Pairs the red hitokoto style with its own provider and the standard red layout.
 * broadcastReceiver returns a new instance of that provider class.
 */
package io.belvinor.android.box.widget.hitokoto

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.HitokotoRedWidgetProvider

class HitokotoRedWidget(
    context: Context,
) : BaseHitokotoRedWidget(context, HitokotoRedWidgetProvider::class, R.layout.app_widget_hitokoto_red) {

    override fun broadcastReceiver(): HitokotoRedWidgetProvider {
        return HitokotoRedWidgetProvider()
    }
}
