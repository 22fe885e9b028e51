/*
 * Builds the settings screen for the sign widget from an ExploreWidgetViewModel. Each view-model
 * flow is collected into Compose state, and a pager over styleData is kept in step with the view
 * model's page. The values and callbacks are handed to SignWidgetSetting, which puts a bitmap
 * preview and a SignEditBox inside widgetSetting. Edits from the user go back through view-model
 * methods, and the screen recomposes when those flows emit.
 */
package app.sign.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.bradalor.birth.R

import io.belvinor.android.box.data.ExploreItemData

import app.ui.components.TargetDayItem
import app.ui.components.WidgetTitleItem
import app.ui.components.widgetSetting
import app.ui.components.WidgetBitmapPreview
import androidx.compose.ui.graphics.ImageBitmap

import com.blankj.utilcode.util.TimeUtils as TimeUtil

import app.widget3.ExploreWidgetViewModel

/**
 * Sign widget settings page: title and target-day inputs, followed by the widget
 * preview and editor from [SignWidgetSetting].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SignSettingPage(viewModel: ExploreWidgetViewModel, styleData: List<*>) {
    // Captured here because invokeOnShowRepeatDay needs a Context, and it cannot be read inside
    // the non-composable callback.
    val ctx = LocalContext.current
    // Each emission recomposes the page. The local names do not match their later roles: mSigned
    // feeds targetDay, mRepeat feeds signedCount, needUpdate feeds signedTotal and mListData is
    // the page index.
    val mTitle by viewModel.titleRef.collectAsState()
    val mPosition by viewModel.positionRef.collectAsState()
    val mRepeat by viewModel.indexRef.collectAsState()
    val mSigned by viewModel.sizeRef.collectAsState()
    val mData by viewModel.widgetDataRef.collectAsState()
    val mState by viewModel.widgetStateFlow.collectAsState()
    val mExpired by viewModel.timestampRef.collectAsState()
    val needUpdate by viewModel.rowIdRef.collectAsState()
    val mListData by viewModel.countRef.collectAsState()
    // initialPage is used only when the state is first created, and later page changes arrive
    // through the effect below. The pageCount lambda reads styleData.size, so three styles give
    // pages 0 to 2.
    val pagerState = rememberPagerState(initialPage = mListData, pageCount = { styleData.size })
    // With an empty styleData neither effect is launched, so the pager is neither observed nor
    // scrolled.
    if (styleData.isNotEmpty()) {
        // Keep the selected page and the view model's page in sync in both directions.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { viewModel.syncPage(it) }
        }
        // Keyed on mListData, so it runs again each time the view model publishes a different page
        // index.
        LaunchedEffect(mListData) {
            pagerState.scrollToPage(mListData)
        }
    }
    // Read once per composition through value rather than collected as a flow.
    val mRunning = viewModel.isRunningState.value

    WidgetTitleItem(
        enabled = mRunning,
        editTitle = stringResource(R.string.title_name),
        specialText = stringResource(R.string.input_title_name),
        title = if (mState) mTitle else stringResource(R.string.keep_exercising),
        maxLength = 16,
        onTitleChange = { viewModel.handleTitleChange(it) },
        onUpdateTitle = { viewModel.invokeOnUpdateTitle() },
    )
    // onSetTargetDay passes the chosen value along with the current repeat mode and mRepeat, so
    // the view model gets the whole context in one call.
    TargetDayItem(
        repeat = mSigned,
        editTitle = stringResource(R.string.target_day_setting),
        notSetText = stringResource(R.string.target_day_setting),
        enable = viewModel.isEnabledState.value,
        onSetTargetDay = { viewModel.invokeOnShowRepeatDay(ctx, it, mPosition, mRepeat) },
        onUpdate = { viewModel.handleEditTarget() },
    )
    // signed is true only when the mExpired timestamp falls on today. A null title becomes an
    // empty string. needVip is true only when config exists and its needVip flag is true.
    SignWidgetSetting(
        widgetData = mData,
        signed = TimeUtil.isToday(mExpired),
        widgetTitle = mTitle.orEmpty(),
        targetDay = mSigned,
        signedCount = mRepeat,
        signedTotal = needUpdate,
        pagerState = pagerState,
        onSignedChange = { viewModel.handleSignedChange(it) },
        repeatMode = mPosition,
        onRepeatModeChange = { viewModel.handleRepeatModeChange(it) },
        styleData = styleData,
        customTitle = mState,
        needVip = mData.config?.needVip == true,
        onEditTitle = { viewModel.invokeOnEditTitle() },
        onEditTarget = { viewModel.invokeOnEditTarget() },
        onSigned = { viewModel.invokeOnGoSign() },
        onInsert = { viewModel.pageCountSuspend() },
        onUpdate = { viewModel.updateSuspend() },
    )
}

/**
 * Stateless wrapper that forwards every value and callback. The caller owns all state, including
 * the pager.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SignWidgetSetting(
    modifier: Modifier = Modifier,
    widgetData: ExploreItemData<*>,
    signed: Boolean,
    widgetTitle: String,
    targetDay: Int,
    signedCount: Int,
    signedTotal: Int,
    pagerState: PagerState,
    onSignedChange: (Int) -> Unit,
    repeatMode: Int,
    onRepeatModeChange: (Int) -> Unit,
    styleData: List<*>,
    customTitle: Boolean,
    needVip: Boolean,
    onEditTitle: () -> Unit,
    onEditTarget: () -> Unit,
    onSigned: () -> Unit,
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit,
) {
    // The preview lambda casts its argument to ImageBitmap, so widgetSetting must supply an
    // ImageBitmap there, or the cast throws a ClassCastException.
    widgetSetting(
        modifier = modifier.fillMaxSize(),
        widgetData = widgetData,
        pagerState = pagerState,
        themeData = styleData,
        needVip = needVip,
        isEdit = customTitle,
        preview = { WidgetBitmapPreview(imageBitmap = it as ImageBitmap) },
        setting = {
            SignEditBox(
                onEditTitle = onEditTitle,
                widgetTitle = widgetTitle,
                targetDay = targetDay,
                onEditTarget = onEditTarget,
                signedCount = signedCount,
                onSignedChange = onSignedChange,
                customTitle = customTitle,
                signed = signed,
                signedTotal = signedTotal,
                onSigned = onSigned,
                repeatMode = repeatMode,
                onRepeatModeChange = onRepeatModeChange,
            )
        },
        onInsert = onInsert,
        onUpdate = onUpdate,
    )
}
