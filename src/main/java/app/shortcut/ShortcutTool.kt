/*
 * Compose UI for the shortcut tool's settings screen. ShortcutToolSettingPage collects flows from
 * the shortcut view model and from the appearance WidgetViewModel. It keeps a pager and the view
 * model's page state in step in both directions. It wraps ShortcutToolWidgetSetting in a modal
 * bottom sheet whose content, ShortcutBottomSheet, offers two fixed choices. The view model's
 * visibleState opens the sheet, and back press closes it. ShortcutToolWidgetSetting passes the
 * option state, a preview renderer and the insert and update callbacks on to ThemeWidgetSetting.
 */
package app.shortcut

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.SimpleSheetSelector
import app.ui.components.ThemeWidgetSetting
import app.ui.components.WidgetBitmapPreview
import androidx.compose.ui.graphics.ImageBitmap
import app.widget.store.WidgetViewModel
import app.shortcut.WidgetViewModel as ShortcutToolViewModel
import io.belvinor.android.box.data.ExploreItemData
import theme.BoxTheme
import kotlinx.coroutines.launch

/**
 * 底部弹窗：在支付宝和微信之间选择
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ShortcutBottomSheet(viewModel: ShortcutToolViewModel) {
    val state = viewModel.payChannelFlow.collectAsState()
    val list = listOf("支付宝", "微信")
    // The chosen entry goes to viewModel.onMethodSelected, which decides what it changes.
    SimpleSheetSelector(Modifier, list) {
        viewModel.onMethodSelected(it)
    }

}

/**
 * 选中项文字
 */
@Composable
internal fun ShortcutSelectedText(text: String) {
    Text(text = text, fontSize = 14.sp, color = BoxTheme.colors.selectedColor)
}


/**
 * 设置页：小组件设置内容，外面包一层可通过返回键关闭的底部弹窗
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
internal fun ShortcutToolSettingPage(
    viewModel: ShortcutToolViewModel,
    appearanceViewModel: WidgetViewModel,
    subtitle: String?,
    tips: String?,
    title: String?,
    data: List<Int>,
) {

    val commonState = appearanceViewModel
        .mergedState
        .collectAsState()
    val state = viewModel.pageStateFlow.collectAsState()
    val context = LocalContext.current
    // The pager starts at the view model's stored page and has one page per theme entry, so an
    // empty list gives zero pages.
    val pagerState = rememberPagerState(initialPage = state.value) { data.size }
    val widgetFlowState = viewModel.widgetOrderState.collectAsState()
    val widgetItem = viewModel.widgetData.collectAsState()
    val isEditState = viewModel.isEditFlow.collectAsState()
    // The stored shortcut's id: the appearance record of an update is written for it.
    val widgetIdValue = viewModel.widgetIdState.collectAsState()


    val widgetState = appearanceViewModel.baseState.collectAsState()

    // Both syncing effects run only when there are themes, so an empty pager is never scrolled.
    if (data.isNotEmpty()) {
        // Keyed on pagerState, this collector starts once and reports each new current page to
        // onPageChanged.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect {
                viewModel.onPageChanged(it)
            }
        }
        // Restarts whenever the stored page changes and scrolls to it. Together with the collector
        // above, this keeps the pager and the stored page in step: a stored page of 2 moves the
        // pager to page 2, which then reports 2 back.
        LaunchedEffect(state.value) {
            pagerState.scrollToPage(state.value)
        }
    }

    val scope = rememberCoroutineScope()
    // skipHalfExpanded makes the sheet go straight from hidden to fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    val isBottomSheetVisible = sheetState.isVisible


    // Back press is intercepted only while the sheet is visible; otherwise it reaches the activity
    // as usual.
    BackHandler(isBottomSheetVisible) {
        scope.launch {
            sheetState.hide()
        }
    }

    // Hands the sheet state to the view model once for each sheetState instance.
    LaunchedEffect(sheetState) {
        viewModel.sheetVisible(sheetState)
    }
    val sheetVisibleState = viewModel.visibleState.collectAsState()

    // Only a true value acts here, by showing the sheet; false never hides it, so closing relies
    // on back press or the sheet's own dismissal.
    LaunchedEffect(sheetVisibleState.value) {
        if (sheetVisibleState.value) {
            sheetState.show()
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            ShortcutBottomSheet(viewModel)
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = Color.White,
    ) {
        // The insert and update callbacks read the collected states from this composition. Insert
        // uses the home-screen widget id the page was opened for, and update the stored shortcut's id.
        ShortcutToolWidgetSetting(
            viewModel = viewModel,
            appearanceViewModel = appearanceViewModel,
            title = title,
            pagerState = pagerState,
            subtitle = subtitle,
            showThemes = data.isNotEmpty(),
            tips = tips,
            themeData = data,
            isEdit = isEditState.value,
            onInsert = WidgetInsertCoroutine(viewModel, context, appearanceViewModel, widgetFlowState),
            onUpdate = ShortcutRefreshCoroutine(viewModel, appearanceViewModel, widgetIdValue),
            widgetData = widgetItem.value,
        )
    }

}

/**
 * Collects option state from both view models and passes everything to ThemeWidgetSetting by
 * position, so the argument order must match its parameters.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ShortcutToolWidgetSetting(
    viewModel: ShortcutToolViewModel,
    appearanceViewModel: WidgetViewModel,
    title: String?,
    pagerState: PagerState,
    isEdit: Boolean,
    subtitle: String?,
    showThemes: Boolean,
    tips: String?,
    themeData: List<Int>,
    widgetData: ExploreItemData<*>,
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit,
) {
    val widgetId = viewModel.widgetIdFlow.collectAsState()
    val widgetSettingStateFlow = viewModel.selectedOptionFlow.collectAsState()
    val widgetStyle = viewModel.styleFlow.collectAsState()
    val widgetState = appearanceViewModel.pendingState.collectAsState()
    val isLoading = viewModel.isLoading.value

    // remember keeps a single no-op preview callback across recompositions.
    val previewCallback = remember {
        { _: Int -> }
    }
    ThemeWidgetSetting(
        null,
        title,
        pagerState,
        subtitle,
        tips,
        themeData,
        showThemes,
        isEdit,
        appearanceViewModel.mergedState.collectAsState().value || widgetData.config?.needVip == true,
        { WidgetBitmapPreview(imageBitmap = it as ImageBitmap) },
        {
            // The options block receives the latest collected values on each recomposition.
            ShortcutToolOptions(
                viewModel,
                appearanceViewModel,
                widgetState.value,
                widgetId.value,
                widgetSettingStateFlow.value,
                widgetStyle.value,
            )
        },
        widgetData,
        previewCallback,
        onInsert,
        onUpdate,
    )
}
