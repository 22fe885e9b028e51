/*
 * Renders a vertical list of selectable VIP purchase plans, one card per PurchaseProduct.
 * VerticalVipPlans turns each product's period, currency, amounts and ratio into display strings
 * and passes them to VerticalVipPlanItem, which only lays them out. Selection state is owned by
 * the caller: the list highlights the row whose index equals selectedIndex and reports taps
 * through onChange with that index. Only life plans get a struck-through original price and a
 * discount tag.
 */
package app.ui.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.debug2.gradientBorder
import app.links.StoreChannel
import app.locale.LanguageManager
import app.purchase.product.PurchaseProduct
import app.purchase.product.VipPeriod
import app.widget4.AppUtils
import com.bradalor.birth.R

/**
 * Draws one plan card. When originalPrice is non-null, subtitle and the struck-through original
 * price sit above the price, and the price turns orange.
 */
@Composable
fun VerticalVipPlanItem(
    modifier: Modifier,
    title: String,
    subtitle: String,
    originalPrice: String?,
    price: String,
    tag: String?,
    selected: Boolean
) {

    val selectedBrush = listOf(
        Color(0xFF3F3F3F),
        Color(0xFF3F3F3F),
        Color(0xFF3F3F3F),
        Color(0xFF3F3F3F),
    )
    val unSelectedBrush = listOf(
        Color.Transparent,
        Color.Transparent,
    )
    // Selected cards get a gray gradient border; unselected ones get a transparent one.
    val brush = if (selected) selectedBrush else unSelectedBrush
    val backgroundColor = colorResource(
        if (selected) R.color.purchase_item_selected
        else R.color.white
    )
    val textStyle = TextStyle(
        color = colorResource(R.color.gallery_title),
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
    Box(modifier) {
        // The 6dp top inset applies only when a tag exists, so the tag badge drawn at the Box's
        // top-start corner overlaps the card's upper edge instead of covering its content.
        Row(
            modifier = Modifier
                .padding(top = tag?.let { 6.dp } ?: 0.dp)
                .fillMaxSize()
                .height(56.dp)
                .gradientBorder(brush)
                .background(backgroundColor, RoundedCornerShape(14.dp))
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, style = textStyle)
            // The zero-width weighted spacer takes all free width, pushing the price column to the
            // end of the row.
            Spacer(Modifier.width(0.dp).weight(1F))
            Column(horizontalAlignment = Alignment.End) {
                originalPrice?.let {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            subtitle,
                            style = textStyle,
                        )
                        Text(
                            originalPrice,
                            textDecoration = TextDecoration.LineThrough,
                            style = textStyle,
                        )
                    }
                }
                Text(
                    price,
                    style = originalPrice?.let {
                        textStyle.copy(
                            color = colorResource(R.color.box_orange)
                        )
                    } ?: textStyle,
                )
            }
        }
        // The badge is a later Box child, so it draws on top of the card.
        tag?.let {
            Box(
                modifier = Modifier
                    .background(
                        colorResource(R.color.color_FF6746),
                        RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 4.dp, vertical = 2.dp)
            ) {
                Text(
                    it,
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
            Spacer(Modifier.width(4.dp))
        }
    }
}


/**
 * Each plan's index in plans is its identity for selection, so reordering the list changes which
 * plan selectedIndex refers to.
 */
@Composable
fun VerticalVipPlans(
    modifier: Modifier,
    plans: List<PurchaseProduct>,
    selectedIndex: Int,
    selectedPayType: StoreChannel,
    onChange: (Int) -> Unit,
) {
    Column(
        modifier = modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        val context = LocalContext.current
        plans.forEachIndexed { index, it ->
            val type = it.period
            val currency = it.currency
            val discount = type.ratio
            val selected = selectedIndex == index
            it.displayName(context)
            // A positive discount field is the price in hundredths, so 1999 is formatted from
            // 19.99; otherwise the product's own formatAmount is used.
            val price = if (it.discount > 0) {
                currency + AppUtils.formatPriceFloor(it.discount / 100.0)
            } else {
                currency + it.formatAmount()
            }
            // The title wording depends on whether WeChat app payment is the selected channel.
            val title = type.localizedName(
                context,
                selectedPayType == StoreChannel.WECHAT_PAY_APP
            )
            // The per-period prefix from everyRes is dropped only for yearly plans paid through
            // the WeChat app; every other case puts it before the price.
            val every = (if (selectedPayType == StoreChannel.WECHAT_PAY_APP && type == VipPeriod.year) "" else stringResource(type.everyRes)) + price
            // The original price scales amount by the period ratio and divides by 100; for
            // example, amount 1000 with ratio 3 gives 30.0 before formatting. It is shown only for
            // life plans.
            val originalPrice = AppUtils.formatPriceFloor(it.amount * discount / 100.0)
            // Only life plans get a tag. In English the value is the remaining share of ten, times
            // ten, so ratio 3 gives (10 − 3) × 10 = 70% OFF. Chinese text uses the ratio's integer
            // value inside a localized template.
            val tag: String? = if (type == VipPeriod.life) {
                if (LanguageManager.isChinese()) {
                    "\u9650\u65f6${discount.toInt()}\u6298"
                } else {
                    "${(10 - discount).toInt() * 10}% OFF"
                }
            } else {
                null
            }
            // The row is 64dp tall, while the card inside is 56dp plus a 6dp inset when tagged.
            // Taps anywhere on the row report this index.
            VerticalVipPlanItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .clickable { onChange(index) },
                title = title,
                subtitle = currency,
                originalPrice = if (type == VipPeriod.life) originalPrice else null,
                price = every,
                tag = tag,
                selected = selected
            )
        }
    }
}
