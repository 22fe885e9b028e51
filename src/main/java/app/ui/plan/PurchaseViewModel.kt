package app.ui.plan

import android.content.Context
import app.data.result.SuccessResult
import app.data.result.UiState
import app.data.result.VipPageViewModel
import app.purchase.product.PurchaseProduct
import app.widget4.DeviceUtils
import io.belvinor.android.box.ui.vip.PurchaseVipActivity

/**
 * The purchase page's [VipPageViewModel] (PurchaseVipActivity.purchaseViewModel, which the paywall
 * sheets render) reached from a paywall composable's context.
 */
object PurchaseViewModel {

    private fun of(context: Context): VipPageViewModel? =
        (DeviceUtils.findActivity(context) as? PurchaseVipActivity)?.purchaseViewModel

    /**
     * Selects [product] in the page's plan list: vipState is the selected product's index. A
     * product that is not in the loaded list leaves the selection as it is.
     */
    fun setVipState(context: Context, product: PurchaseProduct) {
        val viewModel = of(context) ?: return
        val plans = (viewModel.agreementState.value as? SuccessResult)?.data ?: return
        val index = plans.indexOf(product)
        if (index >= 0) viewModel.vipState.value = index
    }
}

/**
 * Once the product list has loaded ([agreementResult] is a [SuccessResult]), the shown product
 * [selectedProduct] is selected in it, as [PurchaseViewModel.setVipState] does for the plan list.
 */
fun OptimizedLocalStorage(context: Context, agreementResult: UiState, selectedProduct: PurchaseProduct?) {
    if (agreementResult !is SuccessResult || selectedProduct == null) return
    PurchaseViewModel.setVipState(context, selectedProduct)
}
