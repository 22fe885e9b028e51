@file:JvmName("VerticalVipPlans")

package app.ui.plan

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.links.StoreChannel
import app.purchase.product.PurchaseProduct

/** The pay wall's plan list: the tree's vertical plan rows; a tap reports its index to [onPurchase]. */
@Composable
fun planList(
    modifier: Modifier,
    products: List<PurchaseProduct>,
    selectedIndex: Int,
    selectedPayType: StoreChannel,
    onPurchase: (Int) -> Unit,
) {
    VerticalVipPlans(modifier, products, selectedIndex, selectedPayType, onPurchase)
}
