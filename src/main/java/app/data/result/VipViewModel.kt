/*
 * Loads the products offered before login when the view model is created and publishes them
 * through a state flow that starts Idle and ends as SuccessResult or ErrorState. The same response
 * also sets the preselected product and the agreement flag.
 */
package app.data.result

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bootstrap.LazyServices
import app.links.StoreChannel
import app.purchase.PurchaseError
import app.purchase.VipFetchException
import app.purchase.product.PurchaseProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VipViewModel : ViewModel() {
    init {
        loadProds()
    }

    private val products = MutableStateFlow<UiState>(IdleState.INSTANCE)
    val isLoading = mutableStateOf(false)
    val isSelected = mutableStateOf(AGREEMENT_ACCEPTED)
    @JvmField
    val hasFailed = mutableStateOf(false)
    private val selectedIndex = MutableStateFlow(0)
    private val discountProduct = MutableStateFlow<PurchaseProduct?>(null)
    private val countdownText = MutableStateFlow<String?>(null)
    private val payChannel = MutableStateFlow(StoreChannel.ALIPAY_APP)

    private fun loadProds() {
        // Dispatched, not run at once as in viewModelScope: this is called from the init block, before the
        // properties declared after it are set, and a fetch that ends without suspending would write to them.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val res = LazyServices.getFirstService().fetchBeforeLoginProducts()
                val products = res.first
                // indexOfFirst returns -1 when no product is flagged default, so coerceAtLeast(0)
                // turns -1 into 0 and the first product is preselected.
                selectedIndex.value = products.indexOfFirst { it.backend.isDefault }.coerceAtLeast(0)
                isSelected.value = res.second
                hasFailed.value = true
                // The qualifier is needed because the local products list shadows this property.
                this@VipViewModel.products.value = SuccessResult(products)
            } catch (t: Throwable) {
                // A VipFetchException's own error is shown; if it is null, or for any other
                // throwable, networkError is used.
                if (t is VipFetchException) {
                    hasFailed.value = true
                    products.value = ErrorState(t.error ?: PurchaseError.networkError)
                } else {
                    hasFailed.value = true
                    products.value = ErrorState(PurchaseError.networkError)
                }
            }
        }
    }

    companion object {
        /** 默认同意协议 */
        private val AGREEMENT_ACCEPTED = true
    }
}
