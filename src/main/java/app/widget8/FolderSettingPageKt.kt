/*
 * Builds the folder widget settings page: a modal bottom sheet wraps a settings screen made of a
 * preview header, setting rows and a submit button. Rows that need more input pass a sheet content
 * value up through a callback, and the page launches a coroutine that opens the sheet with it. The
 * folder view model's state flows drive each row and the preview. The widget view model's merged
 * state goes to the preview and to the submit button's bind flag.
 */
@file:JvmName("FolderSettingPageKt")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.widget8

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.widget.store.WidgetViewModel

import com.bradalor.birth.R

import app.ui.components.SettingItem
import app.ui.components.SubmitWidget
import app.ui.components.WidgetSettingScaffold

import app.folder.coroutine.FolderWidgetViewModel

import source.ApplicationComparator

import kotlinx.coroutines.launch
import app.garnonix.ShowPickerCoroutine
import app.widget8.BoxInputRecomposer as SheetContent
import io.belvinor.android.box.ui.folder.model.ShortcutData
import source.isValid

/**
 * One sheet holder is shared by the sheet content, the back handler and the picker coroutine, so
 * all three see the same visibility.
 */
@Composable
@JvmName("folderSettingPage")
fun FolderSettingPage(
    folderViewModel: FolderWidgetViewModel, appearanceViewModel: WidgetViewModel
) {
    val coroutineScope = rememberCoroutineScope()
    val sheetHolder = rememberFolderSheetState()
    // The handler is enabled only while the sheet is visible, so at other times back presses fall
    // through to the default handling.
    BackHandler(sheetHolder.sheetState.isVisible) {
        if (sheetHolder.sheetState.isVisible)
            // hide() suspends while the sheet animates, so it must run in a coroutine.
            coroutineScope.launch {
                sheetHolder.sheetState.hide()
            }
    }
    ModalBottomSheetLayout(
        sheetContent = {
            FolderSheetLayout(folderViewModel, appearanceViewModel, sheetHolder)
        },
        sheetState = sheetHolder.sheetState,
        sheetBackgroundColor = Color.White,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    ) {
        FolderSettingScreen(folderViewModel, appearanceViewModel) { content ->
            coroutineScope.launch {
                // Each request builds a new ShowPickerCoroutine from the shared holder and the
                // chosen content. It runs in the remembered scope, which is cancelled when the
                // page leaves composition.
                ShowPickerCoroutine(sheetHolder, content).run()
            }
        }
    }
}

@Composable
@JvmName("folderSettingScreen")
fun FolderSettingScreen(
    viewModel: FolderWidgetViewModel, widgetVM: WidgetViewModel, selectCallback: (SheetContent) -> Unit
) {
    WidgetSettingScaffold(
        modifier = Modifier.fillMaxSize(),
        header = { FolderPreview(viewModel, widgetVM) },
        {},
        columnContent = {
            Column {
                // The call order here is the on-screen order of the setting rows.
                FolderNameSetting(viewModel, selectCallback)
                FolderCountSetting(viewModel)
                FolderSelectActionSetting(viewModel, selectCallback)
                FolderSelectRadiusSetting(viewModel)
            }
        },
        bottomContent = { FolderSubmitButton(viewModel, widgetVM) }
    )
}

@Composable
private fun FolderSelectActionSetting(viewModel: FolderWidgetViewModel, action: (SheetContent) -> Unit) {
    // Nothing is drawn unless the current paged item is a ShortcutData; a null value or another
    // type returns early.
    val shortcut = viewModel.pagedShortcuts.collectAsState().value as? ShortcutData ?: return
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    ShortcutActionSelector(
        modifier = Modifier.fillMaxWidth(),
        data = shortcut,
        onSelectApplication = { action(UpdateAppSelector) },
        onUploadImage = {
            scope.launch {
                // requestShortcutAuth suspends and needs a Context, so it is launched in this
                // composable's scope with the current context.
                viewModel.requestShortcutAuth(ctx)
            }
        }
    )
}

@Composable
private fun FolderNameSetting(
    viewModel: FolderWidgetViewModel, selectCallback: (SheetContent) -> Unit
) {
    val name by viewModel.titleState.collectAsState()
    // The edit request carries the name read at the last recomposition. The sheet therefore opens
    // with the value currently shown.
    folderNameEditor(
        name = name,
        onRequestEdit = { selectCallback(WidgetName(name)) }
    )
}

@Composable
private fun FolderCountSetting(viewModel: FolderWidgetViewModel) {
    // The size is display-only here; this row offers no way to change it.
    val sz = viewModel.sizeState.collectAsState()
    SettingItem(
        titleRes = R.string.folder_setting_title_count,
        valueContent = {
            Text(
                text = sz.value.toString(),
                color = Color.Black,
                fontSize = 16.sp,
            )
        },
    )
}

@Composable
private fun FolderSelectRadiusSetting(viewModel: FolderWidgetViewModel) {
    val shortcut by viewModel.pagedShortcuts.collectAsState()
    val radiusLevel by viewModel.rowCountState.collectAsState()
    // Both flows are collected before the early return, so this row recomposes when the shortcut
    // or the level changes.
    val current = shortcut as? ShortcutData ?: return
    val icon = current.icon
    // Only icons that support rounded corners get the radius selector
    if (icon == null || !icon.isValid()) return
    // The allowed levels depend on the widget size, and each change goes straight to
    // changeRadiusLevel.
    RadiusSelector(
        modifier = Modifier.fillMaxWidth(),
        range = if (viewModel.widgetData.isSmallWidget) ApplicationComparator.smallRadiusLevels else ApplicationComparator.largeRadiusLevels,
        radius = radiusLevel,
        onChanged = viewModel::changeRadiusLevel
    )
}

@Composable
private fun FolderPreview(viewModel: FolderWidgetViewModel, widgetVM: WidgetViewModel) {
    val shortcuts = viewModel.shortcutsState.collectAsState()
    val data = viewModel.pagedItems.collectAsState()
    val index = viewModel.pageIndexState.collectAsState()
    val appearance = widgetVM.mergedState.collectAsState()
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // Clicking an item in the preview calls selectShortcut, which drives the shortcut shown by
        // the action and radius rows.
        ExploreShortcutScreen(
            shortcuts = shortcuts.value,
            itemData = data.value,
            index = index.value,
            appearance = appearance.value,
            onItemClick = viewModel::selectShortcut
        )
    }
}

@Composable
private fun FolderSubmitButton(
    viewModel: FolderWidgetViewModel, widgetVM: WidgetViewModel
) {
    val vip = widgetVM.mergedState.collectAsState()
    val config = viewModel.widgetData
    // A non-negative widget id selects the update path (onUpdate); a negative id means a new
    // widget, handled by onInsert.
    val isUpdate = viewModel.widgetId >= 0
    // If config is null, the needVip check is false, so only the merged state can set the flag.
    val isVip = vip.value || viewModel.widgetData.config?.needVip == true
    // onCheck calls next() at once, adding no extra check before insert or update.
    SubmitWidget(
        widgetData = config,
        isAjust = isUpdate,
        isBind = isVip,
        onCheck = { next -> next() },
        onInsert = {
            fetchAndProcess(viewModel, widgetVM)
        },
        onUpdate = {
            updateAndRecord(viewModel, widgetVM)
        },
    )
}
