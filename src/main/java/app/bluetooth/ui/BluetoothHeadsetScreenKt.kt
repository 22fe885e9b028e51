/*
 * Composes the Bluetooth headset screen from a BluetoothHeadsetViewModel and caller-supplied
 * callbacks. BluetoothHeadsetRoute collects several view-model flows and reads the page-state
 * flags to decide which of five dialogs are visible. It then hosts a NavHost whose start route and
 * graph come from BluetoothNavGraphBuilder. BluetoothHeadsetScreen receives setting and trail
 * states that are already collected, derives display values such as the theme label, and passes
 * everything to BluetoothHeadsetContent. Both functions wrap callbacks in remember, so each
 * instance survives recomposition until one of its keys changes.
 */
@file:JvmName("BluetoothHeadsetScreenKt")

package app.bluetooth.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.bradalor.birth.R
import app.birth.action.ActionHandler
import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.context.ContextActionRunner
import app.bluetooth.SwitchLambda as GuideStateCallback
import app.bluetooth.ui.HeadsetActionHandler as ViewModelFactoryProvider
import app.debug2.DispatchingLambda
import app.album.publish.LazyConstantProvider
import app.accessibility.ActionRunner
import app.bluetooth2.GifWindowThemes
import app.bluetooth.ui.DialogActionHandler as CountDownTitleLambda

/**
 * Every collectAsStateWithLifecycle call below collects only while the lifecycle is at least
 * STARTED, so each State keeps its last value while the screen is stopped.
 */
@Composable
@JvmName("bluetoothHeadsetRoute")
fun BluetoothHeadsetRoute(
    modifier: Modifier,
    viewModel: BluetoothHeadsetViewModel,
    getBoundedDeviceList: (Array<String?>?) -> Unit,
    onIntentToWidgetPage: () -> Unit,
    onAdvancedSettingClick: () -> Unit,
    onRefreshBluetoothDevice: () -> Unit,
    checkBluetoothPermission: (BooleanArray?) -> Unit,
    checkSettingCanDrawOverlays: (BooleanArray?) -> Unit
) {
    // The remembered controller is used only by the NavHost at the end, so back-stack state lasts
    // across recompositions.
    val navController = rememberNavController()
    // Each collected State is read through .value inside composition, so a new emission recomposes
    // whatever read it.
    val bluetoothUiState = viewModel.uiStateAlias.collectAsStateWithLifecycle()
    val contentState = viewModel.contentStateAlias.collectAsStateWithLifecycle()
    val dialogState = viewModel.pageStateAlias.collectAsStateWithLifecycle()
    val guideState = viewModel.guideHolder.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Feeds BluetoothNavGraphBuilder.startRoute below to choose the NavHost start destination.
    val startDestinationState = viewModel.guideOptions.collectAsStateWithLifecycle()

    val showBluetoothDeviceDialog = dialogState.value.showDeviceSelectDialog
    val pairedDevices = bluetoothUiState.value.pairedDevices
    // remember stores the GuideStateCallback object itself, and ::invoke adapts it to (Any) ->
    // Unit. guideState is a State holder whose identity stays fixed, so in practice the object is
    // recreated only when viewModel changes.
    val onDeviceSelect: (Any) -> Unit = remember(guideState, viewModel) { GuideStateCallback(4, viewModel, guideState) }::invoke
    // Method references are remembered per viewModel so the dialog gets the same callback instance
    // on every recomposition.
    val onDismissDeviceSelect = remember(viewModel) { viewModel::hideSettingsPanel }
    // Null when no device is selected, because of the safe call on selectedBluetoothDevice.
    val selectedDevice = bluetoothUiState.value.selectedBluetoothDevice?.address
    BluetoothDeviceSelectDialog(
        showBluetoothDeviceDialog,
        pairedDevices,
        onDeviceSelect,
        onRefreshBluetoothDevice,
        onDismissDeviceSelect,
        selectedDevice
    )

    // This dialog shows only while showUploadMediaDialog is true, and dismissing it calls
    // hideDevicePanel.
    val showUploadDialog = dialogState.value.showUploadMediaDialog
    val onDismissUpload = remember(viewModel) { viewModel::hideDevicePanel }
    val audioSelect = remember(viewModel) { viewModel::updateAudio }
    // ViewModelFactoryProvider is also built at the matching-confirm and rematching callbacks with
    // the same context and viewModel; only the trailing argument differs among the three.
    val imageSelect = remember(context, viewModel) { ViewModelFactoryProvider(context, viewModel, 1) }
    UploadAudioDialog(showUploadDialog, audioSelect, imageSelect, onDismissUpload)

    val showPhotoImportDialog = dialogState.value.showImportWindowDialog
    val title = stringResource(R.string.audio_photo_import_dialog_title)
    val hint = stringResource(R.string.audio_photo_import_dialog_title)
    // CountDownTitleLambda is also built for theme selection with arguments in the order
    // viewModel, context, so the two call sites may use different constructors.
    val onConfirmExport = remember(context, viewModel) { CountDownTitleLambda(context, viewModel, 0) }
    val onDismiss = remember(viewModel) { viewModel::showDialog }
    // The callbacks are passed by name, while the flag, title and hint are passed by position.
    CustomTextFieldDialog(showPhotoImportDialog, title, hint, onDismissRequest = onDismiss, onDeviceNameConfirmClick = onConfirmExport)

    val showCustomDeviceNameDialog = dialogState.value.showCustomDeviceNameDialog
    val deviceName = stringResource(R.string.bluetooth_headset_custom_name)
    val placeholder = stringResource(R.string.bluetooth_headset_custom_name_hint)
    val onDismissCustomName = remember(viewModel) { viewModel::hideBluetoothSheet }
    val onSaveCustomName = remember(viewModel) { DispatchingLambda(viewModel, 8) }
    CustomTextFieldDialog(showCustomDeviceNameDialog, deviceName, placeholder, onDismissRequest = onDismissCustomName, onDeviceNameConfirmClick = onSaveCustomName)

    val showThemeSelectDialog = dialogState.value.showThemeSelectDialog
    // Rebuilt on every recomposition, keeping only the first component of each theme entry for
    // display.
    val themes = GifWindowThemes.themes.map { it.first }
    val onDismissThemeSelect = remember(viewModel) { viewModel::dismissThemeSelectDialog }
    val theme = bluetoothUiState.value.theme
    val onThemePreview = remember(context) { ActionHandler(context, 6) }
    val onThemeSelect = remember(viewModel, context) { CountDownTitleLambda(viewModel, context) }
    BluetoothThemeSelectDialog(showThemeSelectDialog, theme, themes, onThemePreview, onThemeSelect, onDismissThemeSelect)

    val showMatchingDialog = dialogState.value.showMatchingDialog
    // Read straight from viewModel.dialogState instead of through a lifecycle-collected State like
    // the values above.
    val connectedAddress = viewModel.dialogState.value.address
    val connectedName = viewModel.dialogState.value.name
    // With no keys this lambda is created once for the composition, and each call builds a fresh
    // LazyConstantProvider and invokes it.
    val systemAlertDialogSettings = remember<() -> Unit> { { LazyConstantProvider(17).invoke() } }
    val onMatchingConfirm = remember(context, viewModel) { ViewModelFactoryProvider(context, viewModel, 2) }
    MatchingBluetoothDialog(showMatchingDialog, systemAlertDialogSettings, connectedAddress, connectedName, onMatchingConfirm)

    val onRematching = remember(context, viewModel) { ViewModelFactoryProvider(context, viewModel, 3) }
    // Recomputed on every recomposition from the latest guide options.
    val startDestination = BluetoothNavGraphBuilder.startRoute(startDestinationState.value)
    // A change in any key yields a new builder lambda, which hands NavHost a new graph. Callers
    // that pass fresh lambda instances on every recomposition therefore cause the graph to be
    // rebuilt each time.
    val navGraphBuilder = remember(
        guideState,
        context,
        viewModel,
        checkBluetoothPermission,
        lifecycleOwner,
        getBoundedDeviceList,
        checkSettingCanDrawOverlays,
        bluetoothUiState,
        contentState,
        onIntentToWidgetPage,
        onAdvancedSettingClick,
        onRematching
    ) {
        // The navigation graph is always built with the plain Modifier, not the passed one.
        BluetoothNavGraphBuilder(
            context,
            viewModel,
            guideState,
            checkBluetoothPermission,
            lifecycleOwner,
            getBoundedDeviceList,
            checkSettingCanDrawOverlays,
            Modifier,
            onIntentToWidgetPage,
            onAdvancedSettingClick,
            onRematching,
            bluetoothUiState,
            contentState
        )
    }
    NavHost(navController, startDestination, builder = navGraphBuilder)
}

/**
 * Stateless counterpart of the route: it collects no flows and only derives values from the states
 * it is given.
 */
@Composable
fun BluetoothHeadsetScreen(
    modifier: Modifier,
    settingUiState: BluetoothSettingUiState,
    trailUiState: BluetoothTrailUiState,
    checked: Boolean,
    animationEnabled: Boolean,
    onIntentToWidgetPage: () -> Unit,
    onAdvancedSettingClick: () -> Unit,
    toggleAnimation: (Boolean) -> Unit,
    needShowAd: () -> Boolean,
    showAdDialog: () -> Unit,
    showDeviceSelectDialog: () -> Unit,
    onUploadAudioClick: () -> Unit,
    onPermissionClick: () -> Unit,
    onCustomDeviceNameClick: () -> Unit,
    showThemeSelectDialog: () -> Unit,
    updateEnhancedStabilityIsClicked: (Boolean) -> Unit,
    onMatchingMode: () -> Unit,
    updateVideo: (String) -> Unit,
    updateImage: (String) -> Unit,
    stabilityEnabled: Boolean
) {
    val context = LocalContext.current
    val hasImageCover = settingUiState.hasImageGifPath
    val trailingText = trailUiState.trailingContent
    val isReminding = trailUiState.isOnTrailing
    // savePrefix carries the device name, and customDeviceName is passed to the content separately
    // next to it.
    val savePrefix = settingUiState.deviceName
    val isSet = settingUiState.hasAllPermission
    val customDeviceName = settingUiState.customDeviceName
    val awakenEnable = settingUiState.enable
    // Only themes whose id equals settingUiState.theme are kept, and all their names go on if ids
    // repeat. No match turns into null through ifEmpty, so joinToString is skipped and the
    // label falls back to an empty string.
    val selectTheme = GifWindowThemes.themes
        .filter { (it as Triple<*, *, *>).first == settingUiState.theme }
        .ifEmpty { null }
        ?.map { (it as Triple<*, *, *>).second }
        ?.joinToString()
        ?: ""
    // Recreated whenever settingUiState or onPermissionClick compares unequal to the previous
    // value, so each state update can produce a new check callback.
    val onAwakenCheck = remember(settingUiState, onPermissionClick) { ActionRunner(23, settingUiState, onPermissionClick) }
    val onDeviceNameSave = remember(settingUiState, context) { ActionRunner(24, settingUiState, context) }
    val onPreview = remember(context) { ContextActionRunner(context, 10) }
    // With no keys, one instance is kept for the lifetime of this composition.
    val onThemeDismiss = remember { LazyConstantProvider(16) }
    val firstVideo = remember(context) { ContextActionRunner(context, 11) }
    // Arguments are positional, so their order must match BluetoothHeadsetContent's parameters
    // exactly. settingUiState is passed whole and also as the individual fields read from it
    // above.
    BluetoothHeadsetContent(
        modifier,
        settingUiState,
        savePrefix,
        customDeviceName,
        isSet,
        hasImageCover,
        awakenEnable,
        checked,
        animationEnabled,
        toggleAnimation,
        needShowAd,
        showAdDialog,
        showDeviceSelectDialog,
        onUploadAudioClick,
        onAwakenCheck,
        onCustomDeviceNameClick,
        onDeviceNameSave,
        onIntentToWidgetPage,
        onAdvancedSettingClick,
        isReminding,
        trailingText,
        onPreview,
        selectTheme,
        showThemeSelectDialog,
        onThemeDismiss,
        firstVideo,
        updateEnhancedStabilityIsClicked,
        onMatchingMode,
        updateVideo,
        updateImage,
        stabilityEnabled
    )
}
