package app.widget4

import android.content.Context
import app.widget4.WidgetHelper.openWidgetAccessibilitySettings

/** Opens the system accessibility settings at this app's widget service. */
fun Context.gotoAccessibilitySettings() {
    openWidgetAccessibilitySettings(this)
}
