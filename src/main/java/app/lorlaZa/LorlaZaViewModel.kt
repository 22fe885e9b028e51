/*
 * Holds the state of the charging-animation settings screen. The Compose MutableState flags and
 * the StateFlows are seeded from AppSettings once, at construction. The update methods change the
 * in-memory state and write the matching AppSettings key, so the screen and the stored settings
 * stay in step. batteryChargingState is filled by TrialStatusLoader, and startFreeTrialIfEligible
 * reads it, so enable changes cannot start a trial until a config has loaded. The guide state and
 * the trial-dialog state live in MutableStateFlows that are also exposed read-only; the companion
 * helpers let TrialStatusLoader set the dialog text and visibility.
 */
package app.lorlaZa

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util7.AppHelper
import app.client.ApiClient
import app.bootstrap.AppContextHolder
import app.callbacks.LorlaZaSettingUiState
import app.widget4.AppSettings
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.bluetooth.ui.BluetoothTrailUiState
import app.bluetooth.ui.FeatureType
import app.bluetooth.ui.GuideUiState
import app.user.UserManager
import app.analytics.WidgetUtils

/**
 * 负责充电动画配置的加载、更新与提示状态。
 */
class LorlaZaViewModel : ViewModel() {
    /**
     * TrialStatusLoader builds its request path from this key, giving
     * /v1/widgets/charging-animation/get, and passes it to the repository config update.
     */
    @JvmField
    val animationKey: String = "charging-animation"

    /**
     * Used only by TrialStatusLoader, which passes it with animationKey to
     * ExploreRepository.updateConfig when a config arrives.
     */
    @JvmField
    val windowSize: String = "small"

    /**
     * 充电动画组件的配置数据。
     */
    @JvmField
    val batteryChargingState: MutableState<ExploreItemData<ExploreItemDefaultEntry>?> = mutableStateOf(null)

    /**
     * 保存充电状态
     */
    val isCharging: MutableState<Boolean> = mutableStateOf(readChargingStatus()) // 是否正在充电

    /**
     * 充电动画设置状态。
     *
     * 保存充电动画相关 UI 状态。
     */
    val videoConfig: MutableStateFlow<LorlaZaSettingUiState> = MutableStateFlow(
        LorlaZaSettingUiState(
            videoPath = AppSettings.getSetting("", "key_charging_animation_video_path") as String,
            true,
            enable = AppSettings.isLorlaZaActive(),
            windowType = AppSettings.getSetting("", "key_charging_animation_window_type") as String,
            imagePath = AppSettings.getSetting("", "key_charging_animation_video_path") as String,
            videoVoiceIsEnable = AppSettings.getSetting(true, "key_charging_animation_video_voice_enable") as Boolean,
            bottomBtnIsShow = AppSettings.getSetting(false, "key_charging_animation_bottom_btn_enable") as Boolean
        )
    )

    /**
     * 对外只读的充电动画设置状态。
     */
    val videoConfigState: StateFlow<LorlaZaSettingUiState> = videoConfig

    /**
     * 常驻实况灵动岛是否开启状态。
     *
     * 保存蓝牙常驻实况的开关状态，供充电动画设置页展示。
     */
    val zenteNixOpen: MutableState<Boolean> =
        mutableStateOf(AppSettings.getSetting(false, "key_bluetooth_headset_dynamic_island_is_open") as Boolean)

    /**
     * 待机功能是否开启状态。
     */
    val standbyOpen: MutableState<Boolean> =
        mutableStateOf(AppSettings.getSetting(false, "key_standby_is_open") as Boolean)

    /**
     * 后台权限提示的点击状态。
     */
    val bgPermissionTipsDismissed: MutableState<Boolean> =
        mutableStateOf(AppSettings.getSetting(true, "key_bluetooth_headset_bg_permission_tips_never_click") as Boolean)

    /**
     * 引导页展示状态。
     */
    @JvmField
    val guideState: MutableStateFlow<GuideUiState> = run {
        // Defaults to true, so the guide shows until dismissGuide stores false; it is read only
        // here, once per view model.
        val needShowGuide = AppSettings.getSetting(true, "key_need_show_charging_animation_guide") as Boolean
        // Defaults to false and becomes previewHasDone; no method in this class writes this key.
        val guideShow = AppSettings.getSetting(false, "key_charging_animation_guide_has_shown") as Boolean
        MutableStateFlow(
            GuideUiState(
                needShowGuide = needShowGuide,
                guideType = FeatureType.LorlaZa,
                previewHasDone = guideShow
            )
        )
    }

    /**
     * 引导页状态的外观持有者。
     *
     * 把现有的 [guideState] [MutableStateFlow] 以只读 [StateFlow] 形式向外暴露。
     */
    @JvmField
    val guideStateHolder: StateFlow<GuideUiState> = guideState.asStateFlow()

    /**
     * 会员试用提示状态。
     */
    val dialogState: MutableStateFlow<BluetoothTrailUiState> =
        MutableStateFlow(BluetoothTrailUiState())

    /**
     * 对外只读的会员试用提示状态。
     */
    val dialogStateRef: StateFlow<BluetoothTrailUiState> = dialogState

    /**
     * 消费引导事件。
     */
    fun dismissGuide() {
        // 关闭引导时，写入不再展示引导的状态
        AppSettings.putSetting("key_need_show_charging_animation_guide", false)
        // 更新引导状态
        val newState = guideStateHolder.value.copy(
            needShowGuide = false
        )
        // guideStateHolder wraps this same flow, so its collectors see needShowGuide turn false at
        // once.
        guideState.value = newState
        val currentState = videoConfigState.value
        // enable is re-read from AppSettings.isLorlaZaActive instead of kept from the cached
        // state, so the switch matches the stored value once the guide closes.
        videoConfig.value = currentState.copy(
            enable = AppSettings.isLorlaZaActive()
        )
        // Runs on every dismissal, including those through goSettingPage and
        // dismissGuideIfVisible.
        WidgetUtils.startWidgetServiceIntent(AppContextHolder.context)
    }

    /**
     * 引导状态中没有未完成事件时关闭引导。
     */
    fun dismissGuideIfVisible() {
        val guideUiState = guideStateHolder.value
        // While hasUnfinishedEvent is true the guide stays open; only a guide with nothing pending
        // goes through dismissGuide.
        if (!guideUiState.hasUnfinishedEvent()) {
            dismissGuide()
        }
    }

    /**
     * The guide's "jump" button (offered for the steps that cannot be checked): leaves the guide
     * for the setting page, the same as closing it.
     */
    fun goSettingPage() {
        dismissGuide()
    }

    /**
     * The setting screen reports on every recomposition whether the charging animation is on
     * (will play on the next charge). As the headset screen does with tryFreeTrial, a switched-on
     * animation whose config needs VIP starts the free trial when it is eligible.
     */
    fun updateLorlaZaIsPlaying(isPlaying: Boolean) {
        // This only may start the trial; unlike setChargingEnabled it changes neither videoConfig
        // nor the stored switch, which matters because it runs on every recomposition.
        startFreeTrialIfEligible(isPlaying)
    }

    /**
     * 充电动画样式开关。
     */
    fun setChargingEnabled(enabled: Boolean) {
        // Checked before the state write; with enabled false the trial path cannot launch, so
        // switching off never starts a trial.
        startFreeTrialIfEligible(enabled)
        videoConfig.value = videoConfig.value.copy(enable = enabled)
        // Stored under key_charging_animation_enable, while the initial state and
        // refreshVideoConfig take enable from AppSettings.isLorlaZaActive.
        AppSettings.putSetting("key_charging_animation_enable", enabled)
    }

    /**
     * 主动调用刷新样式
     */
    fun refreshVideoConfig() {
        // Unlike setChargingEnabled, this direction only copies the stored switch into
        // videoConfig; nothing is written back.
        startFreeTrialIfEligible(AppSettings.isLorlaZaActive())
        val newState = videoConfig.value.copy(
            enable = AppSettings.isLorlaZaActive()
        )
        videoConfig.value = newState
    }

    /**
     * 配置需要会员且未付费时，若可免费试用且正在开启，则启动试用流程。
     */
    fun startFreeTrialIfEligible(enable: Boolean) {
        // No trial while no config has been fetched, or when TrialStatusLoader got no data; a
        // config without needVip also returns here.
        val value = batteryChargingState.value ?: return
        val config = value.config
        if (config == null || !config.needVip) {
            return
        }
        // vip判断
        val userManager: UserManager = UserManager.instance
        // A user counts as logged in only when the login flag, a current user and a non-empty
        // token all hold; a logged-in VIP returns with no trial, the same test TrialStatusLoader
        // uses.
        if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean
            && AppHelper.getCurrentUser() != null
            && ApiClient.getCredentials().token.length > 0
        ) {
            val user = userManager.user
            if (user != null && user.isVip && ApiClient.getCredentials().token.length > 0
                && AppHelper.getCurrentUser() != null
            ) {
                return
            }
        }
        // 支付信息
        val paymentInfo = batteryChargingState.value?.config?.paymentInfo
        // Reached by logged-out or non-VIP users. For example, needVip true, isPaid false,
        // canFreeTrial true and enable true launches the lookup, while the same config with enable
        // false, a paid config or a null paymentInfo does nothing.
        if (paymentInfo != null && !paymentInfo.isPaid) {
            val currentConfig = batteryChargingState.value?.config
            if (currentConfig != null && currentConfig.canFreeTrial() && enable) {
                // Runs on the IO dispatcher inside viewModelScope, so it is cancelled with the
                // view model; each eligible call launches its own coroutine.
                viewModelScope.launch(Dispatchers.IO) {
                    (TrialProductLookupSuspend(this@LorlaZaViewModel, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?).invoke(this)
                }
            }
        }
    }

    /**
     * Background-permission tips row: the stored "never clicked" flag is the inverse of [clicked]
     * (the same key the headset view model writes).
     */
    fun updateEnhancedStabilityIsClicked(clicked: Boolean) {
        // The in-memory flag and the stored key get the same inverted value, so a restart reads
        // back what is shown now.
        bgPermissionTipsDismissed.value = !clicked
        AppSettings.putSetting("key_bluetooth_headset_bg_permission_tips_never_click", !clicked)
    }

    /**
     * Static-image window: the path is stored under the video-path key, the window type tells
     * them apart; choosing an image clears the video path.
     */
    fun updateLorlaZaImage(path: String) {
        AppSettings.putSetting("key_charging_animation_video_path", path)
        AppSettings.putSetting("key_charging_animation_window_type", "window_type_image")
        // Both keys are written first, and videoPath is blanked only in memory, so on the next
        // construction both videoPath and imagePath read this image path back from the shared key.
        videoConfig.value = videoConfig.value.copy(windowType = "window_type_image", videoPath = "", imagePath = path)
    }

    /**
     * Video window: choosing a video clears the image path.
     */
    fun updateLorlaZaVideo(path: String) {
        AppSettings.putSetting("key_charging_animation_video_path", path)
        AppSettings.putSetting("key_charging_animation_window_type", "window_type_video")
        // Likewise, on the next construction imagePath also reads this video path back, since both
        // come from the same key.
        videoConfig.value = videoConfig.value.copy(videoPath = path, windowType = "window_type_video", imagePath = "")
    }

    fun updateLorlaZaBottomBtn(checked: Boolean) {
        // The stored flag seeds bottomBtnIsShow, with default false, on the next construction.
        videoConfig.value = videoConfig.value.copy(bottomBtnIsShow = checked)
        AppSettings.putSetting("key_charging_animation_bottom_btn_enable", checked)
    }

    fun updateLorlaZaVideoVoice(checked: Boolean) {
        // The stored flag seeds videoVoiceIsEnable, with default true, on the next construction.
        videoConfig.value = videoConfig.value.copy(videoVoiceIsEnable = checked)
        AppSettings.putSetting("key_charging_animation_video_voice_enable", checked)
    }

    fun updateStandby(checked: Boolean) {
        // The stored flag seeds standbyOpen, with default false, on the next construction.
        standbyOpen.value = checked
        AppSettings.putSetting("key_standby_is_open", checked)
    }

    /**
     * The helpers take the view model explicitly, so TrialStatusLoader can drive the dialog
     * without owning its flows.
     */
    companion object {
        /**
         * 弹框提示
         */
        fun showTip(viewModel: LorlaZaViewModel, message: String) {
            val state = viewModel.dialogState
            val currentState = viewModel.dialogStateRef.value
            // Only trailingContent changes; visibility is set separately through setDialogVisible,
            // so callers use both.
            state.value = currentState.copy(trailingContent = message)
        }

        /**
         * 更新内部 dialogState 显示/隐藏
         */
        fun setDialogVisible(viewModel: LorlaZaViewModel, visible: Boolean) {
            val state = viewModel.dialogState
            val oldState = viewModel.dialogStateRef.value
            // dialogStateRef is the same flow object as dialogState, so this read-modify-write
            // changes only isOnTrailing.
            state.value = oldState.copy(isOnTrailing = visible)
        }

        /**
         * Lives on the companion, so it is one slot shared by every instance and outlives any
         * single view model.
         */
        @JvmField
        var chargingConfigStore: Job? = null
    }

    /**
     * 获取当前是否在充电
     */
    private fun readChargingStatus(): Boolean {
        return try {
            // With a null receiver nothing is registered; the call returns the last sticky
            // ACTION_BATTERY_CHANGED intent, or null.
            val batteryStatus = AppContextHolder.context.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            // A null intent gives a null status and a missing extra gives -1; neither matches, so
            // both read as not charging.
            val status: Int? = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // 判断当前是否是充电状态
            // 当正在充电或者已充满电时，状态值为 BatteryManager.BATTERY_STATUS_CHARGING 或者 BatteryManager.BATTERY_STATUS_FULL
            return status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL
        } catch (ignored: Throwable) {
            // Any throwable also counts as not charging; the value is read once, when isCharging
            // is created, and is not refreshed here.
            false
        }
    }
}
