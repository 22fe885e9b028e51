/*
 * Applies a GIF picture, with optional audio, as the ear-pop material. It shows a loading dialog,
 * finds the cached picture and works out an audio path in a public Music/Box folder. Then it
 * either passes both to PermissionAndPickerAction for the current Bluetooth device, or saves the
 * material as the default and opens the Bluetooth tab. The finally block closes the dialog even
 * when a step throws.
 */
package app.bluetooth3

import android.content.Context
import android.os.Environment
import androidx.appcompat.app.AppCompatDialog
import app.bundle.bundleOf
import app.calendar.lunar.PermissionAndPickerAction

import app.push.core.ToastUtils
import app.widget.data.BluetoothAnimationDbData
import app.widget4.AppSettings
import app.widget4.DialogUtils
import app.widget4.DeviceUtils
import app.widget4.JsonUtils
import app.widget4.MediaStorage
import app.widget4.AppUtils.startPage
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext



class GifEarPopTask(
    private val name: String,
    private val filePath: String,
    private val fileName: String,
    private val bluetoothSource: BluetoothHeadsetAlertManager,
    private val context: Context
) {
    suspend fun execute() {
        // The dialog is created on the main thread because it is UI, wherever execute itself runs.
        val dialog: AppCompatDialog = withContext(Dispatchers.Main) { DialogUtils.showLoadingDialog(context = context) }
        try {
        val cachedPicturePath = MediaStorage.getCachedPicturePath(name)
        val takeIf =
            if (filePath.isNotEmpty()) {
                // For "song.mp3" the extension is "mp3". A path with no dot gives lastIndexOf -1,
                // so the whole path is used.
                val extension = filePath.substring(filePath.lastIndexOf(".") + 1)
                val musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                    ?: throw RuntimeException("Share storage is not currently available.")
                val boxDir = musicDir.resolve("Box")
                boxDir.mkdirs()
                // The labelled run lets the runCatching body return a path early. Any exception
                // thrown while reading or hashing is swallowed, and the code falls through to
                // copying.
                run findPath@{
                    runCatching {
                        val source = File(filePath)
                        // Files larger than 300 MB are used in place instead of being copied
                        if (source.length() > 314572800L) return@findPath filePath
                        // Every file in the folder is hashed for the comparison, so the cost grows
                        // with the size of the folder. A null listing finds no match.
                        val sourceHash = DeviceUtils.fileMd5(source)
                        // Reuse an identical copy already stored in the folder
                        val existing = boxDir.listFiles()?.firstOrNull { DeviceUtils.fileMd5(it) == sourceHash }
                        if (existing != null) return@findPath existing.absolutePath
                    }
                    // Copies the file into a new shared audio file with the same extension,
                    // replacing any file already there. A failed copy is not caught and leaves
                    // through the finally block.
                    MediaStorage.getSharedAudioFile(extension).absolutePath.also { File(filePath).copyTo(File(it), overwrite = true) }
                }
            } else {
                ""
            }
        // The saved default keeps the original filePath, not the resolved copy path held in
        // takeIf.
        val bluetoothAnimationDbData = BluetoothAnimationDbData(
            "",
            "",
            "",
            "",
            false,
            "window_type_gif",
            name,
            filePath,
            "",
            fileName
        )
        val currentBluetoothDevice =
            BluetoothHeadsetAlertManager.getCurrentBluetoothDevice(bluetoothSource)
        val action1 = PermissionAndPickerAction(
            currentBluetoothDevice,
            cachedPicturePath,
            takeIf,
            fileName,
            context,
            4
        )
        // There are four cases. Active with a device: apply. Active with no device: save the
        // default, ask for pairing and open the Bluetooth tab. Inactive with a device: apply, open
        // the tab and show the tip. Inactive with no device: save the default, open the tab and
        // show the tip.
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
        } finally {
            // Reached whether the steps above finish or throw.
            dialog.dismiss()
        }
    }
}
