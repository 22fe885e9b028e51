package app.bluetooth.popup

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.data.store.PermissionDialogHelper
import app.push.core.JsonParser
import app.widget4.AppSettings
import io.belvinor.android.box.data.MusicApp
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth

class CarSettingViewModel : ViewModel() {
    val musicApp = mutableStateOf<MusicApp?>(null)
    val gifTheme = mutableStateOf<String?>("gif_window_theme_default")
    val gifSize = mutableStateOf<Int?>(10)
    val showAppSelector = mutableStateOf(false)
    val deviceEnabled = mutableStateOf<Boolean?>(false)
    val showThemeSelector = mutableStateOf(false)
    val outsideVoice = mutableStateOf(AppSettings.getSetting(true, "key_bluetooth_headset_outside_voice"))
    val outsideVoiceAvailable = mutableStateOf(true)
    var currentDevice: Bluetooth? = null

    init {
        var app: MusicApp? = null
        // An empty string is the default when no device is stored.
        val content = AppSettings.getSetting("", "key_bluetooth_current_device") as String
        var bluetooth = JsonParser.getInstance().fromJson(Bluetooth::class.java, content) as Bluetooth?
        if (bluetooth != null) {
            // currentDevice is kept even with an empty address; only the database lookup is
            // skipped.
            currentDevice = bluetooth
            if (bluetooth.address.length <= 0) {
                bluetooth = null
            }
            if (bluetooth != null) {
                val dao = PermissionDialogHelper.getWidgetRepository().appDb.bluetoothAnimationDao()
                val record = dao.findByAddress(bluetooth.address)
                // Without a record, defaults stay: disabled, default theme, size 10.
                if (record != null) {
                    deviceEnabled.value = record.enabled
                    // 仅在记录中保存了音乐应用时才解析
                    val withApp = if (record.musicApp.length > 0) record else null
                    if (withApp != null) {
                        app = JsonParser.getInstance().fromJson(MusicApp::class.java, withApp.musicApp) as MusicApp?
                    }
                    // This is set even when the record has no app, leaving musicApp null.
                    musicApp.value = app
                    gifTheme.value = record.theme
                    gifSize.value = record.size
                }
            }
        }
    }

    /**
     * Does nothing without currentDevice. UI state changes first, and the database is updated only
     * when a record exists.
     */
    fun setDeviceEnabled(enabled: Boolean) {
        val bluetooth = currentDevice
        if (bluetooth != null) {
            val state = deviceEnabled
            state.value = enabled
            val db = PermissionDialogHelper.getWidgetRepository().appDb
            val record = db.bluetoothAnimationDao().findByAddress(bluetooth.address)
            if (record != null) {
                db.bluetoothAnimationDao().update(record.copy(enabled = state.value))
            }
        }
    }
}
