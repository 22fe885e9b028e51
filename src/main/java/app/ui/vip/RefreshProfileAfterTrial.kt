/*
 * Calls updateProfile and logs any thrown failure instead of propagating it.
 */
package app.ui.vip

import app.photo.setting.SettingsValueSupplier
import app.prefs2.AppUtils
import app.errors.updateProfile

suspend fun refreshProfileAfterTrial() {
    runCatching {
        updateProfile()
    }.onFailure {
        AppUtils.logError(1, it, SettingsValueSupplier(21))
    }
}
