package app.widget4

import androidx.core.content.edit
import app.update.FeatureFlags
import app.update.prefs.UpdatePrefs

/**
 * Whether the update prompt for the current version counts as already seen (the updater's
 * "ignore current update" flag). WidgetHelper clears it when a widget type unknown to this app
 * version is opened, right before sending the user to the market, so the next update check shows
 * the prompt again; BannerClickHandler does the same for an unknown banner widget
 * (FeatureFlags.setFlag(false)). Nothing happens before the updater is installed.
 */
fun FeatureFlags.setShown(shown: Boolean) {
    if (!installed) return
    val prefs = (handler.second as UpdatePrefs).prefs
    prefs.edit { putBoolean("update_spf_key_ignore_current_update", shown) }
}
