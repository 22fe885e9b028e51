/*
 * Backs the dynamic island settings: each switch is a Compose state seeded from AppSettings and
 * written back under the same key when it changes. Most changes then call
 * ZenteNixConfig.loadZenteNixState, the music switches call WidgetUtil.updateZenteNixState
 * instead, and the life-service switch only stores its flag. The two notification-cancelling
 * options exclude each other, and every change of the companion-device one also broadcasts its new
 * status to this app's own package.
 */
package app.bluetooth.popup

import android.content.Intent

import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel

import app.bootstrap.AppContextHolder
import app.island.ZenteNixConfig
import app.widget4.AppSettings
import app.widget.util.WidgetUtil

class ZenteNixViewModel : ViewModel() {
    
    val notificationOpenState = mutableStateOf(
        AppSettings.get(true, "key_dynamic_island_notification_is_open")
    )
    
    /**
     * The setting is a comma-separated package list; the filter drops blanks, so an empty setting
     * gives an empty list rather than one empty entry.
     */
    val receivershipPackagesState = mutableStateOf(
        AppSettings.get("", "key_dynamic_island_notification_receivership_app_packages")
            .split(",")
            .filter { it.isNotEmpty() }
    )
    
    val cancelCompanionNotificationState = mutableStateOf(
        AppSettings.get(false, "key_dynamic_island_cancel_notification_with_companion_device_service_is_open")
    )
    
    val lifeServiceOpenState = mutableStateOf(
        AppSettings.get(false, "key_life_service_is_open")
    )
    
    val pendingCancelNotificationState = mutableStateOf(false)
    val pendingMusicLyricState = mutableStateOf(false)
    @JvmField
    val headsetOpenState = mutableStateOf(
        AppSettings.get(true, "key_dynamic_island_headset_is_open")
    )
    @JvmField
    val chargingOpenState = mutableStateOf(
        AppSettings.get(true, "key_dynamic_island_charging_is_open")
    )
    val musicOpenState = mutableStateOf(
        AppSettings.get(true, "key_dynamic_island_music_is_open")
    )
    val pendingMusicLyricOpenState = mutableStateOf(false)
    val musicLyricOpenState = mutableStateOf(
        AppSettings.get(false, "key_dynamic_island_music_lyric_is_open")
    )
    
    /**
     * Turning this on forces the app-list option off both in storage and in appOpenState; turning
     * it off leaves that option as it is.
     */
    fun setCancelCompanionNotification(checked: Boolean) {
        cancelCompanionNotificationState.value = checked
        AppSettings.putSetting("key_dynamic_island_cancel_notification_with_companion_device_service_is_open", checked)
        
        if (checked) {
            AppSettings.putSetting("key_dynamic_island_cancel_notification_is_open", false)
            appOpenState.value = false
        }
        
        ZenteNixConfig.loadZenteNixState()
        sendReceivershipStatus(checked)
    }
    
    /** The plain cancel-notification setting (the app-list switch); on turns the companion-device option off. */
    val appOpenState = mutableStateOf(
        AppSettings.get(false, "key_dynamic_island_cancel_notification_is_open")
    )

    /** Flips a switch, stores it under its setting key and reloads the island's state. */
    private fun toggleSwitch(state: androidx.compose.runtime.MutableState<Boolean>, key: String) {
        // The stored value is read back from the state after the flip, so storage matches what the
        // switch now shows.
        state.value = !state.value
        AppSettings.putSetting(key, state.value)
        ZenteNixConfig.loadZenteNixState()
    }

    fun onNotificationSwitchStateChanged() =
        toggleSwitch(notificationOpenState, "key_dynamic_island_notification_is_open")

    /**
     * Example: turning this on while the companion option is on calls
     * setCancelCompanionNotification(false), which stores false, reloads the island state and
     * broadcasts false; any other case only reloads.
     */
    fun onAppSwitchStateChanged() {
        appOpenState.value = !appOpenState.value
        AppSettings.putSetting("key_dynamic_island_cancel_notification_is_open", appOpenState.value)
        // The two cancel options exclude each other, as in setCancelCompanionNotification.
        if (appOpenState.value && cancelCompanionNotificationState.value) {
            setCancelCompanionNotification(false)
        } else {
            ZenteNixConfig.loadZenteNixState()
        }
    }

    fun onHeadsetSwitchStateChanged() =
        toggleSwitch(headsetOpenState, "key_dynamic_island_headset_is_open")

    fun onChargingSwitchStateChanged() =
        toggleSwitch(chargingOpenState, "key_dynamic_island_charging_is_open")

    /**
     * Unlike the toggles, these take the new value directly and refresh through WidgetUtil rather
     * than ZenteNixConfig.
     */
    fun updateMusicIsOpen(open: Boolean) {
        musicOpenState.value = open
        AppSettings.putSetting("key_dynamic_island_music_is_open", open)
        WidgetUtil.updateZenteNixState()
    }

    fun updateMusicLyricIsOpen(open: Boolean) {
        musicLyricOpenState.value = open
        AppSettings.putSetting("key_dynamic_island_music_lyric_is_open", open)
        WidgetUtil.updateZenteNixState()
    }

    /** The life-service subscriber itself is started/cancelled by LifeServiceSwitchSettingItem when the flag changes. */
    fun onLifeServiceSwitchStateChanged(context: android.content.Context) {
        // Only flips and stores the flag; no island reload or broadcast follows here.
        lifeServiceOpenState.value = !lifeServiceOpenState.value
        AppSettings.putSetting("key_life_service_is_open", lifeServiceOpenState.value)
    }

    companion object {
        /**
         * The intent is limited to this app's package, and FLAG_INCLUDE_STOPPED_PACKAGES lets it
         * be delivered to that package's receivers even while the app is in the stopped state.
         */
        fun sendReceivershipStatus(isOpen: Boolean) {
            AppContextHolder.context.sendBroadcast(
                Intent()
                    .setAction("io.belvinor.android.box.NOTIFICATION_RECEIVERSHIP_STATUS_UPDATE")
                    .putExtras(bundleOf("is_open" to isOpen))
                    .setPackage(AppContextHolder.context.packageName)
                    .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            )
        }
    }
}
