/*
 * Binds one SharedPreferences key to a default value and an accessor that does the typed read and
 * write. read and write synchronize on this instance.
 */
package app.prefs

import android.content.SharedPreferences

import java.util.ArrayList

import preferences.PreferenceAccessor

class PreferenceValue<T>(
  val preferences: SharedPreferences,
  val key: String,
  val defaultValue: T,
  val accessor: PreferenceAccessor,
) : Deletable {
  val listeners: ArrayList<Any?> = ArrayList()

  init {
    ArrayList<Any?>()
  }

  @Synchronized
  @Suppress("UNCHECKED_CAST")
  fun read(): T {
    // An absent key returns defaultValue without calling the accessor.
    return if (!preferences.contains(key)) defaultValue else accessor.read(preferences, key) as T
  }

  @Synchronized
  fun write(value: Any?) {
    val editor = preferences.edit()
    accessor.write(editor, key, value)
    editor.apply()
  }

  override fun delete() {
    preferences.edit().remove(key).apply()
  }
}
