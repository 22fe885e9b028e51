/*
 * Binds the default hitokoto style to its MIUI provider and MIUI-specific layout. It overrides
 * isMiui to return true, and broadcastReceiver returns a new instance of that provider.
 */
package io.belvinor.android.box.widget.hitokoto

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.MiuiHitokotoDefaultWidgetProvider

class MiuiHitokotoDefaultWidget(
    context: Context,
) : BaseHitokotoDefaultWidget(
    context, MiuiHitokotoDefaultWidgetProvider::class, R.layout.app_widget_hitokoto_default_miui
) {

    override fun isMiui(): Boolean = true

    override fun broadcastReceiver(): MiuiHitokotoDefaultWidgetProvider {
        return MiuiHitokotoDefaultWidgetProvider()
    }
}
