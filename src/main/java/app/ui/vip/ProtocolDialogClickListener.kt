/*
 * A View click callback that ignores the clicked view and its kind, and calls the dialog view's
 * ivCloseClickListener.
 */
package app.ui.vip

import android.view.View
import io.belvinor.android.box.ui.vip.ui.SubscriptionContinuousProtocolDialogView

class ProtocolDialogClickListener(private val dialogView: SubscriptionContinuousProtocolDialogView, private val kind: Int) : (View) -> Unit {
    // every kind runs the same listener
    override fun invoke(v: View) { dialogView.ivCloseClickListener.invoke() }
}
