package app.headers

import androidx.appcompat.app.AlertDialog
import app.bufferpool.UpdateManager
import app.core2.MultiCallback
import function.Action

class CallbackRunnable(val t: Any, val kind: Int): Action {
    override fun run() {
        // kind decides the cast, so t must be of the matching type or the cast throws. Every value
        // other than 0 runs the upgrade flow.
        when (kind) {
            0 -> (t as MultiCallback).run {
                (secondary as AlertDialog?)?.dismiss()
            }
            else -> (t as UpdateManager).startUpgradeFlow(false)
        }
    }
}
