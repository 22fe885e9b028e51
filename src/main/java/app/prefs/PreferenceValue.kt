package app.prefs

import android.content.SharedPreferences

import java.util.ArrayList

import preferences.PreferenceAccessor

class PreferenceValue(
  val preferences: SharedPreferences,
  val key: String,
  val defaultValue: Any?,
  val accessor: PreferenceAccessor,
) : Deletable {
  val listeners: ArrayList<Any?> = ArrayList()

  init {
    ArrayList<Any?>()
  }

  @Synchronized
  fun read(): Any? {
    // An absent or deleted key yields defaultValue without consulting the accessor.
    return if (!preferences.contains(key)) defaultValue else accessor.read(preferences, key)
  }

  @Synchronized
  fun write(value: Any?) {
    val editor = preferences.edit()
    accessor.write(editor, key, value)
    // apply() updates memory at once and persists to disk asynchronously.
    editor.apply()
  }

  override fun delete() {
    preferences.edit().remove(key).apply()
  }
}
