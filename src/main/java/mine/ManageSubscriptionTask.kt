package mine

import app.purchase.product.PurchaseProduct
import app.vip.ui2.BuyDialogCoroutine
import app.vip.ui2.VipFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body the VIP page's buy button launches (CallbackLambda kind 14) for a
 * subscription VIP once the lifetime product is known ([VipFragment.selectedProduct]): it shows the
 * purchase dialog of [product] (BuyDialogCoroutine). In the form CoroutineLauncher.launch takes a
 * block: a suspend function of the scope, typed as Function2; [completion] is the unused
 * continuation slot of that form.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ManageSubscriptionTask(
    fragment: VipFragment,
    product: PurchaseProduct,
    completion: Continuation<Unit>?,
): Function2<CoroutineScope, Continuation<Unit>, Any?> {
    val block: suspend CoroutineScope.() -> Unit = { BuyDialogCoroutine(fragment, product)() }
    return block as Function2<CoroutineScope, Continuation<Unit>, Any?>
}
