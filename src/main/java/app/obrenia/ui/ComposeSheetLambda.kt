@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obrenia.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.charging.compose.ActionDispatcher
import app.data.result.SuccessResult
import app.data.result.VipPageViewModel
import app.garnonix.GarnoNixSettingHandler
import app.links.StoreChannel
import app.purchase.product.PurchaseProduct
import app.ui.plan.PayWallProducts
import app.widget.store.WidgetViewModel
import app.widget8.SheetStateHolder

/**
 * Composable sheet bodies sharing one class; [kind] selects the body (constructed kinds: 4, 5):
 *   - 4: the paywall's loaded plans ([PayWallProducts]) for a [SuccessResult]
 *   - 5: the folder setting's bottom sheet content
 */
class ComposeSheetLambda(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
    private val third: Any?,
) : @Composable (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(p0: Any?) {
        when (kind) {
            4 -> {
                val viewModel = first as VipPageViewModel
                val selectedIndex = second as State<Int>
                val payType = third as State<StoreChannel?>
                val plans = (p0 as SuccessResult).data as List<PurchaseProduct>
                PayWallProducts(
                    vipPlans = plans,
                    selectedIndex = selectedIndex.value,
                    selectPlan = { viewModel.vipState.value = it },
                    selectedPayType = payType.value ?: StoreChannel.ALIPAY_APP,
                    setSelectedPayType = { viewModel.setSelectedPayType(it) },
                    requestPurchase = { activity -> requestPurchase(viewModel, activity, plans[selectedIndex.value]) },
                )
            }

            else -> {
                // p0 is the sheet's ColumnScope.
                val folder = first as GarnoNixSettingHandler
                folder.renderFolderSheetLayout(second as WidgetViewModel, third as SheetStateHolder)
            }
        }
    }

    /**
     * The purchase start of a plan of the list: the paywall's own (ActionDispatcher kind 18) with that plan: a
     * signed-in user pays through PayLaunchJob, anyone else is sent to the login page.
     */
    private fun requestPurchase(viewModel: VipPageViewModel, activity: Activity, product: PurchaseProduct) {
        val start = ActionDispatcher(18, viewModel, activity)
        start.product = product
        start()
    }
}
