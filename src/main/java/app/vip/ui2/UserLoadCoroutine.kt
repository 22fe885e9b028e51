package app.vip.ui2

import app.bootstrap.LazyServices
import app.purchase.PurchaseRepository

internal class UserLoadCoroutine(private val fragment: VipFragment) {
    suspend operator fun invoke() {
        val purchase: PurchaseRepository = LazyServices.getFirstService()
        // A null result leaves any previously selected product in place.
        purchase.fetchVipLifeProduct()?.let { fragment.selectedProduct = it }
    }

    /** [invoke] under the name the sharemusic package's userLoad extension calls. */
    suspend fun loadUser() = invoke()
}
