/*
 * Runnable that PushManager2.post queues on the main handler. kind records which constructor was
 * used and decides how run() treats target.
 */
package core.lifecycle

import identity.IdentityManager

class PushTask: Runnable {
    private val target: Any
    private val kind: Int

    constructor(action: () -> Any?) {
        kind = 0
        target = action
    }

    constructor(action: (Any?) -> Unit) {
        kind = 1
        target = action
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        if (kind == 0) {
            (target as () -> Any?).invoke()
        } else {
            // Kind 1 passes target to IdentityManager as an identity update.
            IdentityManager.dispatchValueUpdate(
                target as identity.Identity.() -> identity.Identity
            )
        }
    }
}
