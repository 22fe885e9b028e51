package io.belvinor.android.box.ui.utils

import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.permission.setting.DefaultViewModelFactoryProvider
import app.permission.setting.PermissionRefreshCoroutine
import app.permission.setting.PermissionSettingContent
import app.permission.setting.ViewModelStoreOrExtrasProvider
import app.permission.state.PermissionViewModel
import app.widget4.AppSettings
import app.widget4.PermissionUtils
import app.widget4.WidgetHelper
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import app.widget.Tag
import io.belvinor.android.box.base.BaseActivity
import page.PageType

@StabilityInferred(parameters = 0)
class PermissionSettingActivity : BaseActivity() {

    var loginForPyramid: Boolean = false
    private val viewModel =
        ViewModelLazy(
            viewModelClass = PermissionViewModel::class,
            storeProducer = ViewModelStoreOrExtrasProvider(this, 0) as () -> ViewModelStore,
            factoryProducer = DefaultViewModelFactoryProvider(this),
            extrasProducer = ViewModelStoreOrExtrasProvider(this, 1) as () -> CreationExtras
        )
    var type = "type_necessity"

    override fun getLargeStyle(): PageType = PageType.PERMISSION_SETTING

    override fun isTransparentStatusBar(): Boolean = true

    override fun isImmersive(): Boolean = true

    fun getViewModel(): PermissionViewModel = viewModel.value

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val isGranted = WidgetHelper.isIgnoringBatteryOptimizations2(this)
        viewModel.value.exactAlarmGranted.value = isGranted
        // Falls back to "type_necessity" when the launching intent carries no type.
        type = intent.getStringExtra("type") ?: "type_necessity"
        loginForPyramid = intent.getBooleanExtra("login_for_pyramid", false)
        // Null when the extra is absent. The cast throws if the extra holds some other
        // Serializable.
        val serializableExtra = intent.getSerializableExtra("target_activity") as Class<*>?
        setContent(
            content = { PermissionSettingContent(this, serializableExtra, 1)() },
        )
    }

    /**
     * Runs again on every return to this screen, so the flags reflect changes made elsewhere in
     * the meantime.
     */
    override fun onResume() {
        super.onResume()
        val isWidgetAccessibilityEnabled = WidgetHelper.isWidgetAccessibilityEnabled(this)
        viewModel.value.backgroundGranted.value = isWidgetAccessibilityEnabled
        val canDrawOverlays = Settings.canDrawOverlays(this)
        viewModel.value.notificationGranted.value = canDrawOverlays
        viewModel.value.batteryGranted.value = WidgetHelper.isNotificationListenerEnabled(this)
        viewModel.value.overlayGranted.value = PermissionUtils.isBgActivityPermissionGranted(this)
        // Both conditions must hold before the screen closes itself. finish() does not return
        // early, so the refresh below still launches.
        if (loginForPyramid && viewModel.value.isFullPermissionsGranted && viewModel.value.overlayGranted.value) {
            AppSettings.putSetting("key_life_service_is_open", false)
            finish()
        }
        MainScope().launch {
            PermissionRefreshCoroutine(
                this@PermissionSettingActivity
            ).invoke()
        }
    }

    override fun onStop() {
        super.onStop()
        // isFinishing limits this to the screen actually closing, not merely going to the
        // background. The event is posted only for the dynamic-island type, and only when the list
        // of receivership packages is non-empty.
        if (isFinishing && type == "type_necessity_with_dynamic_island" && viewModel.value.isFullPermissionsGranted && viewModel.value.notificationGranted.value && viewModel.value.batteryGranted.value && viewModel.value.receivershipPackages.isNotEmpty()) {
            val tag = Tag()
            EventBus.getDefault().post(tag)
        }
    }
}
