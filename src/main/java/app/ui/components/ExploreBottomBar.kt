/*
 * Draws the bottom add or update button for a widget detail screen and runs the submit flow behind
 * it. The stateful SubmitWidget works out whether a reward ad applies. It wraps submitWidgetUpdate
 * in a coroutine that sets a loading flag and passes the result as onSubmit to the stateless
 * SubmitWidget, which draws the button. A click first goes through the caller's onCheck gate, and
 * then onAddClick picks between a purchase page, a permission dialog, a network toast, a reward ad
 * or a direct insert. submitWidgetUpdate then updates the widget, stores a standby binding, or
 * pins a new widget.
 */
@file:JvmName("SubmitKt")

package app.ui.components

import app.analytics.WidgetUtils
import app.client.ApiClient
import app.enums.AnalyticsEvents
import app.prefs2.AppUtils
import app.push.core.ToastUtils
import app.track.WidgetInfoProvider
import app.ui.base.advancedShadow
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper
import com.blankj.utilcode.util.TimeUtils
import ads.preloadRewardAd
import ads.showPermissionDialog
import ads.showRewardAd
import android.app.Activity
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.asFlow
import com.bradalor.birth.R
import common.Prefs
import common.pinWidget
import common.shouldCheckPermission
import config.Features
import debug.DebugConfig
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.standby.StandbyActivity
import io.belvinor.android.box.standby.StandbyId
import io.belvinor.android.box.ui.MaterialSearchActivity
import io.belvinor.android.box.ui.material.MaterialAggregateLandingActivity
import theme.BoxTheme
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import permission.permissionState
import preview.WidgetPreview
import rom.isCustomRom
import rom.isLegacyRom
import standbystate.LocalStandbyState
import standbystate.StandbyRepository
import app.user.UserLiveData
import widget.WidgetUpdater

/** The add button's bar when no reward ad is offered: the theme's accent under its white label. */
@JvmField
val composedModifier: Modifier = Modifier.composed {
    // Wrapped in composed so that BoxTheme.colors is read inside composition. The Int given to
    // RoundedCornerShape is a percent of the shorter side, so 28 on the 52dp bar gives corners of
    // about 14.6dp.
    Modifier.fillMaxWidth().height(52.dp).background(BoxTheme.colors.primary, RoundedCornerShape(28))
}

/**
 * RoundedCornerShape(50) is half of the 52dp height, so both ends come out fully round.
 */
val buttonBackground = Modifier
    .fillMaxWidth()
    .height(52.dp)
    .advancedShadow(Color.Black, 0.1f, 26.dp, 20.dp)
    .background(
        color = Color.White,
        shape = RoundedCornerShape(50)
    )


/**
 * The Spacer is added only together with the icon, so a text-only label such as the one
 * SubmitWidget passes has no leading gap.
 */
@Composable
fun IconText(modifier: Modifier, @StringRes textRes: Int, @DrawableRes iconRes: Int?) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (iconRes != null) {
            // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
            // content color.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // PlatformTextStyle(false) turns off includeFontPadding, so the label centers on its
        // glyphs inside the 52dp bar.
        Text(
            text = stringResource(textRes),
            style = TextStyle(fontSize = 16.sp, platformStyle = PlatformTextStyle(false))
        )
    }
}

/**
 * The spinner takes LocalContentColor, so it matches whatever color WidgetActionButtonForNew
 * provides around it.
 */
@Composable
fun LoadingButton(modifier: Modifier, content: @Composable () -> Unit, loading: Boolean) {
    Box(modifier) {
        Crossfade(targetState = loading, label = "Loading") { isLoading ->
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = LocalContentColor.current)
            } else {
                content()
            }
        }
    }
}


@Composable
fun SubmitWidget(
    modifier: Modifier = Modifier,
    widgetData: ExploreItemData<*>,
    isAjust: Boolean,
    isBind: Boolean,
    onCheck: (() -> Unit) -> Unit,
    onCreatePreview: suspend () -> WidgetPreview? = { null },
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit
) {
    val ctx = LocalContext.current
    // The cast throws if the provided tracker is not a WidgetInfoProvider.
    val config = AnalyticsEvents.LocalAnalyticsTracker.current as WidgetInfoProvider
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }
    // Remembered so that the flow is built only once. It also creates the shared UserLiveData
    // instance if none exists yet, and a null user maps to false.
    val vipFlow = remember {
        val liveData = UserLiveData.instance ?: UserLiveData().also { UserLiveData.instance = it }
        liveData.asFlow().map { it?.isVip == true }
    }
    // Starts as false, so until the first emission the user counts as non-VIP and showAd can
    // briefly be true.
    val user by vipFlow.collectAsState(false)
    // The reward ad applies only to a new, unbound widget for a non-VIP user, and only while the
    // daily quota allows it.
    val showAd = !isBind && shouldShowRewardAd() && !user && !isAjust
    val standby = LocalStandbyState.current
    val isLoading = loading.value
    // Keyed on every captured input, so a change rebuilds the lambda and it never submits stale
    // values. The loading holder is left out because it is one remembered object.
    val onSubmit = remember(
        scope, ctx, widgetData, isAjust, showAd, onCreatePreview, onInsert, onUpdate, standby, config
    ) {
        {
            scope.launch {
                // The flag disables the button through the clickable below. If submitWidgetUpdate
                // throws, the reset after it is not reached.
                loading.value = true
                submitWidgetUpdate(
                    ctx, widgetData, isAjust, showAd, onCreatePreview, onInsert, onUpdate, standby, config
                )
                loading.value = false
            }
            // Makes the lambda return Unit instead of the Job from launch, so it fits () -> Unit.
            Unit
        }
    }
    SubmitWidget(
        modifier = modifier,
        data = widgetData,
        loading = isLoading,
        isAjust = isAjust,
        isBind = isBind,
        isShowReward = showAd,
        onCheck = onCheck,
        onSubmit = onSubmit
    )
}

/**
 * Checks VIP status first and then a per-day quota. With nothing stored yet, lastTime is 0, which
 * is not today, and dailyCount defaults to 10, so the counter is reset to 0 and the result is
 * true. On the same day, a counter of 3 against 10 gives true and 10 against 10 gives false.
 */
fun shouldShowRewardAd(): Boolean {
    val user = UserManager.getInstance().user
    // Vip users never get the reward ad
    if (Prefs.get(false, "key_user_wechat_is_login") && AppHelper.getCurrentUser() != null &&
        ApiClient.getCredentials().token.isNotEmpty()
    ) {
        // VIP is checked only when the login pref, the current user and the token are all present.
        if (user != null && user.isVip && ApiClient.getCredentials().token.isNotEmpty() && AppHelper.getCurrentUser() != null) {
            return false
        }
    }
    val lastTime = Prefs.get(0L, "key_last_widget_add_reward_ad_time")
    val dailyCount = Prefs.get(10, "key_daily_widget_add_reward_ads_shown_count")
    // When dailyCount is 0 or less, the new-day branch is skipped and the comparison below is
    // false for any non-negative counter.
    val canShow = if (!TimeUtils.isToday(lastTime) && dailyCount > 0) {
        // A new day resets today's counter
        Prefs.put("key_widget_add_reward_ad_load_time_in_today", 0)
        true
    } else {
        Prefs.get(0, "key_widget_add_reward_ad_load_time_in_today") < dailyCount
    }
    AppUtils.logDebug(null) { "dailyCount=$dailyCount canShow=$canShow lastTime=$lastTime" }
    // The debug flag overrides only the quota and has no effect on the VIP early return.
    return canShow || DebugConfig.forceRewardAd
}

/**
 * Stateless: it draws the button and wires clicks, and it gets loading and the reward choice from
 * the caller.
 */
@Composable
fun SubmitWidget(
    modifier: Modifier,
    data: ExploreItemData<*>,
    loading: Boolean,
    isAjust: Boolean,
    isBind: Boolean,
    isShowReward: Boolean,
    onCheck: (() -> Unit) -> Unit,
    onSubmit: () -> Unit
) {
    val context = LocalContext.current
    val config = AnalyticsEvents.LocalAnalyticsTracker.current as WidgetInfoProvider
    val onStartInsert = remember(isAjust, config, onSubmit) {
        { onSubmit() }
    }
    // Preloads only while a reward ad applies, and runs again each time isShowReward becomes true.
    LaunchedEffect(isShowReward) {
        if (isShowReward) {
            preloadRewardAd(context)
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 35.dp)
            .padding(start = 20.dp, end = 20.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // onCheck receives the real add action as a callback. onAddClick runs only if the caller's
        // check calls it.
        val checkClick = remember(context, onCheck, config, onStartInsert, isBind, data, isShowReward) {
            {
                onCheck { onAddClick(context, config, onStartInsert, isBind, data, isShowReward) }
            }
        }
        // The clickable comes first in the chain and WidgetActionButtonForNew appends the
        // background, so the whole bar is tappable. Clicks are ignored while loading, which blocks
        // a second submit.
        WidgetActionButtonForNew(
            modifier = Modifier.clickable(enabled = !loading, onClick = checkClick),
            highlighted = isShowReward,
        ) {
            LoadingButton(
                modifier = Modifier,
                content = {
                    IconText(
                        Modifier,
                        if (isAjust) R.string.text_update else R.string.text_add,
                        null
                    )
                },
                loading = loading
            )
        }
    }
}

/**
 * Has three outcomes. An edit updates and refreshes the widget. A standby slot stores the new
 * widget id. Anything else pins the widget through the launcher.
 */
suspend fun submitWidgetUpdate(
    context: Context,
    data: ExploreItemData<*>,
    isAjust: Boolean,
    isShowReward: Boolean,
    onCreatePreview: suspend () -> WidgetPreview?,
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit,
    standbyId: StandbyId?,
    config: WidgetInfoProvider
) {
    // Edit path: the widget already exists, so nothing is inserted or pinned and the screen closes
    // right away.
    if (isAjust) {
        onUpdate()
        WidgetUpdater.markUpdated(data.widgetType)
        WidgetUpdater.refresh(context)
        ToastUtils.show(R.string.text_update_success)
        (DeviceUtils.findActivity(context) as Activity).finish()
        return
    }
    val widgetId = onInsert()
    // Standby path: the new widget id is stored against the slot, and pinning is skipped.
    if (standbyId != null) {
        StandbyRepository.update(standbyId, data.widgetType, widgetId)
        (DeviceUtils.findActivity(context) as Activity).finish()
        return
    }
    // An id of -1 counts as already added, without calling pinWidget.
    val added: Boolean? = if (widgetId == -1) {
        true
    } else {
        // Pages from the material flow being open changes how the widget is added
        val outsideMaterialPages = !(Features.detectMaterialPages.value() && AppLifecycle.activities.any {
            it is MaterialSearchActivity || it is MaterialAggregateLandingActivity || it is StandbyActivity
        })
        val preview = onCreatePreview()
        val restrictedRom = isCustomRom() || isLegacyRom()
        // Turns pinWidget's three callbacks into one result: true, false or null. A continuation
        // can be resumed only once, so pinWidget must call at most one of them, once.
        suspendCoroutine<Boolean?> { continuation ->
            pinWidget(
                context,
                data,
                { widgetId },
                preview,
                outsideMaterialPages,
                restrictedRom,
                { continuation.resume(true) },
                { continuation.resume(false) },
                { continuation.resume(null) }
            )
        }
    }
    // Only a confirmed add closes the screen. False or null leaves it open and shows no purchase
    // page.
    if (added == true) {
        (DeviceUtils.findActivity(context) as Activity).finish()
        val user = UserManager.getInstance().user
        val isVip = Prefs.get(false, "key_user_wechat_is_login") && AppHelper.getCurrentUser() != null &&
            ApiClient.getCredentials().token.isNotEmpty() && user != null && user.isVip &&
            ApiClient.getCredentials().token.isNotEmpty() && AppHelper.getCurrentUser() != null
        // After an insert that went through the reward-ad path, a non-VIP user is sent to the
        // purchase page with the widget's size and style.
        if (!isVip && isShowReward) {
            WidgetHelper.openPurchaseVipPage(
                context,
                bundleOf(
                    "widget_size_type" to config.getSize2(),
                    "widget_track_style" to config.getStyle2()
                )
            )
        }
    }
}


@Composable
fun WidgetActionButtonForNew(
    modifier: Modifier,
    highlighted: Boolean,
    content: @Composable () -> Unit
) {
    // Highlighted means the reward ad applies, so the bar uses the gradient. Otherwise it uses the
    // theme's accent bar.
    val background = if (highlighted)
        Modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        colorResource(R.color.add_widget_color_1),
                        colorResource(R.color.add_widget_color_2)
                    )
                ),
                shape = RoundedCornerShape(28)
            )
    else composedModifier

    val contentColor = if (highlighted) Color.White else BoxTheme.colors.white
    // The caller's modifier goes first, so its clickable covers the full background bar.
    val clickable = modifier.then(background)
    Box(clickable, contentAlignment = Alignment.Center) {
        // Content colors such as the label and the spinner come from this provider.
        CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
    }
}


/**
 * Tracks the click and then picks a route. VIP users and paid widgets insert at once. A bound
 * widget opens the purchase page. With no reward ad, it inserts directly. Otherwise it checks the
 * permission and the network before showing the ad. For example, a non-VIP user with an unpaid,
 * unbound widget, a reward ad, permission granted and the network online gets the ad, and the
 * insert starts only from its first callback.
 */
fun onAddClick(
    ctx: Context,
    config: WidgetInfoProvider,
    onStartInsert: () -> Unit,
    isBind: Boolean,
    data: ExploreItemData<*>,
    isShowReward: Boolean
) {
    WidgetUtils.trackEvent("goto_add_click", config)
    val user = UserManager.getInstance().user
    val isVip = Prefs.get(false, "key_user_wechat_is_login") && AppHelper.getCurrentUser() != null &&
        ApiClient.getCredentials().token.isNotEmpty() && user != null && user.isVip &&
        ApiClient.getCredentials().token.isNotEmpty() && AppHelper.getCurrentUser() != null
    // isPaid must be exactly true. A null config or null paymentInfo counts as unpaid.
    if (!isVip && data.config?.paymentInfo?.isPaid != true) {
        if (isBind) {
            WidgetHelper.openPurchaseVipPage(
                ctx,
                bundleOf(
                    "widget_size_type" to config.getSize2(),
                    "widget_track_style" to config.getStyle2()
                )
            )
            return
        }
        if (!isShowReward) {
            onStartInsert()
            return
        }
        // A non-zero permission state stops the flow. The dialog callback does nothing, so the
        // user has to tap again after granting.
        if (shouldCheckPermission() && permissionState(ctx) != 0) {
            showPermissionDialog(ctx) {}
            return
        }
        if (!AppHelper.isNetworkOnline(ctx)) {
            ToastUtils.show(R.string.text_error_network)
            return
        }
        // Only the first callback starts the insert. The second one does nothing, so the widget is
        // not added through that outcome.
        showRewardAd(
            ctx,
            data.widgetType,
            "",
            bundleOf(
                "widget_size_type" to config.getSize2(),
                "widget_track_style" to config.getStyle2()
            ),
            { onStartInsert() },
            {}
        )
        return
    }
    onStartInsert()
}
