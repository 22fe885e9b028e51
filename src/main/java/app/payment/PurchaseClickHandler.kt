/*
 * Resumes the coroutine held by the view's MultiCallback when a purchase button is clicked, then
 * dismisses that callback's panel. Kind 0 passes the payment of the config at initialIndex, and
 * every other kind passes null. When the view has no callback, the click does nothing.
 */
package app.payment

import android.view.View
import app.core2.MultiCallback
import io.belvinor.android.box.pay.ui.PurchasePaymentsView

class PurchaseClickHandler(private val view: PurchasePaymentsView, private val kind: Int) : Function1<View, Unit> {

    override fun invoke(target: View) {
        when (kind) {
            0 -> {
                val listener = view.callback
                if (listener != null) {
                    val payment = view.configs[view.initialIndex].payment
                    val callback = listener as MultiCallback
                    val continuation = callback.continuation
                    // Hand the selected payment to the waiting coroutine, then close the panel
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(payment))
                    }
                    // The panel is dismissed even if the continuation is no longer active, and the
                    // isActive check keeps a repeat click from resuming it twice.
                    callback.panel.dismiss()
                }
            }
            else -> {
                val listener = view.callback
                if (listener != null) {
                    val callback = listener as MultiCallback
                    val continuation = callback.continuation
                    // No payment selected: resume with null, then close the panel
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(null))
                    }
                    callback.panel.dismiss()
                }
            }
        }
    }
}
