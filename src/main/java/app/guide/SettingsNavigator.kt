package app.guide

import android.app.Activity
import android.content.Context
import app.data.store.PermissionDialogHelper
import app.widget4.WidgetHelper.getAutoStartIntent

/** The settings page's ways out to system settings and its guides. */
object SettingsNavigator {
    /**
     * Opens the ROM's page for running in the background (the auto-start intent the app builds per
     * ROM). Unlike openAutoStartSettings this does not catch: a page that is missing on the device
     * makes startActivity throw to the caller.
     */
    @JvmStatic
    fun goBackgroundSettingUnSafe(context: Context) {
        context.startActivity(getAutoStartIntent(context))
    }

    /** Shows the accessibility tutorial dialog. */
    @JvmStatic
    fun showAccessibilityTutorial(activity: Activity) {
        PermissionDialogHelper.showAccessibilityTutorialDialog(activity)
    }
}
