/*
 * Downloads the material's picture and, once bluetooth permissions are granted, passes it with the
 * saved Bluetooth device to BluetoothApplyAction. BluetoothActionAction launches it on the main
 * dispatcher after setting the busy flag. After a one-second pause it clears that flag and shows
 * the success toast. Any non-cancellation failure shows the import-failure toast, clears the flag
 * and logs the error.
 */
package app.wallpaper2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.store.PermissionDialogHelper
import app.download.MediaDownloader
import app.bluetooth.popup.ErrorMessageProvider as ThrowableMessage
import app.wallpaper2.BluetoothApplyAction as BluetoothPictureApply
import app.prefs2.AppUtils
import app.push.core.ToastUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ApplyBluetoothPictureCoroutine(
    private val bluetooth: MaterialData,
    private val url: Context,
    private val uploaded: Bluetooth,
    private val bluetoothLabel: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val ctx = url

            // With no picture URL, the download and permission steps are skipped, but the delay,
            // flag reset and success toast still run.
            val picUrl = bluetooth.item?.picUrl
            if (picUrl != null) {
                val pending = MediaDownloader.downloadPicture(picUrl)

                PermissionDialogHelper.requestBluetoothPermissions(
                    ctx,
                    { BluetoothPictureApply(pending, uploaded, ctx).invoke() }
                )
            }

            delay(1000)

            bluetoothLabel.value = false
            ToastUtils.showToast(ctx.getString(R.string.toast_apply_success))
        } catch (e: Throwable) {
            // Rethrowing lets cancellation end the coroutine instead of showing the failure toast.
            if (e is CancellationException) throw e
            ToastUtils.showToast(url.getString(R.string.text_import_fail))
            bluetoothLabel.value = false
            AppUtils.logError(3, null, ThrowableMessage(e, 2))
        }
    }
}
