package app.data.result

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bootstrap.LazyServices
import app.links.StoreChannel
import app.purchase.PurchaseError
import app.purchase.VipFetchException
import app.purchase.product.PurchaseProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VipPageViewModel : ViewModel() {
    val isRefreshing = mutableStateOf(0)
    val retryCount = mutableStateOf(0)
    private val products = MutableStateFlow<UiState>(IdleState.INSTANCE)
    val vipState = MutableStateFlow(0) //选中商品Index
    val deadlineText = MutableStateFlow<String?>("23:59:59")
    var countdownText: String? = null
    /** The "ref" extra the purchase page was opened with (its source, for tracking). */
    var ref: String? = null
    /** Root y of the life page's benefits title, which VipLimit measures its offset from. */
    var topBlockHeight = 0f
    /** VipLimit's measured offset; stored in isRefreshing, which LifeVipContent compares with retryCount. */
    var rightBlockHeight: Int
        get() = isRefreshing.value
        set(value) { isRefreshing.value = value }
    val payChannel = MutableStateFlow<StoreChannel?>(StoreChannel.ALIPAY_APP) //支付宝App支付
    val errorMessage = MutableStateFlow<PurchaseProduct?>(null)

    /** The product list's load state (Idle, SuccessResult, ErrorState) the paywall sheets render. */
    val agreementState: StateFlow<UiState> get() = products

    init {
        startCountdown()
    }

    /** The pay-type selector's choice. */
    fun setSelectedPayType(channel: StoreChannel) {
        payChannel.value = channel
    }

    fun startCountdown() {
        viewModelScope.launch {
            // Each call resets the list to IdleState before fetching.
            products.value = IdleState.INSTANCE
            try {
                val prod = LazyServices.getFirstService().fetchVipProducts()
                // Falls back to index 0 when no product is default (-1 becomes 0).
                vipState.value = prod.indexOfFirst { it.backend.isDefault }.coerceAtLeast(0)

                // If this fetch throws, the already loaded list is dropped and ErrorState is shown
                // instead.
                errorMessage.value = LazyServices.getFirstService().fetchVipDiscountProduct()
                products.value =
                    SuccessResult(prod)
            } catch (t: Throwable) {
                // Any non-VipFetchException, or one with no error, becomes networkError.
                products.value = if (t is VipFetchException) ErrorState(t.error ?: PurchaseError.networkError) else ErrorState(
                    PurchaseError.networkError
                )
            }
        }
    }
}
