package app.bluetooth.ui

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.bluetooth.popup.BluetoothHeadsetViewModel

/**
 * The navigation graph of the headset page: the new-user guide (BluetoothHeadsetRouteContent)
 * and the setting screen (BluetoothHeadsetRouteScreen). The page starts on the guide while the
 * view model's guideOptions (needShowGuide) is true, else on the settings.
 */
class BluetoothNavGraphBuilder(
    private val context: Context,
    private val viewModel: BluetoothHeadsetViewModel,
    private val guideState: State<GuideUiState>,
    private val checkBluetoothPermission: (BooleanArray?) -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val getBoundedDeviceList: (Array<String?>?) -> Unit,
    private val checkSettingCanDrawOverlays: (BooleanArray?) -> Unit,
    private val modifier: Modifier,
    private val onIntentToWidgetPage: () -> Unit,
    private val onAdvancedSettingClick: () -> Unit,
    private val showAdDialog: () -> Unit,
    private val bluetoothUiState: State<BluetoothSettingUiState>,
    private val contentState: State<BluetoothTrailUiState>,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        val guide: BluetoothLifetimeContentFactory = BluetoothHeadsetRouteContent(
            context,
            guideState,
            lifecycleOwner,
            viewModel,
            checkBluetoothPermission,
            getBoundedDeviceList,
            checkSettingCanDrawOverlays,
        )
        val setting: BluetoothLifetimeContentFactory = BluetoothHeadsetRouteScreen(
            viewModel,
            modifier,
            onIntentToWidgetPage,
            onAdvancedSettingClick,
            context,
            showAdDialog,
            bluetoothUiState,
            contentState,
        )
        builder.composable(GUIDE_ROUTE) { entry -> guide.invoke(this, entry) }
        builder.composable(SETTING_ROUTE) { entry -> setting.invoke(this, entry) }
    }

    companion object {
        const val GUIDE_ROUTE = "bluetooth_headset_guide"
        const val SETTING_ROUTE = "bluetooth_headset_setting"

        /** The start route for guideOptions' value (needShowGuide). */
        fun startRoute(needShowGuide: Boolean): String = if (needShowGuide) GUIDE_ROUTE else SETTING_ROUTE
    }
}
