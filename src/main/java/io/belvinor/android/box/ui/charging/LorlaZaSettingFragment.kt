/*
 * A settings screen that keeps its view model in step with the charging state and with stored
 * switches. A receiver is registered in dataReady and unregistered in onDestroyView, and it sets
 * isCharging when power connects or disconnects. EventBus subscribers either dismiss the guide or
 * reread switch values from AppSettings. onResume checks the stored login flag and the user data.
 * When those checks pass, it dismisses the guide on the IO dispatcher and copies the stored
 * charging-animation path into videoConfig, as either an image or a video.
 */
package io.belvinor.android.box.ui.charging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.provider.Settings
import android.view.ViewGroup
import app.callbacks.ChargingSettingInitializer
import app.track.EventReporter
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import ui.base.BindingFragment
import app.ui.binding.ComposeBinding
import app.lorlaZa.LorlaZaViewModel
import app.client.ApiClient
import app.widget.Marker as BluetoothHeadsetDynamicIslandEvent
import event.StandbyEvent
import event.UploadResultEvent
import guide.MissingGuidanceEvent
import io.belvinor.android.box.data.User
import app.push.core.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog.LoginStateEvent as LoginEvent
import org.greenrobot.eventbus.Subscribe
import page.PageType
import app.bluetooth.OverlayPermissionContract
import app.user.UserManager
import app.widget4.AppSettings
import app.util7.AppHelper

class LorlaZaSettingFragment : BindingFragment<ComposeBinding>() {
    /**
     * This single view model is shared by the receiver, the event handlers and onResume.
     */
    val viewModel: LorlaZaViewModel by viewModels()

    override fun getConfigureAction(): (EventReporter) -> Unit = {
        }

    override fun isExposureEnabled(): Boolean {
        return true
    }

    override fun getUnspecifiedPageName(): PageType {
        return PageType.COMMON_WIDGET_EDIT
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ComposeBinding =
        ComposeBinding::inflate

    // Registers the power receiver and sets the settings content (ChargingSettingInitializer 0);
    // kind 1 reads the page arguments.
    override fun createViewReadyAction(): (ComposeBinding) -> Unit = ChargingSettingInitializer(this, 0)

    override fun createFallbackBuilder(): (Bundle) -> Unit = ChargingSettingInitializer(this, 1)

    /**
     * The registration here must happen before onDestroyView, which unregisters this same receiver
     * instance.
     */
    val dataReady: (ComposeBinding.() -> Unit)
        get() = {
            // 监听充电状态变化
            val filter = IntentFilter().apply {
                // Only these two actions reach the receiver, so isCharging changes just on plug
                // and unplug.
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
            }
            requireContext().registerReceiver(chargingReceiver, filter)
        }


    @Subscribe
    fun onEvent(event: LoginEvent) {
        // takeIf gives null while the guide still has an unfinished event, and in that case the
        // dismiss call is skipped.
        viewModel.takeIf {
            !it.guideState.value.hasUnfinishedEvent()
        }?.dismissGuideIfVisible()
    }

    @Subscribe
    fun onEvent(event: MissingGuidanceEvent) {
        // This follows the same rule as the login event: the guide is dismissed only when no event
        // is left unfinished.
        viewModel.takeIf {
            !it.guideState.value.hasUnfinishedEvent()
        }?.dismissGuideIfVisible()
    }

    @Subscribe
    fun onEvent(event: UploadResultEvent) {
        throw NullPointerException()
    }

    @Subscribe
    fun onEvent(event: BluetoothHeadsetDynamicIslandEvent) {
        // Comparing with true gives false unless the stored value is exactly true.
        viewModel.zenteNixOpen.value = AppSettings.get(
            false,
            "key_bluetooth_headset_dynamic_island_is_open"
        ) == true
    }

    @Subscribe
    fun onEvent(event: StandbyEvent) {
        // The standby switch is reread from storage, using the same true-only comparison.
        viewModel.standbyOpen.value = AppSettings.get(
            false,
            "key_standby_is_open"
        ) == true
    }

    override fun onResume() {
        super.onResume()

        //判断是否登录微信
        UserManager.getInstance()
        // The value defaults to false when the key has never been written.
        val wechatLogin = AppSettings.get(false, "key_user_wechat_is_login")
        if (wechatLogin == true) {
            // When there is no current user, this falls back to parsing the stored user JSON, and
            // runCatching turns a parse failure into null.
            val appUser = AppHelper.currentUser ?: runCatching {
                JsonParser.getInstance().fromJson(
                    User::class.java,
                    AppSettings.get("", "key_user_data")
                )
            }.getOrNull()
            // All three must hold: a user is present, the credential token is non-empty, and the
            // guide has no unfinished event.
            if (appUser != null &&
                ApiClient.getCredentials().token.isNotEmpty() &&
                !viewModel.guideState.value.hasUnfinishedEvent()
            ) {
                val chargingViewModel = viewModel
                // The job runs on the IO dispatcher in the view model's scope, so it is tied to
                // the view model's lifetime rather than to this view.
                chargingViewModel.viewModelScope.launch(Dispatchers.IO) {
                    chargingViewModel.dismissGuide()
                }

                //获取更新视频
                val videoPath = AppSettings.get("", "key_charging_animation_video_path")
                // With no stored type, the window type defaults to image.
                val windowType = AppSettings.get(
                    "window_type_image",
                    "key_charging_animation_window_type"
                )
                // For the image type, the stored path goes into imagePath and videoPath is
                // cleared. For the video type it is the other way round. Any other value leaves
                // videoConfig unchanged.
                if (windowType == "window_type_image") {
                    viewModel.videoConfig.value = viewModel.videoConfig.value.copy(
                        videoPath = "",
                        windowType = windowType,
                        imagePath = videoPath
                    )
                } else if (windowType == "window_type_video") {
                    viewModel.videoConfig.value = viewModel.videoConfig.value.copy(
                        videoPath = videoPath,
                        windowType = windowType,
                        imagePath = ""
                    )
                }

                // The standby switch is refreshed here too, because the event that updates it only
                // arrives while this fragment is subscribed.
                viewModel.standbyOpen.value = AppSettings.get(
                    false,
                    "key_standby_is_open"
                ) == true
            }
        }
    }

    /**
     * One instance is kept so that the object unregistered is the same one that was registered.
     */
    internal val chargingReceiver = ChargingReceiver()

    /**
     * The launcher is registered as the fragment is built, and its result callback does nothing.
     */
    val resultLauncher =
        registerForActivityResult(OverlayPermissionContract(this, 1)) {
        }

    /** Opens the system overlay-permission page when the charging window may not draw yet. */
    fun checkSettingCanDrawOverlays(context: Context?) {
        // The launcher runs only when a context is given and the overlay permission has not been
        // granted.
        if (context != null && !Settings.canDrawOverlays(context)) {
            resultLauncher.launch { }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This mirrors the registration in dataReady.
        requireContext().unregisterReceiver(chargingReceiver)
    }

    /**
     * The class is inner so it can reach the fragment's viewModel.
     */
    inner class ChargingReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other action falls through to the empty branch and is ignored.
            when (intent.action) {
                Intent.ACTION_POWER_CONNECTED -> {
                    viewModel.isCharging.value = true
                }

                Intent.ACTION_POWER_DISCONNECTED -> {
                    viewModel.isCharging.value = false
                }

                else -> {}
            }
        }
    }
}
