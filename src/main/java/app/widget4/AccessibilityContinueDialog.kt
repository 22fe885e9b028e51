package app.widget4

import android.content.Context
import app.data.store.PermissionDialogHelper

/**
 * The accessibility step before a folder / circle-folder widget's settings (WidgetHelper
 * .startWidgetSettings): with the widget accessibility service on, [onContinue] runs at once.
 * Otherwise showAccessibilityPermissionDialog's sheet is shown: its confirm button goes on and
 * opens the accessibility settings over that page, its "next time" button goes on without them.
 */
fun PermissionDialogHelper.Companion.showAccessibilityContinueDialog(context: Context, onContinue: () -> Unit) {
    if (WidgetHelper.isWidgetAccessibilityEnabled(context)) {
        onContinue()
        return
    }
    // The settings page is opened last, so it lies over the page the user goes on to and
    // returns to it.
    showAccessibilityPermissionDialog(context, { onContinue(); WidgetHelper.openWidgetAccessibilitySettings(context) }, onContinue)
}
