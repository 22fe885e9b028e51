package io.belvinor.android.box.widget.hitokoto

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.MiuiHitokotoWhiteWidgetProvider

/**
 * The MIUI counterpart of the white style: it uses the MIUI white layout and provider, and isMiui
 * returns true instead of the base value.
 */
class MiuiHitokotoWhiteWidget(
    context: Context,
) : BaseHitokotoWhiteWidget(context, MiuiHitokotoWhiteWidgetProvider::class, R.layout.app_widget_hitokoto_white_miui) {

    override fun isMiui(): Boolean = true

    override fun broadcastReceiver(): MiuiHitokotoWhiteWidgetProvider {
        return MiuiHitokotoWhiteWidgetProvider()
    }
}
