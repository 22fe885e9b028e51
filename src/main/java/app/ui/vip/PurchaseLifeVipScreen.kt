/*
 * Builds a full-screen purchase page in Compose with a layered background, a header showing a
 * struck-through price and the current price, a benefits card, and a weighted area whose body
 * cross-fades whenever the view model's agreementState changes. PurchaseLifeVipScreen stacks all
 * of this in one Box and reads several flows from VipPageViewModel. Header derives both prices
 * from the item held in errorMessage. VipLimit writes rightBlockHeight back into the view model
 * from its on-screen position, offset by topBlockHeight. The close button is composed last, so it
 * draws above every other layer.
 */
package app.ui.vip

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.data.result.VipPageViewModel
import app.zentenix.ui2.HomeTabAction
import app.locale.LanguageManager
import app.navigation.backgroundRounded
import app.ui.base.dpToTextUnit
import theme.BoxTheme
import app.widget4.AppUtils
import com.bradalor.birth.R
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Emits three layers straight into the caller's Box, each drawn over the previous one in call
 * order: a solid fill, an image stretched to the full area, and a second image pinned to the top
 * at full width.
 */
@Composable
private fun Background() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = colorResource(id = R.color.color_E8E8E8)
            )
    )

    // FillBounds scales each axis on its own, so this image can distort when the screen's aspect
    // ratio differs from the drawable's.
    Image(
        painter = painterResource(id = R.drawable.bg_purchase_life),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds,
    )

    // With no height constraint and FillWidth, this layer keeps its aspect ratio and covers only
    // as much height from the top as that ratio gives.
    Image(
        painter = painterResource(id = R.drawable.bg_purchase_life_2),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Placed last in PurchaseLifeVipScreen's Box, so it sits on top of the background and the content.
 */
@Composable
private fun CloseButton() {
    val closeContext = LocalContext.current
    // Modifier order sets the touch area. statusBarsPadding comes before clickable, so the inset
    // strip does not react to taps. The 20dp padding comes after clickable, so the 28dp icon gets
    // a 68dp square touch target (28 + 2 × 20).
    Image(
        painter = painterResource(R.drawable.ic_circle_close),
        contentDescription = null,
        modifier = Modifier
            .statusBarsPadding()
            .clickable(onClick = remember(closeContext) {
                // Remembered per context, so the same click lambda is reused across recompositions
                // instead of a new one being built each time.
                HomeTabAction(closeContext, 12) as () -> Unit
            })
            .padding(20.dp)
            .size(28.dp)
    )
}

/**
 * Every derived value below stays null while the collected item is null. In that case PriceDisplay
 * draws neither price line and only the title and image show.
 */
@Composable
fun Header(viewModel: VipPageViewModel, modifier: Modifier) {

    val subscriptionItem by viewModel.errorMessage.collectAsState()
    val period = subscriptionItem?.period
    // A null period or ratio falls back to 3.0. For example, an amount of 1000 with a ratio of 3.0
    // gives 1000 × 3.0 / 100 = 30.0, which is then passed to formatPriceFloor.
    val rate = period?.ratio ?: 3.0
    val sourcePriceText = subscriptionItem?.let { item ->
        AppUtils.formatPriceFloor(item.amount * rate / 100)
    }
    val currencySign = subscriptionItem?.currency
    val priceText = subscriptionItem?.formatAmount()

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.your_benefits),
            modifier = Modifier
                .composed { recordPositionInRoot() }
                .padding(horizontal = 20.dp, vertical = 16.dp),
            style = TextStyle(
                color = colorResource(id = R.color.life_purchase_title),
                fontSize = 14.dpToTextUnit,
                fontWeight = FontWeight.Bold,
            )
        )
        Image(
            painter = painterResource(R.drawable.ill_price_off),
            contentDescription = null,
        )
        // The currency sign is passed separately from both price strings, so it is shown in front
        // of each price by PriceDisplay.
        PriceDisplay(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            currency = currencySign,
            strikePrice = sourcePriceText,
            amount = priceText
        )
    }
}


@Composable
private fun PriceDisplay(
    currency: String?,
    strikePrice: String?,
    amount: String?,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.padding(top = 5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The struck-through row appears only when a source price could be derived. A missing
        // currency there falls back to an empty string rather than hiding the row.
        if (strikePrice != null) {
            // Bottom alignment keeps the currency sign and the struck-through number on a shared
            // baseline area, since both use a 20-unit line height.
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = currency ?: "",
                    style = TextStyle(
                        color = colorResource(id = R.color.medal_text_color),
                        fontSize = 20.dpToTextUnit,
                        lineHeight = 20.dpToTextUnit,
                    )
                )
                Text(
                    text = strikePrice,
                    textDecoration = TextDecoration.LineThrough,
                    style = TextStyle(
                        color = colorResource(id = R.color.medal_text_color),
                        fontSize = 20.dpToTextUnit,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 20.dpToTextUnit,
                    )
                )
            }
        }
        // The current-price line is independent of the struck row, so either one can appear
        // without the other.
        if (amount != null) {
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(colorResource(id = R.color.medal_text_color))) {
                        append(stringResource(R.string.life_vip_cost))
                    }
                    // The space, currency and amount share one span, so all three take the theme's
                    // price color while the label before them keeps the medal text color.
                    withStyle(SpanStyle(BoxTheme.colors.priceColor)) {
                        append(" ")
                        append(currency)
                        append(amount)
                    }
                },
                style = TextStyle(
                    fontSize = 24.dpToTextUnit,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}


@Composable
fun VipLimit(viewModel: VipPageViewModel) {

    Box(
        modifier = Modifier,
    ) {
        // onGloballyPositioned is applied before the paddings, so it reports the Column's outer
        // top edge, which includes the 15dp gap. For example, a root y of 900.7 with
        // topBlockHeight 400 stores 500, because toInt truncates. Remembering the lambda per
        // viewModel keeps the modifier stable across recompositions.
        Column(
            modifier = Modifier
                .onGloballyPositioned(remember(viewModel) {
                    { coordinates: LayoutCoordinates ->
                        viewModel.rightBlockHeight =
                            (coordinates.positionInRoot().y - viewModel.topBlockHeight).toInt()
                    }
                })
                .padding(top = 15.dp)
                .padding(horizontal = 20.dp)
                .backgroundRounded(12f, color = colorResource(id = R.color.white))
                .padding(start = 12.dp, top = 8.dp, end = 12.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            PurchaseVipUi.iconWithDescription(
                R.drawable.ic_play_square,
                stringResource(R.string.purchase_propaganda_1),
                Modifier.padding(vertical = 10.dp)
            )
            Divider(
                thickness = 1.dp,
                color = Color(0x1FABAEB4)
            )
            PurchaseVipUi.iconWithDescription(
                R.drawable.ic_crown,
                stringResource(R.string.purchase_propaganda_2),
                Modifier.padding(vertical = 10.dp),
            )
            Divider(
                thickness = 1.dp,
                color = Color(0x1FABAEB4)
            )
            PurchaseVipUi.iconWithDescription(
                R.drawable.ic_shape,
                stringResource(R.string.purchase_propaganda_3),
                Modifier.padding(vertical = 10.dp)
            )
            Divider(
                thickness = 1.dp,
                color = Color(0x1FABAEB4)
            )
            PurchaseVipUi.iconWithDescription(
                R.drawable.ic_paint_brush,
                stringResource(R.string.purchase_propaganda_4),
                Modifier.padding(vertical = 10.dp),
            )

            // A fifth benefit row, with its own leading divider, is added only when
            // LanguageManager reports Chinese, so dividers always appear between rows and never
            // after the last one.
            if (LanguageManager.isChinese()) {
                Divider(
                    thickness = 1.dp,
                    color = Color(0x1FABAEB4)
                )
                PurchaseVipUi.iconWithDescription(
                    R.drawable.ic_guide_free_trail,
                    stringResource(R.string.purchase_propaganda_5),
                    Modifier.padding(vertical = 10.dp)
                )
            }
        }

        // Drawn after the card in the same Box and aligned to TopCenter, so this badge sits in the
        // 15dp gap and overlaps the card's upper edge.
        Text(
            text = stringResource(id = R.string.vip_benefits),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0xFF493932),
                            Color(0xFF1C130F)
                        )
                    ), shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 8.dp, vertical = 6.dp),
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = 14.dpToTextUnit,
                fontWeight = FontWeight.Bold,
            )
        )
    }

}


@Composable
fun PurchaseLifeVipScreen(
    viewModel: VipPageViewModel,
    showCover: Boolean,
) {
    val deadlineText = viewModel.deadlineText.collectAsState()
    val loadState by viewModel.agreementState.collectAsState()
    val scrollState = rememberScrollState()
    // Held in remembered state and passed down as an object, so LifeVipContent can read it and
    // recompose whenever it flips.
    val isScrolledToBottom = remember { mutableStateOf(false) }

    // Keeps isScrolledToBottom in sync with the scroll position
    LaunchedEffect(scrollState) {
        snapshotFlow {
            val totalHeight = scrollState.maxValue
            val currentScroll = scrollState.value

            // maxValue is 0 when the content fits without scrolling, so this reads true in that
            // case as well as at the real bottom.
            currentScroll >= totalHeight
        }
            .distinctUntilChanged()
            .collect { isScrolledToBottom.value = it }
    }

    Box(
        modifier = Modifier.fillMaxSize(1f)
    ) {

        Background()

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // This fixed 44dp offset is in addition to the status bar padding that Header applies
            // to itself.
            Spacer(modifier = Modifier.height(44.dp))

            Header(viewModel, Modifier.statusBarsPadding())

            // weight(1f) gives this area all the height left under the header. A change of
            // loadState cross-fades the old content out and the new one in.
            Crossfade(
                targetState = loadState,
                modifier = Modifier.weight(1f),
                label = "LoadState"
            ) { state ->
                LifeVipContent(this@Column,
                    viewModel,
                    scrollState,
                    isScrolledToBottom,
                    showCover,
                    deadlineText
                )(state)
            }
        }

        CloseButton()
    }
}
