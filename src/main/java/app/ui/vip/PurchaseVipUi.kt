package app.ui.vip

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import app.links.StoreChannel
import app.purchase.product.PurchaseProduct
import app.purchase.product.VipPeriod
import app.util2.AppUtils
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import app.data.result.VipPageViewModel
import app.data.result.VipViewModel
import app.ui.plan.PayWallSheet
import com.bradalor.birth.R

/** Pieces of the VIP purchase pages' benefit lists. */
object PurchaseVipUi {

    /** One benefit row: its icon, then its description. */
    @JvmStatic
    @Composable
    fun iconWithDescription(@DrawableRes icon: Int, description: String, modifier: Modifier = Modifier) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = description, fontSize = 14.sp, color = colorResource(id = R.color.black))
        }
    }

    /** [paymentAgreement] in the page's own modifier. */
    @Composable
    fun paymentAgreement(period: VipPeriod, selectedProduct: PurchaseProduct?, selectedPayType: StoreChannel?) {
        paymentAgreement(Modifier, selectedProduct, period, selectedPayType)
    }

    /**
     * The agreements under a paywall's continue button for the selected plan: the privacy policy
     * and the membership terms, each opening its page (as the widget purchase sheet's links).
     */
    @JvmStatic
    @Composable
    fun paymentAgreement(
        modifier: Modifier,
        selectedProduct: PurchaseProduct?,
        period: VipPeriod,
        selectedPayType: StoreChannel?
    ) {
        val context = LocalContext.current
        val linkStyle = TextStyle(
            color = AppUtils.getBoxColors().link,
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline,
        )
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                stringResource(R.string.purchase_vip_policy),
                Modifier.clickable { WidgetActionLauncher(context, WidgetAction.ShowVipPolicy) },
                style = linkStyle
            )
            Spacer(modifier = Modifier.width(40.dp))
            Text(
                stringResource(R.string.purchase_vip_terms),
                Modifier.clickable { WidgetActionLauncher(context, WidgetAction.ShowVipTerms) },
                style = linkStyle
            )
        }
    }

    /**
     * The standard (not lifetime) purchase page: the tree's pay-wall sheet at the bottom and a close
     * button at the top that runs [onClose]. [fromGuide] tells that the page was opened from the guide
     * flow; the close callback already handles that case. The sheet loads its own products, so
     * [vipViewModel] (the pre-login product list, null from the purchase activity) is not read.
     */
    @JvmStatic
    @Composable
    fun purchaseVipScreen(viewModel: VipPageViewModel, vipViewModel: VipViewModel?, fromGuide: Boolean, onClose: () -> Unit) {
        Box(modifier = Modifier.fillMaxSize()) {
            PayWallSheet(Modifier.align(Alignment.BottomCenter), viewModel)
            Image(
                painter = painterResource(R.drawable.ic_circle_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .clickable(onClick = onClose)
                    .padding(20.dp)
                    .size(28.dp)
            )
        }
    }
}
