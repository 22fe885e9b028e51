/*
 * Casts the argument to View, runs target.secondary for type 0 and target.primary otherwise as
 * no-arg functions, and returns Unit.
 */
package app.picker

import android.view.View
import app.core2.MultiCallback

class ClickInvoker(val target: MultiCallback, val type: Int) : (Any?) -> Any? {
    override fun invoke(recv: Any?): Any? {
        recv as View
        when (type) {
            0 -> (target.secondary as () -> Any?).invoke()
            else -> (target.primary as () -> Any?).invoke()
        }
        return Unit
    }
}
