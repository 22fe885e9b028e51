package io.belvinor.android.box.widget.hitokoto

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.MiuiHitokotoRedWidgetProvider

/**
 * The MIUI counterpart of the red style: it uses the MIUI red layout and provider, and isMiui
 * returns true instead of the base value.
 */
class MiuiHitokotoRedWidget(
    context: Context,
) : BaseHitokotoRedWidget(context, MiuiHitokotoRedWidgetProvider::class, R.layout.app_widget_hitokoto_red_miui) {

    override fun isMiui(): Boolean = true

    override fun broadcastReceiver(): MiuiHitokotoRedWidgetProvider {
        return MiuiHitokotoRedWidgetProvider()
    }
}
