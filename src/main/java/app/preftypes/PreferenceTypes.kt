package app.preftypes

import android.content.SharedPreferences
import preferences.PreferenceAccessor

/**
 * The SharedPreferences getter and putter for each stored primitive type. PreferenceValue only
 * reads a key that is present, so the defaults passed to the getters here are never returned.
 */
enum class PreferenceTypes : PreferenceAccessor {
    STRING {
        override fun read(preferences: SharedPreferences, key: String): Any? = preferences.getString(key, null)

        override fun write(editor: SharedPreferences.Editor, key: String, value: Any?) {
            editor.putString(key, value as String?)
        }
    },
    BOOLEAN {
        override fun read(preferences: SharedPreferences, key: String): Any? = preferences.getBoolean(key, false)

        override fun write(editor: SharedPreferences.Editor, key: String, value: Any?) {
            editor.putBoolean(key, value as Boolean)
        }
    },
    INT {
        override fun read(preferences: SharedPreferences, key: String): Any? = preferences.getInt(key, 0)

        override fun write(editor: SharedPreferences.Editor, key: String, value: Any?) {
            editor.putInt(key, value as Int)
        }
    },
    LONG {
        override fun read(preferences: SharedPreferences, key: String): Any? = preferences.getLong(key, 0L)

        override fun write(editor: SharedPreferences.Editor, key: String, value: Any?) {
            editor.putLong(key, value as Long)
        }
    },
    FLOAT {
        override fun read(preferences: SharedPreferences, key: String): Any? = preferences.getFloat(key, 0f)

        override fun write(editor: SharedPreferences.Editor, key: String, value: Any?) {
            editor.putFloat(key, value as Float)
        }
    },
}
