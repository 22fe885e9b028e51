/*
 * Applies a cached video as the ear-pop material. It follows the same branching as the GIF flow
 * but uses BluetoothApplyAction, and there is no audio step.
 */
package app.bluetooth3

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import app.bundle.bundleOf
import app.push.core.ToastUtils
import app.wallpaper2.BluetoothApplyAction
import app.widget.data.BluetoothAnimationDbData
import app.widget4.AppSettings
import app.widget4.DialogUtils
import app.widget4.JsonUtils
import app.widget4.MediaStorage
import app.widget4.AppUtils.startPage
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoEarPopTask(
    private val name: String,
    private val bluetoothSource: BluetoothHeadsetAlertManager,
    private val context: Context,
) {
    suspend fun execute() {
        // The dialog is shown on the main thread before any lookup runs.
        val dialog: AppCompatDialog = withContext(Dispatchers.Main) { DialogUtils.showLoadingDialog(context = context) }
        val cachedVideoPath = MediaStorage.getCachedVideoPath(name)
        val currentBluetoothDevice =
            BluetoothHeadsetAlertManager.getCurrentBluetoothDevice(bluetoothSource)
        // Unlike the GIF flow, the saved default stores the cached video path, which is found from
        // the name.
        val bluetoothAnimationDbData = BluetoothAnimationDbData(
            address = "",
            deviceName = "",
            videoPath = cachedVideoPath,
            windowType = "window_type_video"
        )
        // The action is built even when the device is null, but it is invoked only in the branches
        // where a device exists.
        val action1 = BluetoothApplyAction(currentBluetoothDevice, cachedVideoPath, context)
        // When the feature is inactive but a device exists, the material is applied anyway. The
        // user is then sent to the Bluetooth tab with a tip.
        if (AppSettings.isBluetoothHeadsetActive()) {
            if (currentBluetoothDevice != null) {
                action1.invoke()
            } else {
                AppSettings.putSetting(
                    "key_earpop_default_material",
                    JsonUtils.toJson2(bluetoothAnimationDbData)
                )
                ToastUtils.show("请去设置页配对一个蓝牙设备")
                startPage(
                    context,
                    AgreementActivity::class,
                    bundleOf(Pair("home_main_tab_type", "home_main_tab_type_bluetooth"))
                )
            }
        } else if (currentBluetoothDevice != null) {
            action1.invoke()
            startPage(
                context,
                AgreementActivity::class,
                bundleOf(Pair("home_main_tab_type", "home_main_tab_type_bluetooth"))
            )
            ToastUtils.show(context.getString(R.string.earpopup_not_open_tip))
        } else {
            AppSettings.putSetting(
                "key_earpop_default_material",
                JsonUtils.toJson2(bluetoothAnimationDbData)
            )
            startPage(
                context,
                AgreementActivity::class,
                bundleOf(Pair("home_main_tab_type", "home_main_tab_type_bluetooth"))
            )
            ToastUtils.show(context.getString(R.string.earpopup_not_open_tip))
        }
        // The dialog is dismissed only after whichever branch ran has returned.
        dialog.dismiss()
    }
}
