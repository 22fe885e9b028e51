package app.ui.plan

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.links.StoreChannel

/**
 * The paywall sheets' pay-type row: [PayTypeSelector] showing [selectedPayType] (Alipay app, the
 * view model's initial channel, while none is chosen).
 */
@Composable
fun payTypeSelector(
    modifier: Modifier = Modifier,
    selectedPayType: StoreChannel?,
    onTypeSelected: (StoreChannel) -> Unit
) {
    PayTypeSelector(modifier, selectedPayType ?: StoreChannel.ALIPAY_APP, onTypeSelected)
}
