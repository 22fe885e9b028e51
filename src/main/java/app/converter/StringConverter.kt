package app.converter

import android.content.SharedPreferences
import preferences.PreferenceAccessor

/**
 * Stores a value as its string form and reads it back through [fromString], e.g. an enum
 * stored by its key.
 */
class StringConverter<T>(val fromString: (String) -> T) : PreferenceAccessor {

    override fun read(preferences: SharedPreferences, key: String): Any? =
        preferences.getString(key, null)?.let(fromString)

    override fun write(editor: SharedPreferences.Editor, key: String, value: Any?) {
        editor.putString(key, value?.toString())
    }
}
