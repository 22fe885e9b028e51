package app.ui.vip

import android.app.Activity
import app.data.result.ExploreItemViewModel
import app.purchase.PurchaseRepository
import app.purchase.product.PurchaseProduct
import kotlinx.coroutines.flow.StateFlow

// The widget purchase dialog's reads of its ExploreItemViewModel (PaywallDialogCoroutine): the
// item's own one-time product (productState, loaded by ObserveStateCoroutine) and the repository it
// is paid through.

/** The item's one-time product; null until loaded or when the item has none. */
@Suppress("UNCHECKED_CAST")
val ExploreItemViewModel.eventFlow: StateFlow<PurchaseProduct?>
    get() = productState as StateFlow<PurchaseProduct?>

/** The repository the view model pays through. */
val ExploreItemViewModel.repository: PurchaseRepository
    get() = purchaseRepository

/** Pays for [product] through the single-product payment sheet; true only when the payment went through. */
suspend fun PurchaseRepository.purchase(activity: Activity, product: PurchaseProduct): Boolean =
    showSinglePurchaseDialog(activity, product)
