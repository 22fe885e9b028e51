/*
 * Dialog button click handler: position 0 calls the view's onCancel, any other position onOpen,
 * each skipped when null.
 */
package app.vip.ui

import android.view.View
import io.belvinor.android.box.ui.vip.view.BuyVipTipDialogView

internal class VipTipClickListener(val view: BuyVipTipDialogView, val position:Int):(View)->Unit {
    override fun invoke(view: View) {
        when (position) {
            0 -> this.view.onCancel?.invoke()
            else -> this.view.onOpen?.invoke()
        }
    }

}
