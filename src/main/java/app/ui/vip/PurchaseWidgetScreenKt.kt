/*
 * Builds the Compose screen that sells a widget: a preview area plus a sheet offering either a VIP
 * plan or the single widget. PurchaseWidgetScreen derives a preview height from the available
 * width and passes PurchaseSheet to InstallWidgetContent as a slot that receives a modifier and
 * the item data. PurchaseSheet holds the only selection state, draws two PurchaseOption cards, and
 * reports the choice through onConfirm as 1 for VIP or 2 for the widget. That number returns to
 * PurchaseWidgetScreen, which runs viewModel.purchase in a coroutine and, on success, shows a
 * toast and navigates away. WidgetPreview draws the back arrow, the preview image and the item
 * name label.
 */
@file:JvmName("PurchaseWidgetScreenKt")

package app.ui.vip

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.bradalor.birth.R
import app.navigation.CommonUtils.backgroundRounded
import app.navigation.clipRoundedCorners
import app.navigation.spacerHeight
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.launch
import app.purchase.product.PurchaseProduct
import theme.BoxTheme
import app.util2.AppUtils
import app.data.result.ExploreItemViewModel

/**
 * Draws one selectable plan card, 70dp high, with a title and a body supplied by the caller.
 * Selection changes only the border. Clicks come from the caller's modifier, which sits first in
 * the chain, so the 25dp side margin is tappable as well.
 */
@Composable
@JvmName("purchaseOption")
fun PurchaseOption(
    modifier: Modifier,
    selected: Boolean,
    text: String,
    content: @Composable () -> Unit,
) {
    val shape = RoundedCornerShape(10.dp)
    // A selected card gets a thicker gold gradient border running from bottom-left to top-right.
    // Compose resolves the infinite offsets to the drawn size, and the area past the 0.5 stop
    // keeps the last colour.
    val borderLine = if (selected) {
        BorderStroke(
            2.5.dp,
            Brush.linearGradient(
                0.00f to Color(0xFFF6B502),
                0.15f to Color(0xFFF4E645),
                0.25f to Color(0xFFF5B402),
                0.35f to Color(0xFFEEDF3C),
                0.5f to Color(0xFFF6BD11),
                start = Offset(0f, Float.POSITIVE_INFINITY),
                end = Offset(Float.POSITIVE_INFINITY, 0f),
            ),
        )
    } else {
        BorderStroke(1.dp, Color.White)
    }
    // Order matters here: the padding before background leaves a 25dp margin outside the card, and
    // the padding after border keeps the text 20dp inside the outline.
    Column(
        modifier = modifier
            .padding(horizontal = 25.dp)
            .fillMaxWidth()
            .height(70.dp)
            .background(
                Color.White,
                shape,
            ).border(borderLine, shape)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text,
            style = TextStyle(
                BoxTheme.colors.title,
                fontSize = 14.sp,
                lineHeight = 24.sp,
            ),
        )
        spacerHeight(2f, Modifier)
        content()
    }
}

/**
 * Shows the plan choice for one item. VIP starts selected, and a single Boolean keeps the two
 * cards mutually exclusive. Confirm sends 1 while VIP is selected and 2 otherwise, and that value
 * becomes the purchase type.
 */
@Composable
fun PurchaseSheet(
    modifier: Modifier,
    data: ExploreItemData<*>,
    vipProduct: PurchaseProduct?,
    widgetProduct: PurchaseProduct?,
    onConfirm: (Int) -> Unit,
) {
    val context = LocalContext.current
    var isVipSelect by remember { mutableStateOf(true) }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.height(100.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val gray = SpanStyle(
                color = colorResource(R.color.color_403B39),
                fontSize = 18.sp,
            )
            val brandColor = SpanStyle(
                color = AppUtils.getBoxColors().highlight,
                fontSize = 18.sp,
            )
            val brandName = stringResource(R.string.app_name)
            // The app name inside the title gets the highlight colour.
            Text(
                text = buildAnnotatedString {
                    // The formatted title is split into three ranges around the first occurrence
                    // of the app name. For example, if the title is 30 chars long and a 6-char
                    // name starts at index 10, 0–10 is gray, 10–16 is the highlight colour and
                    // 16–30 is gray. Later repeats of the name stay gray.
                    val content = stringResource(R.string.purchase_widget_title, brandName)
                    append(content)
                    val firstToken = content.indexOf(brandName)
                    val lastToken = firstToken + brandName.length
                    addStyle(gray, 0, firstToken)
                    addStyle(brandColor, firstToken, lastToken)
                    addStyle(gray, lastToken, content.length)
                },
                style = TextStyle(lineHeight = 25.2.sp)
            )
            Text(
                text = stringResource(R.string.purchase_widget_subtitle),
                style = TextStyle(
                    color = colorResource(R.color.color_403B39).copy(alpha = 0.8f),
                    fontSize = 14.sp,
                ),
            )
        }
        PurchaseOption(
            modifier = Modifier.clickable { isVipSelect = true },
            selected = isVipSelect,
            text = stringResource(R.string.purchase_widget_pay_vip_option)
        ) {
            PurchaseSheetContent(vipProduct)
        }
        Spacer(modifier = Modifier.height(15.dp))
        // The item's name fills this option's label, and widgetProduct feeds its body, matching
        // how the VIP card uses vipProduct.
        PurchaseOption(
            modifier = Modifier.clickable { isVipSelect = false },
            selected = !isVipSelect,
            text = stringResource(R.string.purchase_widget_pay_widget_option, data.name)
        ) {
            PurchaseSheetContent(widgetProduct)
        }
        spacerHeight(15f, Modifier)
        // The weighted spacer takes the leftover height and pushes the confirm button and links to
        // the bottom. This works only when the caller's modifier gives the sheet a bounded height.
        Spacer(modifier = Modifier.weight(1f))
        // The button colour is passed to backgroundRounded as the packed Long value of the
        // resolved colour resource. The clickable is chained onto the modifier that call returns,
        // so the whole 52dp bar reads the current selection when tapped.
        Box(
            modifier = backgroundRounded(12f, Modifier
                .padding(horizontal = 25.dp)
                .fillMaxWidth()
                .height(52.dp)
                ,colorResource(R.color.color_FFD66B).value.toLong())
                .clickable { onConfirm(if(isVipSelect) 1 else 2) }
        ) {
            Text(
                stringResource(R.string.dialog_vip_buy_confirm), Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = colorResource(R.color.color_7A594E),
                    fontSize = 16.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )
        }
        Row(
            Modifier
                .fillMaxWidth()
                .height(124.dp)
                .padding(top = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Each link hands the context and a fixed WidgetAction to WidgetActionLauncher;
            // nothing is returned or awaited here.
            Text(
                stringResource(R.string.purchase_vip_policy),
                Modifier.clickable {
                    WidgetActionLauncher(
                        context,
                        WidgetAction.ShowVipPolicy
                    )
                },
                style = TextStyle(
                    color = AppUtils.getBoxColors().link,
                    fontSize = 14.sp,
                    textDecoration = TextDecoration.Underline,
                )
            )
            Spacer(modifier = Modifier.width(40.dp))
            Text(
                stringResource(R.string.purchase_vip_terms),
                Modifier.clickable {
                    WidgetActionLauncher(
                        context,
                        WidgetAction.ShowVipTerms
                    )
                },
                style = TextStyle(
                    color = AppUtils.getBoxColors().link,
                    fontSize = 14.sp,
                    textDecoration = TextDecoration.Underline,
                )
            )
        }
    }
}

/**
 * Hosts the purchase flow for viewModel.itemData. The coroutine scope is remembered with this
 * composition, so a purchase still running when the screen leaves composition is cancelled with
 * it.
 */
@Composable
@JvmName("purchaseWidgetScreen")
fun PurchaseWidgetScreen(viewModel: ExploreItemViewModel, navigateToFinish: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    BoxWithConstraints {
        val screenWidth = maxWidth

        // Sends the selected type and the IAP channel to the view model. Only a true result shows
        // the success toast and then navigates. A false result leaves the user on the sheet with
        // no message.
        fun onPurchase(type: Int) {
            scope.launch {
                val result = viewModel.purchase(viewModel.itemData, PurchaseChannel.IAP, type)
                if (result) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.purchase_success_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                    navigateToFinish()
                }
            }
        }
        // The preview height is half the width scaled by 4/3; for example, 360dp wide gives 180 ×
        // 1.333 = 240dp. The 3f keeps the division in floating point, since Int 4/3 would be 1.
        // Both the back action and a successful purchase end in navigateToFinish.
        InstallWidgetContent((screenWidth / 2) * (4 / 3f), { navigateToFinish() }) { modifier, data ->
            PurchaseSheet(
                modifier.background(
                    Brush.radialGradient(
                        0.00f to Color(0xFFFFEFED),
                        1f to Color.White,
                    )
                ),
                data,
                viewModel.purchaseVipProduct,
                viewModel.purchaseWDProduct,
            ) { type ->
                onPurchase(type)
            }
        }
    }
}

/**
 * Draws the top part of the screen: a back arrow that calls finish, the widget's preview image at
 * the given height, and a translucent label with the item name.
 */
@Composable
@JvmName("widgetPreview")
fun WidgetPreview(
    modifier: Modifier,
    data: ExploreItemData<*>,
    previewHeight: Dp,
    finish: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        // The padding comes before clickable, so only the 24dp icon itself responds to taps.
        Icon(
            painterResource(R.drawable.ic_navbar_back),
            contentDescription = null,
            Modifier
                .padding(horizontal = 15.dp, vertical = 10.dp)
                .clickable { finish() }
                .size(24.dp),
            tint = BoxTheme.colors.icon
        )
        Spacer(modifier = Modifier.height(20.dp))
        // If the config or its previewImg is missing, an empty string is used instead. Keying
        // remember on context and src rebuilds the request only when one of them changes.
        val src = data.config?.previewImg ?: ""
        val text = data.name
        val context = LocalContext.current
        val request = remember(context, src) {
            ImageRequest.Builder(context).data(src).build()
        }
        // The height is fixed by previewHeight, and aspectRatio matches height constraints first.
        // Small widgets use a square ratio and others a wider fixed ratio. Crop fills the box, and
        // the 10f rounded clip is applied last.
        AsyncImage(
            request,
            modifier = Modifier
                .padding(horizontal = 23.dp)
                .fillMaxWidth()
                .height(previewHeight)
                .aspectRatio(if (data.isSmallWidget) 1f else 2.1225805f, true)
                .align(Alignment.CenterHorizontally)
                .clipRoundedCorners(10f),
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )
        spacerHeight(20f, Modifier)
        // The name sits on a 30% black rounded bar inset 35dp from each side. maxLines keeps a
        // long name to a single line inside the 44dp height.
        Box(
            modifier = backgroundRounded(
                12f, Modifier
                    .padding(horizontal = 35.dp)
                    .fillMaxWidth()
                    .height(44.dp), Color.Black.copy(alpha = 0.3f).value.toLong()
            ).padding(horizontal = 15.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false,
                    )
                ),
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}
