package app.ui.plan

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.links.StoreChannel
import app.purchase.product.PurchaseProduct
import app.purchase.product.VipPeriod

/**
 * [ContinueButton] for the view model's pay channel, which is nullable: no channel chosen counts as
 * Alipay app, the view model's initial channel (as [payTypeSelector]).
 */
@Composable
fun ContinueButton(
    modifier: Modifier,
    product: PurchaseProduct?,
    onConfirm: () -> Unit,
    period: VipPeriod,
    selectedPayType: StoreChannel?,
    text: String? = null
) {
    ContinueButton(modifier, product, onConfirm, period, selectedPayType ?: StoreChannel.ALIPAY_APP, text)
}
