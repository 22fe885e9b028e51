/*
 * Holds the state behind the Bluetooth headset pop-up settings screen: guide visibility, dialog
 * flags, the selected device's animation settings and trailing content. Each piece lives in a
 * MutableStateFlow exposed through a read-only alias, beside Compose MutableStates read once from
 * AppSettings. On construction the saved current device is parsed from AppSettings JSON and merged
 * with its row from bluetoothAnimationDao. Selecting a device loads or creates that row and saves
 * the device as current, and setVideoPath and setTheme write later edits back to the row. Every
 * update copies the alias's current value, so changes to different fields add up.
 */
package app.bluetooth.popup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth

import app.util7.AppHelper
import app.analytics.WidgetUtils
import app.client.ApiClient
import app.bluetooth.event.RematchingEvent
import app.bluetooth.ui.BluetoothSettingUiState
import app.bluetooth.ui.BluetoothTrailUiState
import app.bluetooth.ui.DialogUiState
import app.bluetooth.ui.copy
import app.bluetooth.ui.FeatureType
import app.bluetooth.ui.GuideUiState
import app.data.repository.WidgetRepository
import app.push.core.JsonParser
import app.prefs2.AppUtils as LogHelper
import app.user.UserManager
import app.widget4.AppSettings
import app.widget4.JsonUtils
import app.widget4.mapState
import app.widget.data.BluetoothAnimationDbData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import kotlinx.coroutines.Job

/**
 * EarPop ViewModel
 */
class BluetoothHeadsetViewModel : ViewModel() {

    companion object {
        var instance: Job? = null
    }

    /**
     * needShowGuide starts true until dismissGuide stores false under the same key, so a dismissed
     * guide stays hidden for later instances; previewHasDone starts false.
     */
    @JvmField
    val guideFlow =
        MutableStateFlow(
            GuideUiState(
                needShowGuide = AppSettings.get(true, "key_need_show_bluetooth_guide"),
                guideType = FeatureType.Bluetooth,
                previewHasDone = AppSettings.get(false, "key_bluetooth_guide_has_shown"))
        )
    @JvmField
    val guideHolder = guideFlow.asStateFlow()
    /**
     * A derived read-only view of needShowGuide alone, updated whenever guideFlow changes.
     */
    val guideOptions = guideHolder.mapState { it.needShowGuide }


    @JvmField
    val type: String = "bluetooth"  //资源类型：蓝牙耳机资源
    @JvmField
    val size: String = "small"      //资源大小：小
    /**
     * Starts null, and while it is null tryFreeTrial does nothing, because its needVip check only
     * passes on an explicit true.
     */
    @JvmField
    val exploreItem: MutableState<ExploreItemData<*>?> = mutableStateOf(null)

    /**
     * Read once when the ViewModel is built, so later writes to this key elsewhere are not
     * reflected here.
     */
    val zenteNixOpen =
        mutableStateOf<Boolean>(AppSettings.get(false, "key_bluetooth_headset_dynamic_island_is_open"))

    // 蓝牙设备连接状态
    val deviceConnected =
        mutableStateOf<Boolean>(AppSettings.get(false, "key_is_bluetooth_device_connected"))

    /**
     * Starts true when the key has never been written.
     */
    val permissionTipsNeverClick =
        mutableStateOf<Boolean>(
            AppSettings.get(true, "key_bluetooth_headset_bg_permission_tips_never_click"),
        )

    /**
     * Six dialog flags, all false at first; each show or hide method below changes exactly one
     * flag and keeps the others.
     */
    internal val pageState = MutableStateFlow(
        DialogUiState(false, false, false, false, false, false)
    )
    @JvmField
    val pageStateAlias: StateFlow<DialogUiState> = pageState

    /**
     * The arguments are positional: enable comes from isBluetoothHeadsetActive, the theme starts
     * as gif_window_theme_default and dismissDelay as 10, the same fallbacks selectDevice uses for
     * a new device.
     */
    @JvmField
    val uiState = MutableStateFlow(
        BluetoothSettingUiState(
            emptyList(),
            "",
            "",
            "",
            null,
            true,
            AppSettings.isBluetoothHeadsetActive(),
            false,
            "",
            "",
            "",
            "gif_window_theme_default",
            10,
        )
    )
    @JvmField
    val uiStateAlias: StateFlow<BluetoothSettingUiState> = uiState

    /**
     * Changed only by setVisible and updateContent, and both keep the other field through copy.
     */
    private val contentState = MutableStateFlow(BluetoothTrailUiState())
    val contentStateAlias: StateFlow<BluetoothTrailUiState> = contentState

    /**
     * The trial check runs before the state changes, then the flag is shown at once and stored
     * under key_bluetooth_headset_enable.
     */
    fun setHeadsetEnabled(enabled: Boolean) {
        tryFreeTrial(enabled)
        uiState.value = uiStateAlias.value.copy(enable = enabled)
        AppSettings.put("key_bluetooth_headset_enable", enabled)
    }


    fun setVisible(visible: Boolean) {
        contentState.value = contentStateAlias.value.copy(isOnTrailing = visible)
    }

    fun updateContent(content: String) {
        contentState.value = contentStateAlias.value.copy(trailingContent = content)
    }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below uiState, which
     * it copies from.
     */
    init {
        AppSettings.get("", "key_bluetooth_current_device").let { json ->
            val bluetooth: Bluetooth? = JsonParser.getInstance().fromJson(Bluetooth::class.java, json)
            // When no device with a non-empty address was saved, uiState keeps its defaults.
            if (bluetooth?.address?.isNotEmpty() == true) {
                val bluetoothDevice = WidgetRepository.getInstance().db.bluetoothAnimationDao()
                    .findByAddress(bluetooth.address)
                // Without a stored row, nothing is restored, not even selectedBluetoothDevice, so
                // refreshCurrentDevice and setVideoPath then have no device to work on.
                bluetoothDevice?.let {
                    uiState.value = uiStateAlias.value.copy(
                        videoPath = it.videoPath,
                        deviceName = it.deviceName,
                        customDeviceName = it.customDeviceName,
                        selectedBluetoothDevice = bluetooth,
                        enable = AppSettings.isBluetoothHeadsetActive(),
                        isEnhancedModeEnable = it.isEnhancedModeEnable,
                        windowType = it.windowType,
                        imagePath = it.imagePath,
                        audioPath = it.audioPath,
                        theme = it.theme,
                        dismissDelay = it.dismissDelay,
                    )
                }
            }
        }
    }

    // 其他状态
    val dialogState = mutableStateOf(RematchingEvent())

    /**
     * The guide is hidden only when the guide state reports no unfinished event.
     */
    fun dismissGuideIfNeeded() {
        if (!guideHolder.value.hasUnfinishedEvent()) {
            dismissGuide()
        }
    }

    /**
     * Storing false first means a rebuilt ViewModel also starts with the guide hidden.
     */
    fun dismissGuide() {
        AppSettings.put("key_need_show_bluetooth_guide", false)
        guideFlow.value = guideHolder.value.copy(needShowGuide = false) // 明确指定参数名
    }

    /**
     * Runs the trial check, then syncs enable with the stored active flag.
     */
    fun refreshUiState() {
        tryFreeTrial(AppSettings.isBluetoothHeadsetActive())
        uiState.value = uiStateAlias.value.copy(enable = AppSettings.isBluetoothHeadsetActive())
    }

    fun hideBluetoothSheet() {
        pageState.value = pageStateAlias.value.copy(showCustomDeviceNameDialog = false)
    }

    fun hideDevicePanel() {
        pageState.value = pageStateAlias.value.copy(showUploadMediaDialog = false)
    }

    fun hideMatchingDialog() {
        pageState.value = pageStateAlias.value.copy(showMatchingDialog = false)
        LogHelper.logDebug { "hideMatchingDialog: ${pageStateAlias.value}" }
    }

    /**
     * Resets dialogState to a fresh RematchingEvent and clears the import-window flag.
     */
    fun showDialog() {
        dialogState.value = RematchingEvent()
        pageState.value = pageStateAlias.value.copy(showImportWindowDialog = false)
    }

    fun hideSettingsPanel() {
        pageState.value = pageStateAlias.value.copy(showDeviceSelectDialog = false)
    }

    fun dismissThemeSelectDialog() {
        pageState.value = pageStateAlias.value.copy(showThemeSelectDialog = false)
    }

    // Actions
    fun onDevicesFound(devices: List<Bluetooth>) {
        // The list is stored first, so the guide check runs after the devices are shown.
        setDevices(devices)
        guideFlow.value = guideHolder.value.copy()
        dismissGuideIfNeeded()
    }

    fun setDevices(devices: List<Bluetooth>) {
        uiState.value = uiStateAlias.value.copy(pairedDevices = devices)
    }

    /**
     * Works in two steps: name and device appear at once, then the animation fields come from the
     * stored row or from new defaults.
     */
    fun selectDevice(device: Bluetooth) {
        uiState.value = uiStateAlias.value.copy(
            deviceName = device.name,
            selectedBluetoothDevice = device,
        )
        val db = WidgetRepository.getInstance().db
        val bluetoothDevice = db.bluetoothAnimationDao()
            .findByAddress(device.address)
        if (bluetoothDevice != null) {
            uiState.value = uiStateAlias.value.copy(
                videoPath = bluetoothDevice.videoPath,
                customDeviceName = bluetoothDevice.customDeviceName,
                isEnhancedModeEnable = bluetoothDevice.isEnhancedModeEnable,
                windowType = bluetoothDevice.windowType,
                imagePath = bluetoothDevice.imagePath,
                audioPath = bluetoothDevice.audioPath,
                theme = bluetoothDevice.theme,
                dismissDelay = bluetoothDevice.dismissDelay
            )
        } else {
            // No row exists for this address, so one is built from the default material stored as
            // JSON, with empty paths, window_type_gif or the default theme for any missing value.
            LogHelper.logInfo { "蓝牙耳机预设素材, 未插入默认素材" }
            val defaultAnimation = JsonUtils.fromJson(
                BluetoothAnimationDbData::class.java,
                AppSettings.get("", "key_earpop_default_material")
            )
            val newDevice = BluetoothAnimationDbData(
                address = device.address,
                deviceName = device.name,
                videoPath = defaultAnimation?.videoPath ?: "",
                customDeviceName = "",
                isEnhancedModeEnable = false,
                windowType = defaultAnimation?.windowType ?: "window_type_gif",
                imagePath = defaultAnimation?.imagePath ?: "",
                audioPath = defaultAnimation?.audioPath ?: "",
                theme = defaultAnimation?.theme ?: "gif_window_theme_default"
            )
            // Inserting the row lets later findByAddress calls in refreshCurrentDevice,
            // setVideoPath and setTheme find this device.
            db.bluetoothAnimationDao()
                .insert(newDevice)
            // dismissDelay is set to 10 because newDevice leaves that field at its own default.
            uiState.value = uiStateAlias.value.copy(
                videoPath = defaultAnimation?.videoPath ?: "",
                customDeviceName = "",
                enable = AppSettings.isBluetoothHeadsetActive(),
                isEnhancedModeEnable = false,
                windowType = newDevice.windowType,
                imagePath = newDevice.imagePath,
                audioPath = newDevice.audioPath,
                theme = newDevice.theme,
                dismissDelay = 10,
            )
        }
        // Saving the device as JSON is what lets init restore it the next time the ViewModel is
        // built.
        AppSettings.put(
            "key_bluetooth_current_device",
            JsonParser.toJson(device)
        )
        // Closes the device select dialog that showSettingsPanel opened.
        hideSettingsPanel()
        WidgetUtils.trackEvent("bluetooth_headset_select_success") {
            it.contentInfoInit = { setContent(device.name) }
        }
    }

    /** After a redeemed pop-up code is applied: shows the current device's stored pop-up again. */
    fun startScanDelayed() = refreshCurrentDevice()

    /**
     * Reloads only the animation fields from the stored row; deviceName and customDeviceName are
     * kept. Without a selected address or a row this does nothing.
     */
    fun refreshCurrentDevice() {
        val device = uiStateAlias.value.selectedBluetoothDevice?.address
        if (!device.isNullOrEmpty()) {
            val bluetoothDevice = WidgetRepository.getInstance().db
                .bluetoothAnimationDao()
                .findByAddress(device)
            if (bluetoothDevice != null) {
                uiState.value = uiStateAlias.value.copy(
                    isEnhancedModeEnable = bluetoothDevice.isEnhancedModeEnable,
                    windowType = bluetoothDevice.windowType,
                    imagePath = bluetoothDevice.imagePath,
                    audioPath = bluetoothDevice.audioPath,
                    theme = bluetoothDevice.theme,
                    videoPath = bluetoothDevice.videoPath,
                    dismissDelay = bluetoothDevice.dismissDelay
                )
            }
        }
    }

    /**
     * Choosing a video switches the window type to video and clears the image and audio paths.
     */
    fun setVideoPath(path: String) {
        uiState.value = uiStateAlias.value.copy(
            videoPath = path,
            windowType = "window_type_video",
            imagePath = "",
            audioPath = ""
        )
        // Those four fields are copied from uiState into the stored row; if the device has no row,
        // the change stays in memory only.
        uiStateAlias.value.selectedBluetoothDevice?.let {
            val db = WidgetRepository.getInstance().db
            val bluetoothDevice = db
                .bluetoothAnimationDao()
                .findByAddress(it.address)
            if (bluetoothDevice != null) {
                db
                    .bluetoothAnimationDao()
                    .update(
                        bluetoothDevice.copy(
                            videoPath = uiStateAlias.value.videoPath,
                            windowType = uiStateAlias.value.windowType,
                            imagePath = uiStateAlias.value.imagePath,
                            audioPath = uiStateAlias.value.audioPath
                        )
                    )
            }
        }
    }

    /**
     * The theme is shown first, then copied into the selected device's stored row when one exists.
     */
    fun setTheme(theme: String) {
        uiState.value = uiStateAlias.value.copy(theme = theme)
        val db = WidgetRepository.getInstance().db
        val bluetoothDevice = db
            .bluetoothAnimationDao()
            .findByAddress(uiStateAlias.value.selectedBluetoothDevice!!.address)
        if (bluetoothDevice != null) {
            db
                .bluetoothAnimationDao()
                .update(bluetoothDevice.copy(theme = theme))
        }
    }


    /**
     * Opens the device select dialog that hideSettingsPanel closes.
     */
    fun showSettingsPanel() {
        pageState.value = pageStateAlias.value.copy(showDeviceSelectDialog = true)
    }

    // The counterparts of the hide functions above, in the names BluetoothHeadsetRouteScreen binds.
    fun showDeviceSelectDialog() = showSettingsPanel()

    fun showCustomDeviceNameDialog() {
        pageState.value = pageStateAlias.value.copy(showCustomDeviceNameDialog = true)
    }

    fun showThemeSelectDialog() {
        pageState.value = pageStateAlias.value.copy(showThemeSelectDialog = true)
    }

    fun showUploadMediaDialog() {
        pageState.value = pageStateAlias.value.copy(showUploadMediaDialog = true)
    }

    fun showMatchingDialog() {
        pageState.value = pageStateAlias.value.copy(showMatchingDialog = true)
    }

    /**
     * Same effect as setVideoPath.
     */
    fun updateVideoPath(path: String) = setVideoPath(path)

    /**
     * 资源需要 VIP 且当前用户不是已登录的 VIP 时, 对未付费且可试用的资源启动免费试用
     */
    fun tryFreeTrial(enable: Boolean) {
        // Resources that do not need VIP skip the whole trial check.
        if (exploreItem.value?.config?.needVip == true) {
            val manager = UserManager.getInstance()
            // The user counts as logged in only when the login flag is set, a current user exists
            // and the token is not empty; a logged-in VIP returns here without a trial.
            if (AppSettings.get(false, "key_user_wechat_is_login") && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.isNotEmpty()) {
                val user = manager.user
                if (user != null && user.isVip && ApiClient.getCredentials().token.isNotEmpty() && AppHelper.getCurrentUser() != null) {
                    return
                }
            }
            // A trial applies only to unpaid resources that allow a free trial, and only when the
            // headset is being enabled.
            if (exploreItem.value?.config?.paymentInfo?.isPaid == false && exploreItem.value?.config?.canFreeTrial() == true && enable) {
                viewModelScope.launch(Dispatchers.IO) {
                }
            }
        }
    }
}
