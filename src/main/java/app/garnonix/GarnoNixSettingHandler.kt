/*
 * Drives the settings screen for a circle-folder widget in the large family: it holds the editing
 * state, draws a scaled preview, shows the settings controls and writes the result to the widget
 * tables. The shortcut list and the selected index are StateFlows combined into the selected
 * shortcut. The style index, the scale switch, the centre image path and the folder name are
 * further state that the preview, the controls and the save path all read. restoreSelection fills
 * this state for an existing widget, container must wrap setting so the bottom sheet state is
 * provided, and addWidget or update turns the state into a row through buildWidgetData.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.garnonix

import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import appselect.AppSelectSheet
import app.selector.rememberApplicationSelectorState as rememberAppSelectState
import coil.request.ImageRequest
import com.bradalor.birth.R
import app.ui.components.WidgetBackgroundSelector as BackgroundSetting
import app.ui.components.SolidVariant as ColorBackground
import app.ui.components.NoneVariant as DefaultBackground
import app.ui.components.Picture2 as ImageBackground
import app.ui.components.SettingItem
import app.ui.components.IntBooleanHolder as StyleItem
import app.ui.components.WidgetStyleSelector as StyleSelector
import app.ui.components.BluetoothSettingItems.SwitchSettingItem
import app.ui.components.SelectedVariant as TransparentBackground
import app.ui.components.CommonVariant as WallpaperBackground
import app.ui.components.Variant as WidgetBackground
import app.widget.dao.GarnoNixWidgetDao
import app.ui.base.advancedShadow as coloredShadow
import app.widget4.combineState
import app.folder.coroutine.FolderIconLoader as IconFiles
import coil.compose.AsyncImage as NetImage
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import io.belvinor.android.box.ui.folder.model.ShortcutData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.prefs2.AppUtils.debugLog
import app.widget.data.GarnoNixWidgetData
import app.widget.data.WidgetDraft as WidgetEntity
import app.theme.WidgetSettingHandler
import app.widget8.folderNameEditorSheet as EditNameSheet
import app.widget8.WidgetName as EditNameSheetType
import app.widget8.SheetStateHolder as FolderSheetState
import app.widget8.BoxInputRecomposer as FolderSheetType
import app.widget8.UpdateAppSelector as SelectAppSheetType
import app.widget8.ShortcutActionSelector as ShortcutActionSetting
import app.widget8.rememberFolderSheetState
import app.data.repository.WidgetRepository
import app.widget.dao.MyLocalWidgetDaoImpl
import theme.BoxTheme
import coil.transform.CircleCropTransformation as CircleTransformation
import app.widget.store.WidgetViewModel as WidgetSettingViewModel
import kotlin.time.TimeSource

/**
 * Passes the fixed type and family strings to the base handler, which supplies the widgetType,
 * widgetFamily and scope used below.
 */
class GarnoNixSettingHandler(scope: CoroutineScope) :
    WidgetSettingHandler("circle-folder", "large", scope) {
    /**
     * Holds the blocking dialog shown while loading is true; setting replaces or dismisses it, and
     * clears it when the screen leaves composition.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Data access object for this widget's own rows, taken once from the repository's database
     * when the handler is built.
     */
    val widgetDao: GarnoNixWidgetDao = WidgetRepository.getInstance().db.garnoNixWidgetDao()

    /**
     * Shortcuts in display order; the preview reads only the first 16, 25 or 27 depending on
     * style, and reorderShortcuts replaces the selected entry.
     */
    val shortcutsState = MutableStateFlow<List<ShortcutData>>(emptyList())
    /**
     * Position of the selected shortcut in shortcutsState; it is not checked against the list
     * size, so selectedShortcut yields null when it points past the end.
     */
    @JvmField
    val selectedIndexState = MutableStateFlow(0)

    /**
     * True while a load is running; each change makes setting show or dismiss the dialog.
     */
    @JvmField
    val loading = mutableStateOf(false)

    /**
     * Selected shortcut derived from both flows in scope; for example, index 3 on a two-item list
     * gives null, which hides the shortcut action row.
     */
    val selectedShortcut: StateFlow<ShortcutData?> =
        combineState(scope, shortcutsState, selectedIndexState) { shortcuts, index ->
            shortcuts.getOrNull(index)
        }

    /**
     * Chosen layout from 0 to 2: 0 is a 5-by-5 grid, 1 a 4-by-4 grid with a centre picture, and 2
     * rows of six; any other value draws no preview and saves up to 25 shortcuts.
     */
    @JvmField
    val styleIndex = mutableIntStateOf(0)
    /**
     * Saved as animatable; the switch labels it scale in style 2 and rotate otherwise.
     */
    val scaleEnabled = mutableStateOf(true)

    /**
     * Holds the centre image path, not the display name: restoreSelection loads it from
     * centerImagePath, and getFolderName feeds it back there.
     */
    @JvmField
    val folderName = mutableStateOf("")
    /**
     * Display name of the folder; null means none was set, so the UI shows the app name string and
     * the saved row gets an empty string.
     */
    @JvmField
    val folderNameState = MutableStateFlow<String?>(null)

    // Scale of the preview relative to the real widget size.
    val scale = 0.76f

    /**
     * Saves the current state as a new row, then records a local widget entry whose interval holds
     * the new id, and returns that id; the insert result is cast to Long and narrowed to Int.
     */
    override suspend fun addWidget(): Int {
        val widgetId = (widgetDao.insert(buildWidgetData()) as Long).toInt()
        val widget = WidgetEntity()
        widget.interval = widgetId
        widget.type = widgetType
        widget.family = widgetFamily
        widget.name = folderNameState.value
        (WidgetRepository.getInstance().db.myLocalWidgetDao() as MyLocalWidgetDaoImpl).insert(widget)
        return widgetId
    }

    /**
     * Wraps content in a modal bottom sheet whose state holder is provided through
     * LocalFolderSheetState, so setting and the sheet body share one holder when setting is
     * composed inside content.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun container(content: @Composable () -> Unit) {
        val viewModel = viewModel<WidgetSettingViewModel>()
        val coroutineScope = rememberCoroutineScope()
        CompositionLocalProvider(LocalFolderSheetState provides rememberFolderSheetState()) {
            val sheetState = LocalFolderSheetState.current
            // Back closes the sheet only while it is visible; otherwise the press goes on to other
            // handlers.
            BackHandler(enabled = sheetState.sheetState.isVisible) {
                coroutineScope.launch { sheetState.sheetState.hide() }
            }
            ModalBottomSheetLayout(
                sheetContent = { renderFolderSheetLayout(viewModel, sheetState) },
                sheetState = sheetState.sheetState,
            ) {
                content()
            }
        }
    }

    /**
     * Returns the style index as text, for example "2" for the row layout.
     */
    override fun getTitle(): String {
        return styleIndex.intValue.toString()
    }

    @Composable
    override fun preview() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            renderFolderPreview()
        }
    }

    /**
     * The work runs in the handler scope and may finish after the screen is drawn; the restored
     * values then recompose the preview and the controls.
     */
    override fun restoreSelection(widgetId: Int, widgetData: ExploreItemData<*>) {
        scope.launch {
            // The installed apps (and a stored widget's shortcuts) fill the shortcut list. If no row
            // exists for this id, nothing more is restored.
            LoadAppsCoroutine(this@GarnoNixSettingHandler, widgetId, widgetData).run()
            val data = widgetDao.query(widgetId) as GarnoNixWidgetData? ?: return@launch
            styleIndex.intValue = data.style
            scaleEnabled.value = data.animatable
            // The stored centre image path goes into folderName, and getFolderName reads it back
            // when saving.
            folderName.value = data.centerImagePath
            folderNameState.value = data.folderName
        }
    }

    @Composable
    override fun setting() {
        // Provided by container, so this must be composed inside container's content.
        val sheetState = LocalFolderSheetState.current
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // Opens the bottom sheet with the given type on this screen's scope.
        val showSheet: (FolderSheetType) -> Unit = { type ->
            coroutineScope.launch { ShowPickerCoroutine(sheetState, type).run() }
        }
        val viewModel = viewModel<WidgetSettingViewModel>()

        // Shows a blocking dialog while loading.
        LaunchedEffect(loading.value) {
            // An earlier dialog is dismissed first, so a rerun does not leave it open; a
            // non-cancelable one is then shown only when loading is true.
            alertDialog?.dismiss()
            alertDialog = if (loading.value) {
                AlertDialog.Builder(context).setCancelable(false).show()
            } else {
                null
            }
        }

        // The dialog is closed when this screen leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                alertDialog?.dismiss()
                alertDialog = null
            }
        }

        // The name row comes first, then the action row for the selected shortcut, which draws
        // nothing when no shortcut is selected.
        renderFolderNameSetting(showSheet)

        renderFolderSelectActionSetting(showSheet)

        // One chip per style; a chip's position in the list is the style index compared with
        // styleIndex.
        val chipModelList = listOf(
            StyleItem(R.drawable.ill_circle_folder_style_0, false),
            StyleItem(R.drawable.ill_circle_folder_style_1, false),
            StyleItem(R.drawable.ill_circle_folder_style_2, false),
        )

        // A pick is handed to FolderIndexSlider together with the count 3.
        StyleSelector(
            list = chipModelList,
            selected = styleIndex.intValue,
            onChanged = { newIndex ->
                FolderIndexSlider(this, 3).invoke(newIndex)
            },
        )

        // The upload row and the centre picture appear only for style 1, the only style whose
        // centerImagePath update keeps.
        if (styleIndex.intValue == 1) {
            SettingItem(titleRes = R.string.photo_widget_setting_upload) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = colorResource(R.color.color_cccccc),
                )
            }
            // The centre picture: its thumbnail, or the button that picks and crops one.
            FolderSettingComposable(context, this, coroutineScope).Next()
        }

        // The switch text depends on style 2, but every style writes the same scaleEnabled value.
        val styleSelected = styleIndex.intValue == 2

        SwitchSettingItem(
            icon = R.drawable.ic_bluetooth_switch,
            title = stringResource(if (styleSelected) R.string.scale_switch else R.string.rotate_switch),
            hasValue = scaleEnabled.value,
            desc = stringResource(if (styleSelected) R.string.scale_switch_desc else R.string.rotate_switch_desc),
            toggle = { checked, _ ->
                scaleEnabled.value = checked
            }
        )

        // Background choices live in the shared view model, whose baseState the preview draws.
        BackgroundSetting(
            viewModel = viewModel,
            list = emptyList()
        )
    }

    /**
     * Draws the preview card at 0.76 of 329 by 345 dp, about 250 by 262 dp with 15.2 dp corners,
     * fills it from the chosen background, then lays content over the whole card.
     */
    @Composable
    fun renderPreviewContainer(
        widgetBackground: WidgetBackground,
        content: @Composable BoxScope.() -> Unit
    ) {
        // Padding comes first, so the 20 dp bottom gap lies outside the shadowed, clipped card.
        Box(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .coloredShadow(Color.Black, 0.07f, 20.dp * scale, 20.dp * scale)
                .size(329.dp * scale, 345.dp * scale)
                .clip(RoundedCornerShape(20.dp * scale))
        ) {
            // Transparent and wallpaper backgrounds draw nothing, leaving the card empty beneath
            // the icons.
            when (widgetBackground) {
                is DefaultBackground -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.circle_folder_default_bg))
                    )
                }

                is ImageBackground -> {
                    // Image backgrounds are cropped to fill the card.
                    NetImage(widgetBackground.path, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                }

                is ColorBackground -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(widgetBackground.value))
                    )
                }

                is TransparentBackground -> Unit

                is WallpaperBackground -> Unit
            }
            // Content gets its own full-size box, so callers can align within the whole card.
            Box(modifier = Modifier.fillMaxSize()) {
                content()
            }
        }
    }

    /**
     * Loads the shortcut icon cropped to a circle. The selected one gets a border of 4 dp times
     * 0.76, about 3 dp, in the theme's primary colour, added after the caller's size and click
     * modifiers; a null shortcut passes null as the image data.
     */
    @Composable
    fun renderCircleIcon(
        modifier: Modifier, data: ShortcutData?,
        borderBlackOverride: Boolean
    ) {
        val request = ImageRequest.Builder(LocalContext.current)
            .data(data?.icon?.source)
            .transformations(CircleTransformation())
            .build()
        val border = if (borderBlackOverride) {
            Modifier.border(4.dp * scale, BoxTheme.colors.primary, CircleShape)
        } else {
            Modifier
        }
        NetImage(request, null, modifier.then(border), contentScale = ContentScale.FillBounds)
    }

    /**
     * Shows the current name and opens the name sheet seeded with it, or with the app name string
     * while none is set.
     */
    @Composable
    fun renderFolderNameSetting(showSheet: (FolderSheetType) -> Unit) {
        val context = LocalContext.current
        val folderNameValue = folderNameState.collectAsState()
        renderFolderNameEditor(
            folderNameValue = folderNameValue.value,
            onClick = {
                showSheet(
                    EditNameSheetType(
                        folderNameValue.value ?: context.getString(com.qq.e.R.string.app_name)
                    )
                )
            }
        )
    }

    /**
     * Draws one clickable 50 dp row with an edit icon, a title, a right-aligned name cut to one
     * line and an arrow, with a 38 dp banner image laid over its top-left corner by the enclosing
     * Box.
     */
    @Composable
    fun renderFolderNameEditor(
        modifier: Modifier = Modifier,
        folderNameValue: String?,
        onClick: () -> Unit
    ) {
        Box(modifier = modifier) {
            // clickable comes before background and padding, so the whole row, padding included,
            // takes the tap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable { onClick() }
                    .coloredShadow(Color.Black, 0.07f, 12.dp, 20.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_edit),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified,
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = stringResource(R.string.folder_setting_title_edit_name),
                    style = TextStyle(color = BoxTheme.colors.textPrimary, fontSize = 14.sp)
                )
                // Weight 1 gives the name the space left between the title and the arrow, so a
                // long name ends in an ellipsis rather than pushing the arrow out.
                Text(
                    text = folderNameValue ?: stringResource(com.qq.e.R.string.app_name),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 5.dp),
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(color = colorResource(R.color.color_cccccc), fontSize = 13.sp)
                )

                Spacer(modifier = Modifier.width(5.dp))

                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(R.color.color_cccccc),
                )
            }
            // Drawn after the row, so it sits on top of it.
            Image(
                painter = painterResource(R.drawable.ic_vip_banner),
                contentDescription = null,
                modifier = Modifier.size(38.dp)
            )
        }
    }

    /**
     * Picks the grid for the current style, passes it the collected shortcuts, selection and
     * background, and routes taps to setSelectedIndex; a style outside 0 to 2 draws nothing.
     */
    @Composable
    fun renderFolderPreview() {
        val viewModel = viewModel<WidgetSettingViewModel>()
        val shortcuts by shortcutsState.collectAsState()
        val selectIndex by selectedIndexState.collectAsState()
        val background by viewModel.baseState.collectAsState()
        when (styleIndex.intValue) {
            0 -> {
                renderStyle0(shortcuts, background, selectIndex, onSelected = { setSelectedIndex(it) })
            }

            1 -> {
                renderStyle1(shortcuts, background, selectIndex, onSelected = { setSelectedIndex(it) })
            }

            2 -> {
                renderStyle2(shortcuts, background, selectIndex, onSelected = { setSelectedIndex(it) })
            }
        }
    }

    @Composable
    fun renderFolderSelectActionSetting(showSheet: (FolderSheetType) -> Unit) {
        // Returns early and draws nothing while no shortcut is selected.
        val shortcutData = selectedShortcut.collectAsState().value ?: return
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        ShortcutActionSetting(
            Modifier.fillMaxWidth(),
            shortcutData,
            { showSheet(SelectAppSheetType) },
            {
                // The reset runs in this composable's scope through reorderShortcuts, which puts
                // the reset copy in place of the selected entry.
                coroutineScope.launch {
                    reorderShortcuts { shortcut -> shortcut.resetIcon(context) }
                }
            }
        )
    }

    /**
     * Lays the first 25 shortcuts in rows of five; each icon's list index is row times 5 plus
     * column, so row 2, column 3 gives 13, which is compared with selectIndex to decide the
     * border.
     */
    @Composable
    fun renderStyle0(
        shortcuts: List<ShortcutData>,
        widgetBackground: WidgetBackground,
        selectIndex: Int,
        onSelected: (Int) -> Unit,
    ) {
        renderPreviewContainer(widgetBackground) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                shortcuts.take(25).chunked(5).forEachIndexed { row, items ->
                    Row {
                        items.forEachIndexed { column, data ->
                            val index = row * 5 + column
                            renderCircleIcon(
                                modifier = Modifier
                                    .size(44.dp * scale)
                                    .clickable { onSelected(index) },
                                data = data,
                                borderBlackOverride = selectIndex == index
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as renderStyle0, but with at most 16 shortcuts in rows of four at 56 dp scaled, so row
     * 3, column 0 is index 12.
     */
    @Composable
    fun renderStyle1(
        shortcuts: List<ShortcutData>,
        widgetBackground: WidgetBackground,
        selectIndex: Int,
        onSelected: (Int) -> Unit,
    ) {
        renderPreviewContainer(widgetBackground) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                shortcuts.take(16).chunked(4).forEachIndexed { row, items ->
                    Row {
                        items.forEachIndexed { column, data ->
                            val index = row * 4 + column
                            renderCircleIcon(
                                modifier = Modifier
                                    .size(56.dp * scale)
                                    .clickable { onSelected(index) },
                                data = data,
                                borderBlackOverride = selectIndex == index
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes up to 27 shortcuts in rows of six, giving four full rows and a last row of three; row
     * 4, column 2 is index 26.
     */
    @Composable
    fun renderStyle2(
        shortcuts: List<ShortcutData>,
        widgetBackground: WidgetBackground,
        selectIndex: Int,
        onSelected: (Int) -> Unit,
    ) {
        renderPreviewContainer(widgetBackground) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                shortcuts.take(27).chunked(6).forEachIndexed { row, items ->
                    Row {
                        items.forEachIndexed { column, data ->
                            val index = row * 6 + column
                            renderCircleIcon(
                                modifier = Modifier
                                    .size(40.dp * scale)
                                    .clickable { onSelected(index) },
                                data = data,
                                borderBlackOverride = selectIndex == index
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses the sheet body from the holder's type: the app picker, the name editor, or a 1 dp
     * spacer for any other type.
     */
    @Composable
    fun renderFolderSheetLayout(viewModel: WidgetSettingViewModel, sheetState: FolderSheetState) {
        val coroutineScope = rememberCoroutineScope()
        val appSelectState = rememberAppSelectState()
        // Hides the sheet first and runs the follow-up only after hide returns, so the change
        // lands once the sheet has closed.
        val hideSheet: (suspend () -> Unit) -> Unit = { onHidden ->
            coroutineScope.launch {
                sheetState.sheetState.hide()
                onHidden()
            }
        }
        when (val type = sheetState.type) {
            is SelectAppSheetType -> {
                // A picked app replaces the selected shortcut.
                AppSelectSheet(
                    state = appSelectState,
                    onSelect = { shortcut: ShortcutData ->
                        hideSheet { reorderShortcuts { shortcut } }
                    },
                    sheetState = sheetState.sheetState
                )
            }

            is EditNameSheetType -> {
                // A confirmed name, even an empty one, becomes folderNameState; update later saves
                // an empty name as null.
                EditNameSheet(Modifier, type.value) { name: String ->
                    hideSheet { folderNameState.value = name }
                }
            }

            else -> {
                Spacer(modifier = Modifier.height(1.dp))
            }
        }
    }

    // Replaces the selected shortcut with the result of transform.
    suspend fun reorderShortcuts(transform: suspend (ShortcutData) -> ShortcutData) {
        // Works on a copy and publishes it whole; the selected index must lie inside the list,
        // because an empty list or a stale index makes the lookup throw.
        val mutable = shortcutsState.value.toMutableList()
        val selectIndex = selectedIndexState.value
        mutable[selectIndex] = transform(mutable[selectIndex])
        // If transform returns an equal shortcut, the new list equals the old one and the
        // StateFlow emits nothing.
        shortcutsState.update { mutable }
    }

    /**
     * Returns the centre image path held in folderName.
     */
    fun getFolderName(): String {
        return folderName.value
    }

    /**
     * Builds a row with id 0 from the current state, timing the work and logging how long it took.
     */
    suspend fun buildWidgetData(): GarnoNixWidgetData {
        val timeMark = TimeSource.Monotonic.markNow()
        // Each style shows a different number of shortcuts.
        val maxCount = when (styleIndex.intValue) {
            1 -> 16
            2 -> 27
            else -> 25
        }
        // For example, 30 shortcuts in style 1 keep the first 16, and a list shorter than the cap
        // is kept whole.
        val shortcuts = shortcutsState.value.take(maxCount)
        // Icons are written to files, then half-size copies are made.
        val iconFiles = shortcuts.map { it.icon }.map { IconFiles.getIcon(it) }
        val smallIconFiles = iconFiles.map { IconFiles.transformFile(it, 0.5f) }
        // All three lists are mapped one-to-one from the same shortcuts, and the loop pairs their
        // entries by position.
        val count = minOf(shortcuts.size, iconFiles.size, smallIconFiles.size)
        val widgetShortcuts = ArrayList<FolderWidgetShortcutData>(count)
        for (i in 0 until count) {
            val data = shortcuts[i]
            widgetShortcuts.add(
                FolderWidgetShortcutData(
                    data.appPackage,
                    data.name,
                    iconFiles[i].path,
                    smallIconFiles[i].path,
                    data.icon.isRaw
                )
            )
        }
        // A null folderName is saved as an empty string, and centerImagePath is kept for every
        // style here; update narrows it.
        val widgetData = GarnoNixWidgetData(
            id = 0,
            style = styleIndex.intValue,
            shortcuts = widgetShortcuts,
            animatable = scaleEnabled.value,
            centerImagePath = getFolderName(),
            folderName = folderNameState.value ?: ""
        )
        val elapsed = timeMark.elapsedNow()
        debugLog(null) { "buildWidgetData took $elapsed" }
        return widgetData
    }

    /** [addWidget] under the name its decompiled frame FolderAwaitCoroutine re-enters. */
    suspend fun awaitFolderState() = addWidget()

    /** [buildWidgetData] under the name its decompiled frame FolderListLoader re-enters. */
    suspend fun loadFolders() = buildWidgetData()

    /**
     * Sets the selection without a bounds check; selectedShortcut becomes null for an index past
     * the end of the list.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndexState.update { index }
    }

    /** [setSelectedIndex] under the name FolderIndexSlider calls. */
    fun setStyleIndex(index: Int) = setSelectedIndex(index)

    /**
     * Rebuilds the row from the current state with the given id, dropping the centre image path
     * unless the style is 1. It then updates the local entry's name, passing an empty name as
     * null, and returns widgetId unchanged.
     */
    override suspend fun update(widgetId: Int): Int {
        val db = WidgetRepository.getInstance().db
        val data = buildWidgetData().copy(
            id = widgetId,
            style = styleIndex.intValue,
            animatable = scaleEnabled.value,
            centerImagePath = if (styleIndex.intValue == 1) getFolderName() else ""
        )
        widgetDao.update(data)
        (db.myLocalWidgetDao() as MyLocalWidgetDaoImpl).updateName(widgetId, widgetType, folderNameState.value?.takeIf { it.isNotEmpty() })
        return widgetId
    }
}
