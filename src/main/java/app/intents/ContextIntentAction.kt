package app.intents

import android.content.Context
import app.widget4.WidgetHelper.openWidgetAccessibilitySettings

/**
 * The charging animation page's accessibility row (kind 15, the only one), shown while the
 * widget accessibility service is off: opens the system accessibility settings at this app's
 * service.
 */
class ContextIntentAction(
    private val context: Context,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        openWidgetAccessibilitySettings(context)
    }
}
