/*
 * Holds Compose state for a Bluetooth device's popup settings. On creation it reads the stored
 * current device and, when that device has an address and a saved animation record, fills the
 * enable flag, music app, theme, dismiss delay and enhanced mode from it. Each setter changes its
 * state first, then copies the record with the one changed field and writes it back through
 * bluetoothAnimationDao. Nothing is written without a current device or a record. The
 * outside-voice switch is stored in AppSettings instead.
 */
package app.bluetooth.popup

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.data.store.PermissionDialogHelper
import app.data.repository.WidgetRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.push.core.JsonParser
import app.widget4.AppSettings
import io.belvinor.android.box.data.MusicApp
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth

class CarSettingViewModel : ViewModel() {
    val musicApp = mutableStateOf<MusicApp?>(null)
    val gifTheme = mutableStateOf<String?>("gif_window_theme_default")
    val gifSize = mutableStateOf<Int?>(10)
    val showAppSelector = mutableStateOf(false)
    val deviceEnabled = mutableStateOf(false)
    val showThemeSelector = mutableStateOf(false)
    /**
     * Defaults to true when nothing is stored under this key, which onSwitchChanged also writes.
     */
    val outsideVoice = mutableStateOf(AppSettings.getSetting(true, "key_bluetooth_headset_outside_voice") as Boolean)
    val outsideVoiceAvailable = mutableStateOf(true)
    var currentDevice: Bluetooth? = null
    /**
     * The same state object as outsideVoice, so a write through either name is seen by both.
     */
    @JvmField val outsideVoiceState = outsideVoice
    // Shows the enhanced-mode scan dialog (FlagSetAction 0).
    @JvmField val autoConnect = mutableStateOf(false)
    // The device's enhanced mode (record.isEnhancedModeEnable).
    @JvmField val connected = mutableStateOf(false)
    // Shows the dismiss-delay dialog (FlagSetAction 1 / ActionFunction 1).
    @JvmField val loading = mutableStateOf(false)
    // The popup's dismiss delay in seconds (record.dismissDelay).
    @JvmField val opacity = mutableStateOf(10)

    init {
        var app: MusicApp? = null
        val content = AppSettings.getSetting("", "key_bluetooth_current_device") as String
        // bluetooth stays null when nothing parses from the stored content, and then every field
        // keeps its default.
        var bluetooth = JsonParser.getInstance().fromJson(Bluetooth::class.java, content)
        if (bluetooth != null) {
            // Stored before the address check, so a device with an empty address still becomes
            // currentDevice, though no record is loaded for it.
            currentDevice = bluetooth
            if (bluetooth.address.length <= 0) {
                bluetooth = null
            }
            if (bluetooth != null) {
                val dao = WidgetRepository.getInstance().db.bluetoothAnimationDao()
                val record = dao.findByAddress(bluetooth.address)
                if (record != null) {
                    deviceEnabled.value = record.popupEnable
                    // 仅在记录中保存了音乐应用时才解析
                    val withApp = if (record.musicApp.length > 0) record else null
                    if (withApp != null) {
                        app = JsonParser.getInstance().fromJson(MusicApp::class.java, withApp.musicApp)
                    }
                    // Set even when the record holds no app, which resets it to null.
                    musicApp.value = app
                    gifTheme.value = record.theme
                    // gifSize and opacity both start from the same dismissDelay value.
                    gifSize.value = record.dismissDelay
                    opacity.value = record.dismissDelay
                    connected.value = record.isEnhancedModeEnable
                }
            }
        }
    }

    /**
     * Without a current device the call does nothing, and the switch state stays unchanged.
     */
    fun setDeviceEnabled(enabled: Boolean) {
        val bluetooth = currentDevice
        if (bluetooth != null) {
            val state = deviceEnabled
            state.value = enabled
            val db = WidgetRepository.getInstance().db
            val record = db.bluetoothAnimationDao().findByAddress(bluetooth.address)
            if (record != null) {
                // state.value is the enabled argument just written, so the record gets the same
                // value the UI shows.
                db.bluetoothAnimationDao().update(record.copy(popupEnable = state.value))
            }
        }
    }

    // The advanced-setting screen (BluetoothAdvancedSetting, ShowEnhancedModeDialog,
    // BluetoothSwitchListener, saveSelectedApp) names these states and actions.
    val selectedApp get() = musicApp
    val enabled get() = deviceEnabled
    // The device is lateinit for these callers: reading it before one is stored throws.
    val selectedDevice: Bluetooth
        get() = currentDevice ?: throw UninitializedPropertyAccessException("lateinit property selectedDevice has not been initialized")
    /**
     * The new value is stored under the key the init reads, so the next ViewModel starts with it.
     */
    fun onSwitchChanged(enabled: Boolean) {
        outsideVoice.value = enabled
        AppSettings.putSetting("key_bluetooth_headset_outside_voice", enabled)
    }

    fun updateBluetoothPopupSwitch(enabled: Boolean) {
        // Runs BluetoothOutsideVoiceSaver, built from this ViewModel and the flag, on the main
        // dispatcher in viewModelScope, so clearing the ViewModel cancels it.
        viewModelScope.launch(Dispatchers.Main, block = BluetoothOutsideVoiceSaver(this, enabled, null) as suspend CoroutineScope.() -> Unit)
    }

    fun updateBluetoothPopupEnabledSwitch(enabled: Boolean) = setDeviceEnabled(enabled)

    fun showDismissDelayDialog() {
        loading.value = true
    }

    fun dismissDismissDelayDialog() {
        loading.value = false
    }

    /** [delay] is the dialog's chosen seconds; stored on the device's record when one exists. */
    fun updatePopupDismissDelay(delay: String) {
        // Text that is not a whole number returns here and changes nothing, not even the dialog.
        // For example "5" stores 5, while "5s" is ignored.
        val seconds = delay.toIntOrNull() ?: return
        opacity.value = seconds
        loading.value = false
        // The state and dialog are already updated here, so a missing device or record skips only
        // the database write.
        val bluetooth = currentDevice ?: return
        val dao = WidgetRepository.getInstance().db.bluetoothAnimationDao()
        val record = dao.findByAddress(bluetooth.address)
        if (record != null) {
            dao.update(record.copy(dismissDelay = seconds))
        }
    }

    fun updateConnected(isConnected: Boolean) {
        connected.value = isConnected
        // As with the dismiss delay, the enhanced-mode state changes even when nothing is
        // persisted.
        val bluetooth = currentDevice ?: return
        val dao = WidgetRepository.getInstance().db.bluetoothAnimationDao()
        val record = dao.findByAddress(bluetooth.address)
        if (record != null) {
            dao.update(record.copy(isEnhancedModeEnable = isConnected))
        }
    }
}
