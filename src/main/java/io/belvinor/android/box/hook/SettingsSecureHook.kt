package io.belvinor.android.box.hook

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings

/**
 * Device identification through Settings.Secure: [load] (AppInitializer, once the agreement is
 * accepted) reads the android id once; later [getString] calls for it are answered from that
 * read instead of asking the system again. Other names go to Settings.Secure.
 */
object SettingsSecureHook {

    @Volatile
    private var androidId: String? = null

    @JvmStatic
    fun load(context: Context) {
        if (androidId == null) {
            androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
    }

    @JvmStatic
    fun getString(resolver: ContentResolver, name: String): String? {
        if (name == Settings.Secure.ANDROID_ID) {
            return androidId ?: Settings.Secure.getString(resolver, name).also { androidId = it }
        }
        return Settings.Secure.getString(resolver, name)
    }
}
