/*
 * Builds a log line lazily that lists the filter's actions, worded as registration when op is 0
 * and as unregistration for any other value.
 */
package app.core3

import android.content.IntentFilter

class BroadcastLogMessage(
    private val intentFilter: IntentFilter,
    private val op: Int, // 0: register, otherwise: unregister
) : () -> String {
  override fun invoke(): String {
    val actions = intentFilter.actionsIterator().asSequence().toList()
    return when (op) {
      0 -> "register broadcast for data source: $actions"
      else -> "unregister broadcast for data source: $actions"
    }
  }
}
