/*
 * Pairs the default hitokoto style with its own provider and layout. broadcastReceiver returns a
 * new instance of that same provider class.
 */
package io.belvinor.android.box.widget.hitokoto

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.HitokotoDefaultWidgetProvider

class HitokotoDefaultWidget(
    context: Context,
) : BaseHitokotoDefaultWidget(context, HitokotoDefaultWidgetProvider::class, R.layout.app_widget_hitokoto_default) {

    override fun broadcastReceiver(): HitokotoDefaultWidgetProvider {
        return HitokotoDefaultWidgetProvider()
    }
}
