/*
 * Routes a click on a DeathView control by reason code. Code 0 refuses, 1 switches page with false
 * and 2 with true, and any other code fires onLiveButton. A null callback is skipped, and the
 * clicked view is ignored.
 */
package app.birth.ui2

import android.view.View
import io.belvinor.android.box.ui.birth.view.DeathView

class DeathViewClickAction(
    val view: DeathView,
    val reason: Int
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        when(reason) {
            0 -> {
                view.onRefuse?.invoke()
            }
            1 -> {
                view.switchPage(false)
            }
            2 -> {
                view.switchPage(true)
            }
            else -> {
                view.onLiveButton?.invoke()
            }
        }
    }
}
