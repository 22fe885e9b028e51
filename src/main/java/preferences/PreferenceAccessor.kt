package preferences

import android.content.SharedPreferences

/**
 * Reads and writes one kind of value under a key of a SharedPreferences file, for
 * app.prefs.PreferenceValue.
 */
interface PreferenceAccessor {

    fun read(preferences: SharedPreferences, key: String): Any?

    fun write(editor: SharedPreferences.Editor, key: String, value: Any?)
}
