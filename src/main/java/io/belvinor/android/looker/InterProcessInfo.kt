/*
 * Keeps string values in a shared-preferences file opened in multi-process mode, writable only
 * from the app's main process and readable from any process; Looker.install creates the shared
 * instance.
 */
package io.belvinor.android.looker

import android.content.Context

class InterProcessInfo(
  private val context: Context
) {

  fun put(key: String, value: String) {
    // isMainProcess compares the running process name with the manifest one, so any secondary
    // process throws here.
    if (!context.isMainProcess()) throw IllegalStateException("Can't put value in non main process, can only read.")
    sp.edit().putString(key, value).apply()
  }

  fun get(key: String): String? {
    return sp.getString(key, null)
  }

  @Suppress("DEPRECATION")
  private val sp
    get() = context.getSharedPreferences("${context.packageName}.interProcessInfo", Context.MODE_MULTI_PROCESS)

  companion object {
    lateinit var instance: InterProcessInfo

    internal fun install(context: Context) {
      instance = InterProcessInfo(context)
    }
  }
}
