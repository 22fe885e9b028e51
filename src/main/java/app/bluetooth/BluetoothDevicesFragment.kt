/*
 * Hosts the Bluetooth headset settings screen and fills its BluetoothHeadsetViewModel from stored
 * settings and from EventBus events. Paired devices are read from the system BluetoothAdapter, and
 * on API 31 and above the BLUETOOTH_CONNECT permission is checked or requested first. On every
 * resume, a logged-in user with a token triggers a refresh of the current device and the UI state.
 * A ResetBluetoothDeviceEvent keeps three copies of the selected device in step: the stored
 * setting, the view model's uiState and the animation row in the widget database.
 */
package app.bluetooth

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.View
import androidx.fragment.app.viewModels
import com.bradalor.birth.R
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth
import page.PageType
import app.bluetooth.event.BluetoothDeviceEvent
import app.bluetooth.event.RematchingEvent
import app.bluetooth.event.ResetBluetoothDeviceEvent
import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.bluetooth.status.DeviceConnectionStatusEvent
import app.widget.Marker as ZenteNixStatusEvent
import app.bundle.mainHandler
import app.widget4.AppSettings
import app.dialog.event.ShowDialogEvent
import app.log.Logger
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import io.belvinor.android.permission.IfPer
import core.locator.PermissionRequester
import core.locator.Permission as PermissionResult
import app.popup.event.ShowPopupEvent
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.exception.TaskThread
import app.data.repository.WidgetRepository
import app.push.image.SignatureVerifier
import app.ui.binding.ComposeBinding
import app.user.UserManager
import app.util7.AppHelper
import org.greenrobot.eventbus.Subscribe
import ui.base.BindingFragment
import androidx.compose.runtime.Composable
import app.ui.base.BoxCompose

class BluetoothDevicesFragment : BindingFragment<ComposeBinding>() {

    override fun getConfigureAction(): (Any) -> Unit = {
    }

    override fun createFallbackBuilder(): (Bundle) -> Unit = LogEntry(this, 0)

    override fun isExposureEnabled(): Boolean {
        return true
    }

    override fun getUnspecifiedPageName(): PageType {
        return PageType.COMMON_WIDGET_EDIT
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ComposeBinding =
        ComposeBinding::inflate

    /**
     * Looked up from the system service on each access rather than cached, so it needs an attached
     * fragment (requireContext throws otherwise). It is null on hardware without Bluetooth, and
     * every caller then falls back to an empty list.
     */
    val bluetoothAdapter: BluetoothAdapter?
        get() {
            val bluetoothManager = requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            return bluetoothManager.adapter
        }

    /**
     * Paired devices; from Android 12 on the BLUETOOTH_CONNECT permission is checked
     * and requested first, without it the list is empty.
     */
    suspend fun loadBondedDevices(): List<Bluetooth> {
        // Below API 31 no runtime permission guards bondedDevices. A null adapter or a null set
        // yields an empty list, and a device with no name is mapped with "" as its name.
        if (Build.VERSION.SDK_INT < 31) {
            return bluetoothAdapter?.bondedDevices?.map { Bluetooth(it.address, it.name ?: "") } ?: emptyList()
        }
        if (IfPer.check(requireContext(), "android.permission.BLUETOOTH_CONNECT")) {
            return bluetoothAdapter?.bondedDevices?.map { Bluetooth(it.address, it.name ?: "") } ?: emptyList()
        }
        // Any exception while requesting or awaiting, including a response that is not a
        // PermissionResult and fails the cast, becomes null. That null falls through to the empty
        // list below, just as a denial does.
        val result = runCatching {
            PermissionDialogHelper.awaitResponse(PermissionRequester(this).requestPermission("android.permission.BLUETOOTH_CONNECT"), 1) as PermissionResult
        }.getOrNull()
        if (result != null && result.granted) {
            return bluetoothAdapter?.bondedDevices?.map { Bluetooth(it.address, it.name ?: "") } ?: emptyList()
        }
        return emptyList()
    }

    /**
     * Scoped to this fragment and created on first access, so it lives across configuration
     * changes together with the fragment.
     */
    private val viewModel: BluetoothHeadsetViewModel by viewModels()

    val devicesContent by lazy(Callback2(this, 0))

    val bluetoothViewModel get() = viewModel

    /** The widget id from the arguments; -1 when none was passed. */
    var widgetId = -1

    /** The page content: the headset setting screen inside the app's Compose root. */
    @Composable
    fun ScreenContent() {
        BoxCompose(this) { BluetoothSettingComposable(this).Content() }
    }

    @Suppress("unused")
    @Subscribe
    fun onEvent(event: BluetoothDeviceEvent) {
        throw NullPointerException()
    }

    override fun createViewReadyAction(): (ComposeBinding) -> Unit = LogEntry(this, 1)

    /**
     * All three launchers are registered as property initializers, that is, while the fragment is
     * being constructed, which registerForActivityResult requires. Their result callbacks are
     * empty, so no result is handled here.
     */
    val permissionLauncher =
        registerForActivityResult(BluetoothActivityContract(1)) {}

    val enableBluetoothLauncher =
        registerForActivityResult(OverlayPermissionContract(this, 0)) {}

    val connectPermissionLauncher = registerForActivityResult(BluetoothActivityContract(2)) {}

    override fun onResume() {
        super.onResume()
        UserManager.getInstance()
        // User data is taken from AppHelper.currentUser, or else parsed from the stored JSON, and
        // a parse failure becomes null. The view model is refreshed only when the login flag is
        // set, user data exists and the token is non-empty.
        val isLogin = AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean
        if(isLogin) {
            val userData = AppHelper.currentUser ?: runCatching {
                JsonParser.getInstance().fromJson(User::class.java, AppSettings.getSetting("", "key_user_data") as String)
            }.getOrNull()
            if (userData != null && ApiClient.getCredentials().token.isNotEmpty()) {
                bluetoothViewModel.refreshCurrentDevice()
                bluetoothViewModel.refreshUiState()
            }
        }

        val context = requireContext()
        // Reassigned on every resume to a handler on this context's main looper, replacing
        // whatever the shared mainHandler held before.
        mainHandler = Handler(context.mainLooper)

        // A new signature check thread is started on each resume.
        TaskThread(SignatureVerifier(context, 5)).start()
    }

    /**
     * Syncs the dynamic island switch with the stored setting
     */
    @Suppress("unused")
    @Subscribe
    fun onEvent(bluetoothDataStatusChangeEvent: ZenteNixStatusEvent) {
        // The stored flag defaults to false, so the switch shows as off until the setting is
        // written.
        bluetoothViewModel.zenteNixOpen.value =
            AppSettings.getSetting(false, "key_bluetooth_headset_dynamic_island_is_open") as Boolean
    }

    /**
     * Syncs the connection state with the stored setting
     */
    @Suppress("unused")
    @Subscribe
    fun onEvent(bluetoothDataStatusChangeEvent: DeviceConnectionStatusEvent) {
        bluetoothViewModel.deviceConnected.value =
            AppSettings.getSetting(false, "key_is_bluetooth_device_connected") as Boolean
    }

    @Subscribe
    fun onEvent(event: ShowDialogEvent) {
        // While the guide still has an unfinished event, the device panel stays open; otherwise
        // any dialog event hides it.
        if (!bluetoothViewModel.guideHolder.value.hasUnfinishedEvent()) {
            bluetoothViewModel.hideDevicePanel()
        }
    }

    @Subscribe
    fun onEvent(event: ShowPopupEvent) {
        // Same rule as for dialogs, applied to popups.
        if (!bluetoothViewModel.guideHolder.value.hasUnfinishedEvent()) {
            bluetoothViewModel.hideDevicePanel()
        }
    }

    @Subscribe
    fun onEvent(rematchingEvent: RematchingEvent) {
        Logger.d { "onEvent: $rematchingEvent" }
        // The event object itself becomes the dialog state, so whatever observes dialogState
        // receives the rematching data directly.
        bluetoothViewModel.dialogState.value = rematchingEvent
    }

    @Subscribe
    fun onEvent(resetBluetoothDeviceEvent: ResetBluetoothDeviceEvent) {
        Logger.d { "onEvent: $resetBluetoothDeviceEvent" }
        val address = resetBluetoothDeviceEvent.address
        val name = resetBluetoothDeviceEvent.name

        val db = WidgetRepository.getInstance().db

        // 更新选择的蓝牙
        AppSettings.putSetting("key_bluetooth_current_device", JsonParser.toJson(Bluetooth(address, name)))

        // The stored setting above is written even when nothing is selected. The UI state and the
        // database row change only when a device is already selected.
        val currentBluetoothDevice = bluetoothViewModel.uiState.value.selectedBluetoothDevice
        if (currentBluetoothDevice != null) {
            bluetoothViewModel.uiState.value =
                bluetoothViewModel.uiState.value.copy(
                    deviceName = name,
                    selectedBluetoothDevice = currentBluetoothDevice.copy(address = address, name = name)
                )

            val bluetoothDao = db.bluetoothAnimationDao()
            // currentBluetoothDevice was captured before uiState was replaced, so this lookup uses
            // the old address. For example, with old address AA and new address BB, the row for AA
            // is deleted and a copy keyed BB with the new name is inserted. If no row exists for
            // AA, nothing is written.
            val toBeDeleted = bluetoothDao.findByAddress(currentBluetoothDevice.address)
            toBeDeleted?.let {
                bluetoothDao.delete(it)
                val newPrincipal = toBeDeleted.copy(address = address, deviceName = name)
                bluetoothDao.insert(newPrincipal)
            }
        }

        // Shown whether or not a selected device existed, so it reports success even when only the
        // stored setting changed.
        ToastUtils.show(requireContext().getString(R.string.text_update_success))
    }

    override fun onPause() {
        super.onPause()
        // Dismissed on every pause, so a guide does not survive leaving the screen.
        bluetoothViewModel.dismissGuide()
    }

}
