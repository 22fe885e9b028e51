/*
 * Holds one shared no-argument action that deletes the "reg_id_oppo" preference through
 * PushManager2 when invoked.
 */
package app.push.oppo

import core.lifecycle.PushManager2

// Clears the stored OPPO registration id.
class OppoClearRegIdAction : Function0<Unit> {
  companion object {
    @JvmField
    val instance: OppoClearRegIdAction = OppoClearRegIdAction()
  }

  override operator fun invoke() {
    PushManager2.removePref("reg_id_oppo")
  }
}
