/*
 * Wraps a Context so that each permission check and each system-service lookup first logs the
 * requested name under a tag built from tag, then returns the wrapped context's answer.
 */
package app.widget4

import android.content.Context
import android.content.ContextWrapper
import app.lorlaZa.LogMessageSupplier
import app.prefs2.AppUtils

class LoggingContextWrapper(context: Context, val tag: String) : ContextWrapper(context) {

  override fun checkSelfPermission(permission: String): Int {
    AppUtils.setLogTag("CondomLogger[$tag]", LogMessageSupplier(permission, 7))
    return super.checkSelfPermission(permission)
  }

  override fun getSystemService(name: String): Any? {
    AppUtils.setLogTag("CondomLogger[$tag]", LogMessageSupplier(name, 6))
    return super.getSystemService(name)
  }
}
