/*
 * Composable pieces of a subscription purchase sheet. PayWallSheet collects the view model's
 * agreementState, vipState and payChannel flows and hands the agreement state to ProductWall,
 * which crossfades whenever that state changes and draws each state through ComposeLambda with a
 * reload callback and the sheet content. PayWallProducts and PayWallLifeVipProducts lay out a plan
 * list or custom widget, then the pay-type selector, ContinueButton and payment agreement.
 * ContinueButton builds its label from the product's price and period unless given fixed text.
 * PayWallLoading and PayWallError are panels of the same 288dp height, and the error panel maps
 * each PurchaseError to an icon, a message and an action label.
 */
@file:JvmName("PayWallSheetKt")

package app.ui.plan

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.obrenia.ui.ComposeSheetLambda
import app.charging.compose.ActionDispatcher
import app.data.result.SuccessResult
import app.data.result.UiState
import app.data.result.VipPageViewModel
import app.links.StoreChannel
import app.lifeservice.ui.ComposeLambda
import app.purchase.PurchaseError
import app.purchase.product.PurchaseProduct
import app.purchase.product.VipPeriod
import app.standby.DialogActionRunner as RequestPurchaseAction
import app.navigation.backgroundRounded
import app.navigation.spacerHeight
import app.util2.AppUtils.Companion.getBoxColors as boxColors
import app.ui.vip.RunActionLambda
import app.ui.vip.PurchaseVipUi.paymentAgreement
import app.util2.AppUtils
import app.widget4.AppUtils.formatPriceFloor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bradalor.birth.R

/**
 * A full-width 52dp pill button. A non-null text is shown as is; otherwise the label is built from
 * product and period. A tap only calls onConfirm.
 */
@Composable
fun ContinueButton(
    modifier: Modifier,
    product: PurchaseProduct?,
    onConfirm: () -> Unit,
    period: VipPeriod,
    selectedPayType: StoreChannel,
    text: String? = null
) {
    val context = LocalContext.current
    product?.displayName(context)
    // Lifetime plans show the one-off price. The discount field replaces the regular amount when
    // it is above zero. Both are read as hundredths, so a discount of 1999 becomes 19.99, which
    // goes through formatPriceFloor and follows the currency prefix.
    val buttonText = text ?: if (period == VipPeriod.life) {
        val price = product?.let {
            it.currency + (if (it.discount > 0) formatPriceFloor(it.discount.div(100.0))
            else it.formatAmount())
        }
        context.getString(R.string.purchase_text_cost).format(price)
    } else {
        // Other periods show the period name, chosen by whether the WeChat app channel is
        // selected, plus a per-day price: the amount over 100, divided by the day count. A year
        // plan with amount 36500 gives 365.0 / 365 = 1.0 per day. A null product passes an empty
        // price argument.
        period.localizedName(context, selectedPayType == StoreChannel.WECHAT_PAY_APP) + ", " + context.getString(
            R.string.purchase_text_discount_cost, product?.let {
                val price = (it.amount.div(100.0))
                val day = when (period) {
                    VipPeriod.year -> 365
                    VipPeriod.season -> 3 * 30 // 3个月
                    VipPeriod.month -> 30
                    VipPeriod.week -> 7
                    // This branch only keeps the when exhaustive, because life plans take the
                    // first branch above.
                    VipPeriod.life -> 365
                }
                "${product.currency}${formatPriceFloor(price / day)}"
            } ?: ""
        )
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the pill the whole row width. Both gradient stops use the same color,
        // so the fill is uniform and clipped to a circle shape.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            colorResource(R.color.login_with_wechat_background),
                            colorResource(R.color.login_with_wechat_background)
                        )
                    ),
                    shape = CircleShape
                )
                .clickable(onClick = onConfirm)
        ) {
            Text(
                text = buttonText,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 10.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W500
                )
            )
        }
    }
}


/**
 * The three when blocks cover every PurchaseError case. Both Play Services errors share one
 * illustration, and the unavailable and network errors share the refresh label.
 */
@Composable
fun PayWallError(
    modifier: Modifier = Modifier,
    error: PurchaseError, onRetry: () -> Unit
) {
    val context = LocalContext.current
    val iconRes = when (error) {
        PurchaseError.playUpgrade, PurchaseError.playUnavailable -> {
            R.drawable.ill_vip_play_service_error
        }

        PurchaseError.networkError -> {
            R.drawable.ill_vip_network_error
        }
    }
    val descRes = when (error) {
        PurchaseError.playUpgrade -> {
            R.string.purchase_vip_fetch_failure_play_service_upgrade
        }

        PurchaseError.playUnavailable -> {
            R.string.purchase_vip_fetch_failure_play_service_unavailable
        }

        PurchaseError.networkError -> {
            R.string.purchase_vip_fetch_failure_network
        }
    }
    val actionRes = when (error) {
        PurchaseError.playUpgrade -> {
            R.string.purchase_vip_fetch_failure_goto_upgrade
        }

        PurchaseError.playUnavailable -> {
            R.string.purchase_vip_fetch_failure_click_refresh
        }

        PurchaseError.networkError -> {
            R.string.purchase_vip_fetch_failure_click_refresh
        }
    }


    // This panel has the same fixed 288dp height as PayWallLoading, so swapping between the two
    // keeps the sheet height steady.
    Column(
        modifier = modifier
            .height(288.dp)
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(90.dp)
        )
        spacerHeight(20f)
        Text(
            text = stringResource(descRes), style = TextStyle(
                color = boxColors().text,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The button does not call onRetry directly. It passes the error, context, 0 and onRetry
        // to DefaultVipClickIntentFactory and invokes the result, so what a tap does depends on
        // that factory.
        Box(
            modifier = Modifier
                .height(52.dp)
                .fillMaxWidth()
                .backgroundRounded(26f, colorResource(R.color.color_FFD66B))
                .clickable(onClick = {
                    DefaultVipClickIntentFactory(error, context, 0, onRetry).invoke()
                })
        ) {
            Text(
                text = stringResource(actionRes), modifier = Modifier
                    .align(Alignment.Center), style = TextStyle(
                    color = boxColors().text,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}


/**
 * This lifetime variant has no plan list and shows the caller's customWidget instead. It reads the
 * selected product from the view model's errorMessage flow.
 */
@Composable
fun PayWallLifeVipProducts(
    modifier: Modifier = Modifier,
    viewModel: VipPageViewModel,
    customWidget: @Composable () -> Unit
) {
    val context = LocalContext.current

    val agreementResult by viewModel.agreementState.collectAsState()
    val selectedProduct by viewModel.errorMessage.collectAsState()

    val selectedPayType by viewModel.payChannel.collectAsState()

    // This is true only once agreementState holds a SuccessResult.
    val isSuccess = agreementResult is SuccessResult

    Column {
        Spacer(modifier = Modifier.height(15.dp))
        payTypeSelector(selectedPayType = selectedPayType, onTypeSelected = { viewModel.setSelectedPayType(it) })
        // The effect is keyed on isSuccess, so it restarts only when that value flips. The storage
        // call runs on the switch to true, not on later recompositions with the same value.
        LaunchedEffect(isSuccess) {
            if (isSuccess) {
                OptimizedLocalStorage(context, agreementResult, selectedProduct)
            }
        }

        customWidget()
        Spacer(modifier = Modifier.height(16.dp))
        // The button and agreement appear only while a product is selected. When it is null,
        // nothing is drawn below the custom widget.
        selectedProduct?.let {
            // The fixed continue text means ContinueButton never builds a price label here.
            ContinueButton(
                modifier = Modifier.padding(
                    horizontal = 20.dp,
                ),
                product = it,
                onConfirm = {
                    ActionDispatcher(18, viewModel, context)()
                },
                period = VipPeriod.life,
                text = stringResource(R.string.dialog_accessibility_tutorial_btn_continue),
                selectedPayType = selectedPayType
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(top = 16.dp, bottom = 16.dp)
                    .padding(horizontal = 25.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                paymentAgreement(
                    period = VipPeriod.life,
                    selectedProduct = selectedProduct,
                    selectedPayType = selectedPayType,
                )
            }
        }
    }
}

/**
 * A Lottie loading animation loops forever, centered in a 288dp box.
 */
@Composable
fun PayWallLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .height(288.dp)
            .fillMaxWidth()
    ) {
        val loadingComposition by rememberLottieComposition(LottieCompositionSpec.Asset("widget-loading.json"))
        LottieAnimation(
            composition = loadingComposition,
            iterations = LottieConstants.IterateForever,
            modifier = Modifier
                .size(120.dp)
                .align(Alignment.Center)
        )
    }
}

/**
 * agreementState is unwrapped to a plain value, while vipState and payChannel are passed on as
 * State objects, so the content lambda reads their current values itself.
 */
@Composable
fun PayWallSheet(modifier: Modifier = Modifier, viewModel: VipPageViewModel) {
    val agreementResult by viewModel.agreementState.collectAsState()
    val upgradeVipState = viewModel.vipState.collectAsState()
    val selectedPayType = viewModel.payChannel.collectAsState()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
    ) {
        // onReload runs RunActionLambda with the view model and 1. content receives the current
        // UiState from ProductWall and passes it to ComposeSheetLambda along with the view model,
        // both State objects and 4.
        ProductWall(
            loadState = agreementResult,
            onReload = {
                RunActionLambda(viewModel, 1)()
            },
            content = {
                ComposeSheetLambda(viewModel, upgradeVipState, 4, selectedPayType)(it)
            }
        )
    }
}


/**
 * Precondition: selectedIndex must be a valid index into vipPlans, because it is read directly
 * here and again below. An empty list or an out-of-range index throws.
 */
@Composable
fun PayWallProducts(
    modifier: Modifier = Modifier,
    vipPlans: List<PurchaseProduct>,
    selectedIndex: Int,
    selectPlan: (Int) -> Unit,
    selectedPayType: StoreChannel,
    setSelectedPayType: (StoreChannel) -> Unit,
    requestPurchase: OnConfirm,
) {
    val context = LocalContext.current
    val period = vipPlans[selectedIndex].period

    Column {
        Spacer(modifier = Modifier.height(10.dp))

        // The effect reruns whenever the vipPlans list changes. It prefers the season plan, falls
        // back to the year plan, and calls setVipState with the one it finds. With plans [week,
        // year, season] the season plan is used. With only week and month, nothing is set.
        LaunchedEffect(vipPlans) {
            if (vipPlans.isNotEmpty()) {
                val product =
                    vipPlans.find { it.period == VipPeriod.season }
                        ?: vipPlans.find { it.period == VipPeriod.year }

                product?.let { PurchaseViewModel.setVipState(context, it) }
            }
        }

        // Tapping a plan reports its index through selectPlan. The caller owns selectedIndex and
        // must recompose with the new value before the highlight, button label and agreement
        // change.
        planList(
            modifier = modifier,
            products = vipPlans,
            selectedIndex = selectedIndex,
            selectedPayType = selectedPayType,
            onPurchase = selectPlan
        )
        spacerHeight(15f)
        payTypeSelector(selectedPayType = selectedPayType, onTypeSelected = setSelectedPayType)
        spacerHeight(16f)
        val selectedProduct = vipPlans[selectedIndex]
        // The confirm action passes pay type, period, context and requestPurchase together with 11
        // to RequestPurchaseAction and invokes the result. Purchases therefore go through that
        // runner rather than calling requestPurchase directly.
        ContinueButton(
            modifier = Modifier.padding(
                horizontal = 20.dp,
            ),
            product = selectedProduct,
            onConfirm = {
                RequestPurchaseAction(
                    selectedPayType,
                    period,
                    context,
                    requestPurchase,
                    11
                )()
            },
            period = period,
            selectedPayType = selectedPayType
        )

        // After navigation bar padding, the agreement text gets a fixed 84dp box, 16dp of which is
        // top padding, so the area's height does not follow the text length.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .height(84.dp)
                .padding(top = 16.dp)
                .padding(horizontal = 25.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            paymentAgreement(
                period = period,
                selectedProduct = selectedProduct,
                selectedPayType = selectedPayType,
            )
        }
    }
}

/**
 * Crossfade animates between successive loadState values. Each state it draws, including the
 * outgoing one during the fade, is passed to ComposeLambda with 5, onReload and content.
 */
@Composable
fun ProductWall(
    modifier: Modifier = Modifier,
    loadState: UiState,
    onReload: () -> Unit,
    content: @Composable (UiState) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
    ) {
        Crossfade(targetState = loadState, label = "LoadState") {
            ComposeLambda(5, onReload, content)(it)
        }
    }
}
