package app.widget4

import app.update.prefs.UpdatePrefs

/*
 * The names the updater's configuration (CallbackDispatcher 2, passed to UpdateManager by
 * AppInitializer) sets UpdatePrefs' two defaults by: checked is the default of the Wi-Fi
 * auto-download switch, notified the default of the silent-download switch (UpdateManager and
 * FeatureFlags.isSilentDownload read them so). The configuration turns both on.
 */

var UpdatePrefs.autoCheckUpdate: Boolean
    get() = checked
    set(value) {
        checked = value
    }

var UpdatePrefs.checkUpdateNotified: Boolean
    get() = notified
    set(value) {
        notified = value
    }
