/*
 * Persists update preferences in a private SharedPreferences file, with one key for each property.
 * Values are read once when the object is built and kept in backing fields, so writes made through
 * another instance are not seen here. Each setter writes to storage first and then updates the
 * field.
 */
package io.belvinor.android.update.model

import android.content.Context
import androidx.core.content.edit

class SettingModel(context: Context) {
  private val sp = context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE)

  /**
   * This is the only setter that skips the write when the value is unchanged; the other three
   * write on every assignment.
   */
  var autoDownloadWhenWifi = sp.getBoolean(SPF_KEY_WIFI_AUTO_DOWNLOAD, false)
    set(value) {
      if (value != field) {
        sp.edit {
          putBoolean(SPF_KEY_WIFI_AUTO_DOWNLOAD, value)
        }
        field = value
      }
    }

  var updateIgnored: Boolean = sp.getBoolean(SPF_KEY_IGNORE_CURRENT_UPDATE, false)
    set(value) {
      sp.edit {
        putBoolean(SPF_KEY_IGNORE_CURRENT_UPDATE, value)
      }
      field = value
    }
  var currentUpdateVersion: String? = sp.getString(SPF_KEY_CURRENT_UPDATE_VERSION, null)
    set(value) {
      sp.edit {
        putString(SPF_KEY_CURRENT_UPDATE_VERSION, value)
      }
      field = value
    }

  var isBeta: Boolean = sp.getBoolean(SPF_KEY_IS_BETA, false)
    set(value) {
      sp.edit {
        putBoolean(SPF_KEY_IS_BETA, value)
      }
      field = value
    }

  companion object {
    private const val SPF_NAME = "belvinor_android_update"
    private const val SPF_KEY_WIFI_AUTO_DOWNLOAD = "update_spf_key_wifi_auto_download"
    private const val SPF_KEY_IGNORE_CURRENT_UPDATE = "update_spf_key_ignore_current_update"
    private const val SPF_KEY_CURRENT_UPDATE_VERSION = "update_spf_key_current_update_version"
    private const val SPF_KEY_IS_BETA = "update_spf_key_is_beta"
  }
}
