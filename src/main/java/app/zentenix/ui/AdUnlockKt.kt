/*
 * Draws a full-screen dark overlay with two equal-width panels: on the left a VIP benefits card,
 * or a loading view with a percentage while the state is AwardLoadingState, and on the right the
 * item's preview image, a VIP button and a skip link. AdUnlockScreen collects
 * ExploreViewModel.state and passes it to LeftPanel. RightPanel collects the same flow itself, so
 * both panels switch together. Changes of state also drive side effects: ErrorState calls
 * onContinue, and EmptyState clears the standby view model's focused item.
 */
@file:JvmName("AdUnlockKt")

package app.zentenix.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.locale.LanguageManager
import app.standby.StandbyExploreViewModel
import app.enums.AnalyticsEvents.LocalAnalyticsTracker
import app.ui.base.advancedShadow
import app.ui.vip.PurchaseVipUi
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import app.navigation.clipRoundedCorners

/**
 * The view models default to the ones scoped to the current owner, so callers that pass none share
 * the instance other screens under that owner get.
 */
@Composable
fun AdUnlockScreen(
    modifier: Modifier,
    data: ExploreItemData<*>,
    standbyViewModel: StandbyExploreViewModel = androidx.lifecycle.viewmodel.compose.viewModel(),
    exploreViewModel: ExploreViewModel = androidx.lifecycle.viewmodel.compose.viewModel(),
    onContinue: () -> Unit
) {
    // Each emission of the flow recomposes this function, and adState0 snapshots the value so the
    // effects below can use it as their key.
    val adState = exploreViewModel.state.collectAsState()
    val analyticsTracker = LocalAnalyticsTracker.current
    val adState0 = adState.value
    // Keyed on the snapshot, this effect restarts only when the state value changes, so onContinue
    // runs once per move into ErrorState, not on every recomposition.
    LaunchedEffect(adState0) {
        when (adState0) {
            is ErrorState -> onContinue()
            is EmptyState -> { standbyViewModel.focusedItem.value = null }
            else -> {}
        }
    }
    // Keyed on Unit, so nothing happens on recomposition; when this screen leaves composition the
    // ad state goes back to IdleState (EffectDisposer 0).
    DisposableEffect(Unit) {
        // ResetAd on dispose
        EffectDisposer(exploreViewModel, 0)
    }
    // The overlay darkens whatever lies below it to 85% black. The pointerInput block is attached
    // with a Unit key, so it is installed once and not restarted on recomposition.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.85f))
            .pointerInput(Unit) { ensureBuild() }
    ) {
        // --- 主内容 ---
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 80.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // --- 左侧权益介绍 ---
            LeftPanel(
                modifier = Modifier.weight(1f),
                adState = adState.value as AdUnlockState
            )
            // Both panels take weight 1f, so the 50dp gap and the 80dp side paddings come off
            // first and the rest of the width is split evenly.
            Spacer(modifier = Modifier.width(50.dp))
            // --- 右侧预览+按钮 ---
            RightPanel(
                modifier = Modifier.weight(1f),
                data = data,
                exploreViewModel = exploreViewModel
            )
        }
        // --- 关闭按钮 ---
        Image(
            painter = painterResource(id = R.drawable.ic_dialog_close),
            contentDescription = null,
            modifier = Modifier
                .clickable { app.standby.ExploreSetupAction(standbyViewModel, 1).invoke() }
                .padding(30.dp)
                .size(24.dp)
                .align(Alignment.TopEnd)
        )
    }
    // 埋点
    val context = LocalContext.current
    // Holds the last state handled below and is remembered across recompositions, so an equal
    // value seen again is skipped.
    val reportedState = remember { mutableStateOf<AdUnlockState?>(null) }
    LaunchedEffect(adState0) {
        // Reads the flow's latest value instead of the captured key. The cast means a value that
        // is not an AdUnlockState throws here.
        val current = adState.value as AdUnlockState
        // Equality uses equals, so a new object equal to the one already recorded is treated as
        // already handled.
        if (reportedState.value == current) return@LaunchedEffect
        reportedState.value = current
        when (current) {
            is AwardLoadingState -> {}
            is StandbyAd -> {}
            else -> {}
        }
    }
}
/**
 * Used by LeftPanel as the left panel while an AwardLoadingState is current. It stacks a title, a
 * flexible illustration and two text lines, centred vertically.
 */
@Composable
fun AwardLoading(
    modifier: Modifier,
    state: AwardLoadingState
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 30.dp, bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The font is read from the app's assets through the current context's AssetManager, so
        // the file must exist at that asset path.
        val context = LocalContext.current
        val customFont = FontFamily(
            Font("fonts/jxzk.ttf", context.assets)
        )
        Text(
            text = stringResource(R.string.dialog_widget_add_submit_ad_loading_title),
            style = TextStyle(
                color = Color.White,
                fontSize = 20.sp,
                fontFamily = customFont
            )
        )
        Spacer(modifier = Modifier.height(24.dp))
        // weight(1f) gives the illustration all the column height left after the texts, spacers
        // and the 30/40dp vertical padding. ContentScale.Fit then keeps the whole image visible
        // inside that space.
        Image(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            painter = painterResource(R.drawable.ill_standby_ad_loading),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(15.dp))
        // hasMoreAd picks which of two content strings is shown; the title above stays the same in
        // both cases.
        Text(
            text = stringResource(
                if (state.hasMoreAd) R.string.dialog_widget_add_submit_ad_loading_content_more
                else R.string.dialog_widget_add_submit_ad_loading_content
            ),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
            ),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The label is joined directly to progress and a percent sign, for example a progress of
        // 40 gives the label followed by "40%". No space is inserted, so any spacing has to come
        // from the string resource.
        Text(
            text = stringResource(
                R.string.dialog_widget_add_submit_ad_loading_btn_watch_Ad
            ) + state.progress + "%",
            style = TextStyle(
                color = colorResource(R.color.dialog_widget_add_submit_watch_ad),
                fontSize = 16.sp,
            ),
            textAlign = TextAlign.Center
        )
    }
}
// --- 左侧面板 ---
@Composable
fun LeftPanel(
    modifier: Modifier,
    adState: AdUnlockState
) {
    // The incoming modifier, which carries the Row weight, goes to whichever branch is drawn, so
    // the panel keeps its half of the width in both cases.
    when (adState) {
        is AwardLoadingState -> {
            AwardLoading(
                modifier = modifier,
                state = adState
            )
        }
        else -> {
            // The background is applied before the padding, so the white rounded card reaches the
            // panel edges and only the content is inset by 12dp.
            Column(
                modifier = modifier.background(Color.White, RoundedCornerShape(20.dp)).padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // 社交证明
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The two medal texts sit side by side with a 15dp gap, starting from the left
                    // edge of the card.
                    PurchaseVipUi.medalText(
                        stringResource(R.string.medal_title_2),
                        stringResource(R.string.medal_subtitle_2)
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                    PurchaseVipUi.medalText(
                        stringResource(R.string.medal_title_3),
                        stringResource(R.string.medal_subtitle_3)
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // 权益
                val str = stringResource(R.string.purchase_propaganda_1)
                // Each benefit row gets 10dp of vertical padding. Dividers sit only between rows,
                // so four rows give three dividers.
                PurchaseVipUi.iconWithDescription(
                    R.drawable.ic_play_square,
                    str,
                    modifier = Modifier.padding(vertical = 10.dp)
                )
                Divider(thickness = 1.dp, color = Color(0x1FABAEB4))
                PurchaseVipUi.iconWithDescription(
                    R.drawable.ic_crown,
                    stringResource(R.string.purchase_propaganda_2),
                    modifier = Modifier.padding(vertical = 10.dp)
                )
                Divider(thickness = 1.dp, color = Color(0x1FABAEB4))
                PurchaseVipUi.iconWithDescription(
                    R.drawable.ic_shape,
                    stringResource(R.string.purchase_propaganda_3),
                    modifier = Modifier.padding(vertical = 10.dp)
                )
                Divider(thickness = 1.dp, color = Color(0x1FABAEB4))
                PurchaseVipUi.iconWithDescription(
                    R.drawable.ic_paint_brush,
                    stringResource(R.string.purchase_propaganda_4),
                    modifier = Modifier.padding(vertical = 10.dp)
                )
                // The fifth benefit and the divider before it appear only when
                // LanguageManager.isChinese() is true. The card then has five rows and four
                // dividers.
                if (LanguageManager.isChinese()) {
                    Divider(thickness = 1.dp, color = Color(0x1FABAEB4))
                    PurchaseVipUi.iconWithDescription(
                        R.drawable.ic_guide_free_trail,
                        stringResource(R.string.purchase_propaganda_5),
                        modifier = Modifier.padding(vertical = 10.dp)
                    )
                }
            }
        }
    }
}
// --- 右侧面板 ---
@Composable
fun RightPanel(
    modifier: Modifier,
    data: ExploreItemData<*>,
    exploreViewModel: ExploreViewModel
) {
    // This scope is cancelled when RightPanel leaves composition, so work launched by
    // processAdChoice through it ends with the panel.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Collected here as well as in AdUnlockScreen, so the skip link reacts to the same state that
    // the left panel shows.
    val adState = exploreViewModel.state.collectAsState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 44.dp, bottom = 44.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        val color = Color.White
        // When config or previewImg is null, an empty string is passed as the model. weight(1f)
        // takes the free column height, and aspectRatio(1f, false) fits a square to the width
        // constraints first.
        AsyncImage(
            data.config?.previewImg ?: "",
            null,
            Modifier
                .weight(1f)
                .aspectRatio(1f, false)
                .advancedShadow(
                    color = color,
                    alpha = 0.3f,
                    cornerRadius = 20.dp,
                    blurRadius = 20f.dp,
                )
                .clipRoundedCorners(20f)
        )
        Spacer(modifier = Modifier.height(20.dp))
        // 按钮
        val text1 = stringResource(R.string.dialog_widget_add_submit_ad_btn_go_vip)
        // RoundedCornerShape(50) is a percentage, so at 52dp tall the corners have a 26dp radius
        // and the button ends are fully round.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    Modifier
                        .height(52.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    colorResource(R.color.add_widget_color_1),
                                    colorResource(R.color.add_widget_color_2)
                                )
                            ),
                            shape = RoundedCornerShape(50)
                        )
                        .clickable {
                            // Receives both the item data and the composable's context. The click
                            // is handled on the whole 52dp gradient row, not only on the icon or
                            // the text.
                            app.widget4.WidgetHelper.openPurchaseVip(
                                data = data,
                                context = context,
                            )
                        }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_widget_vip_crown_explore),
                contentDescription = null,
                modifier = Modifier.size(26.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = text1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                )
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        // While an award is loading, the skip link is swapped for a 52dp spacer. The link is then
        // not clickable, so processAdChoice cannot be started again during loading.
        if (adState.value is AwardLoadingState) {
            Spacer(modifier = Modifier.height(52.dp))
        } else {
            Text(
                modifier = Modifier.clickable {
                    // Started from the remembered coroutine scope and given the same
                    // ExploreViewModel, so any state it sets flows back into both panels through
                    // the collected state.
                    coroutineScope.processAdChoice(
                        viewModel = exploreViewModel,
                        context = context
                    )
                },
                text = "暂时跳过 >>",
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = 16.sp,
                )
            )
        }
    }
}
