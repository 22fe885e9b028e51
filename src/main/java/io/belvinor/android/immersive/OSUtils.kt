package io.belvinor.android.immersive

import android.annotation.SuppressLint
import android.text.TextUtils

/**
 * Tells MIUI and Flyme apart by their system properties, for the status-bar icon paths of
 * BelvinorImmersionBar.
 */
object OSUtils {
  private const val KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"
  private const val KEY_DISPLAY = "ro.build.display.id"

  fun isMIUI(): Boolean = !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME))

  /** MIUI's version name reads like "V6", "V12"; 6 and later set dark icons by the window flag. */
  fun isMIUI6Later(): Boolean {
    val version = getSystemProperty(KEY_MIUI_VERSION_NAME).removePrefix("V").toIntOrNull() ?: return false
    return version >= 6
  }

  fun isFlymeOS(): Boolean = getFlymeOSFlag().lowercase().contains("flyme")

  /** The display id reads like "Flyme OS 4.5.4.2U" or "Flyme 5.1.2.0A". */
  fun isFlymeOS4Later(): Boolean {
    if (!isFlymeOS()) return false
    val version = Regex("(\\d+)\\.").find(getFlymeOSFlag())?.groupValues?.get(1)?.toIntOrNull() ?: return false
    return version >= 4
  }

  private fun getFlymeOSFlag(): String = getSystemProperty(KEY_DISPLAY)

  @SuppressLint("PrivateApi")
  private fun getSystemProperty(key: String): String = try {
    val clz = Class.forName("android.os.SystemProperties")
    clz.getMethod("get", String::class.java, String::class.java).invoke(clz, key, "") as String
  } catch (e: Exception) {
    ""
  }
}
