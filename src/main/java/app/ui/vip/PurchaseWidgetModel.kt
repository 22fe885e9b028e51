package app.ui.vip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.data.result.ExploreItemViewModel
import app.purchase.product.PurchaseProduct
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.flow.StateFlow

// What the widget purchase page (PurchaseWidgetScreen) reads from its ExploreItemViewModel: the
// item, the two products its sheet offers (StateUpdateCoroutine loads the VIP lifetime product
// into state, ObserveStateCoroutine the item's one-time product into productState) and the
// purchase of the confirmed option.

/** The channel a purchase is paid through. */
enum class PurchaseChannel {
    /** In-app payment: the app's own payment sheet (WeChat Pay / Alipay). */
    IAP,
}

/** The widget the page sells. */
val ExploreItemViewModel.itemData: ExploreItemData<*>
    get() = item

/** The VIP (lifetime) option's product; null until loaded (the sheet shows a dash then). */
val ExploreItemViewModel.purchaseVipProduct: PurchaseProduct?
    @Composable get() = (state as StateFlow<*>).collectAsState().value as PurchaseProduct?

/** The widget's own one-time product; null until loaded or when the item has none. */
val ExploreItemViewModel.purchaseWDProduct: PurchaseProduct?
    @Composable get() = (productState as StateFlow<*>).collectAsState().value as PurchaseProduct?

/**
 * Pays for the option the sheet confirmed for [item]: type 1 the VIP product, any other type the
 * widget's one-time product, through the payment sheet of [channel] on the page in front. True only
 * when the payment went through; false when no product is loaded, no page is open, or the sheet
 * was closed or the payment failed.
 */
suspend fun ExploreItemViewModel.purchase(item: ExploreItemData<*>, channel: PurchaseChannel, type: Int): Boolean {
    val product = (if (type == 1) state.value else productState.value) as PurchaseProduct? ?: return false
    val activity = AppLifecycle.getTopBaseActivity() ?: return false
    return purchaseRepository.showSinglePurchaseDialog(activity, product)
}
