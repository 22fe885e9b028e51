package common

import app.widget4.AppSettings

/**
 * Typed access to the app settings kept in MMKV ([AppSettings]); the default's type picks the
 * stored type.
 */
object Prefs {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> get(default: T, key: String): T = AppSettings.getSetting(default, key) as T

    fun <T> put(key: String, value: T) {
        AppSettings.putSetting(key, value)
    }
}
