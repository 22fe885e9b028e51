package app.widget4

import android.content.Context

/** Opens the system accessibility settings at this app's widget service. */
fun Context.gotoAccessibilitySettings() {
    openWidgetAccessibilitySettings(this)
}
