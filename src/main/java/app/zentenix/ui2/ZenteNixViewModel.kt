/*
 * Holds Compose and flow state for the dynamic-island settings screen, seeded from AppSettings
 * when the view model is constructed. The setters update in-memory state and persist the setting;
 * the headset setter then reloads ZenteNixConfig and notifies widgets and EventBus subscribers.
 * notificationAccess and enabledState share one MutableStateFlow, so writes through enabledState
 * reach notificationAccess readers.
 */
package app.zentenix.ui2

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.bluetooth.ui.FeatureType
import app.bluetooth.ui.GuideUiState
import app.bootstrap.AppContextHolder
import app.island.ZenteNixConfig
import app.widget.Marker
import app.widget.util.WidgetUtil
import app.widget4.AppSettings
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus

/**
 * 动态岛功能开关与引导状态。
 */
class ZenteNixViewModel : ViewModel() {

    /**
     * This is true only when all three stored switches are on; the headset key defaults to false,
     * so with nothing stored it starts as false.
     */
    val islandEnabled = mutableStateOf(
        AppSettings.getSetting(true, "key_dynamic_island_red_packet_is_open") as Boolean &&
                AppSettings.getSetting(
            true,
            "key_dynamic_island_notification_is_open"
        ) as Boolean &&
                AppSettings.getSetting(
                    false,
                    "key_bluetooth_headset_dynamic_island_is_open"
                ) as Boolean
    )

    // ── 蓝牙耳机动态岛 ──
    val bluetoothHeadsetOpen = mutableStateOf(
        AppSettings.getSetting(false, "key_bluetooth_headset_dynamic_island_is_open")
    )

    val serviceEnabled = mutableStateOf(false)

    // ── 首次进入引导 ──
    private val _guideFlow: MutableStateFlow<GuideUiState> = MutableStateFlow(
        GuideUiState(
            needShowGuide = AppSettings.getSetting(true, "key_need_show_dynamic_island_guide") as Boolean,
            guideType = FeatureType.ZenteNix,
            previewHasDone = AppSettings.getSetting(false, "key_dynamic_island_guide_has_shown") as Boolean
        )
    )
    /**
     * This exposes the same mutable flow as _guideFlow, so outside code can write to it as well.
     */
    val guideFlow: MutableStateFlow<GuideUiState> = _guideFlow
    fun dismissGuide() {
        // The life-service switch is turned on only while the guide flag is still true, which is
        // the first dismissal; later calls only rewrite the flag to false.
        if (AppSettings.getSetting(true, "key_need_show_dynamic_island_guide") as Boolean) {
            AppSettings.putSetting("key_life_service_is_open", true)
        }
        AppSettings.putSetting("key_need_show_dynamic_island_guide", false)
        // copy keeps guideType and previewHasDone unchanged.
        _guideFlow.value = guideFlow.value.copy(needShowGuide = false)
    }

    private val _notificationFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val notificationAccess = _notificationFlow.asStateFlow()

    fun setBluetoothHeadsetOpen(open: Boolean) {
        bluetoothHeadsetOpen.value = open
        // Written before loadZenteNixState so the reload reads the new value.
        AppSettings.putSetting("key_bluetooth_headset_dynamic_island_is_open", open)
        ZenteNixConfig.loadZenteNixState()
        WidgetUtil.updateZenteNixState()
        EventBus.getDefault().post(Marker())
        // The broadcast is sent only when the cancel-with-companion-service setting is on.
        // setPackage limits delivery to this app, and FLAG_INCLUDE_STOPPED_PACKAGES lets it reach
        // the app's receivers even while the package is stopped.
        if (AppSettings.getSetting(false, "key_dynamic_island_cancel_notification_with_companion_device_service_is_open") as Boolean) {
            // 广播通知接收状态的变化
            AppContextHolder.context.sendBroadcast(
                Intent().setAction("io.belvinor.android.box.NOTIFICATION_RECEIVERSHIP_STATUS_UPDATE")
                    .putExtras(
                        bundleOf(
                            "is_open" to open
                        )
                    ).setPackage(AppContextHolder.context.packageName)
                    .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            )
        }
    }

    fun setRedPacketOpen(open: Boolean) {
        // Recomputes the combined flag from this value and the stored notification and headset
        // settings.
        islandEnabled.value = open &&
                AppSettings.getSetting(true, "key_dynamic_island_notification_is_open") as Boolean &&
                AppSettings.getSetting(false, "key_bluetooth_headset_dynamic_island_is_open") as Boolean
        // The combined flag above reads only the other two keys, so storing this one afterwards
        // does not change the result.
        AppSettings.putSetting("key_dynamic_island_red_packet_is_open", open)
    }

    val companionServiceOpen: MutableState<Boolean> = mutableStateOf(false)

    companion object {
        // Returns true when the stored comma-separated package list has at least one non-empty
        // entry; for example, "a,,b," splits into a, "", b and "", and a and b are kept.
        fun hasReceivershipApps(): Boolean =
            (AppSettings.getSetting("", "key_dynamic_island_notification_receivership_app_packages") as String)
                .split(",")
                .filter { it.isNotEmpty() }.isNotEmpty()
    }

    /** The permission flag behind notificationAccess; the fragment rewrites it on every resume. */
    @JvmField
    val enabledState: MutableStateFlow<Boolean> = _notificationFlow
}
