/*
 * Routes a LiveView click by reason code. Code 0 switches page with true, 1 fires onPrimaryClick,
 * and any other code fires onSecondaryClick; a null callback does nothing.
 */
package app.birth.ui2

import android.view.View
import io.belvinor.android.box.ui.birth.view.LiveView

class LiveViewClickAction(
    val view: LiveView,
    val reason: Int
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        when(reason) {
            0 -> {
                view.switchPage(true)
            }
            1 -> {
                view.onPrimaryClick?.invoke()
            }
            else -> {
                view.onSecondaryClick?.invoke()
            }
        }
    }
}
