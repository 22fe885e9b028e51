/*
 * Redeems a Bluetooth popup by its key and ref on the server, then writes the returned theme and
 * media into the stored animation record of the current Bluetooth device. importPopup sends the
 * request, reads the current device from settings, downloads each media file separately, and
 * updates the record found by the device address. A successful response with data ends with a
 * toast and onFinish, and a failed request ends with onFinish alone.
 */
package app.bluetooth.popup

import app.bootstrap.AppContextHolder
import app.client.ApiClient
import app.download.MediaDownloader
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper
import app.widget4.AppSettings
import app.widget4.WidgetAction
import com.bradalor.birth.R
import io.belvinor.android.box.data.BluetoothPopupImportResponse
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth
import kotlinx.coroutines.CoroutineScope

class BluetoothPopupImporter(
    private val popupKey: String,
    private val popupRef: String,
    private val onFinish: WidgetAction,
) {

    /**
     * Only the request is inside the first runCatching, so exceptions thrown within the onSuccess
     * block reach the caller instead of onFailure.
     */
    suspend fun CoroutineScope.importPopup() {
        runCatching {
            val request = ApiClient.getListRequest(
                "/v1/widgets/bluetooth-popup/redeem",
                BluetoothPopupImportResponse::class,
            )
            request.addParam(popupKey, "key")
            request.addParam(popupRef, "ref")
            PermissionDialogHelper.awaitResponse(request.asFlow(), 4) as BluetoothPopupImportResponse?
        }.onSuccess { response ->
            val result = response?.data ?: return@onSuccess

            // A stored device with an empty address is turned into null, which skips both record
            // updates further down.
            val currentDevice =
                JsonParser.getInstance().fromJson(
                    Bluetooth::class.java,
                    AppSettings.get("", "key_bluetooth_current_device"),
                )?.takeIf { it.address.isNotEmpty() }

            val imagePath = runCatching {
                result.photoUrl?.let { photoUrl ->
                    val db = WidgetRepository.getInstance().db
                    val address = currentDevice?.address ?: ""
                    // The theme is written before the picture download, so it is kept even if that
                    // download then throws.
                    db.bluetoothAnimationDao().findByAddress(address)?.let { popup ->
                        db.bluetoothAnimationDao().update(
                            popup.copy(
                                theme = result.transformToUiTheme(),
                            )
                        )
                    }

                    MediaDownloader.downloadPicture(photoUrl)
                }
            }.getOrNull()

            // Each download has its own runCatching, so a failed audio download yields null
            // without stopping the video download.
            val audioPath = runCatching {
                result.audioUrl?.let { MediaDownloader.downloadMp3(it) }
            }.getOrNull()
            val videoPath = runCatching {
                result.video?.let { MediaDownloader.downloadM4a(it.url) }
            }.getOrNull()

            // The image takes precedence: if both image and video download, only the image branch
            // runs and videoPath is cleared.
            if (imagePath != null) {
                currentDevice?.let { device ->
                    val db = WidgetRepository.getInstance().db
                    db.bluetoothAnimationDao().findByAddress(device.address)?.let { popup ->
                        db.bluetoothAnimationDao().update(
                            popup.copy(
                                videoPath = "",
                                windowType = result.transformToUiWindowType(),
                                imagePath = imagePath,
                                audioPath = audioPath ?: "",
                            )
                        )
                    }
                }
            } else if (videoPath != null) {
                // This branch changes only videoPath and windowType, leaving the existing image
                // and audio fields as stored.
                currentDevice?.let { device ->
                    val db = WidgetRepository.getInstance().db
                    db.bluetoothAnimationDao().findByAddress(device.address)?.let { popup ->
                        db.bluetoothAnimationDao().update(
                            popup.copy(
                                videoPath = videoPath,
                                windowType = result.transformToUiWindowType(),
                            )
                        )
                    }
                }
            }

            // The toast appears even when no record was updated, for example when every download
            // failed.
            ToastUtils.show(AppContextHolder.context.getString(R.string.toast_apply_success))
            onFinish.invoke()
        }.onFailure {
            // The callback also runs when the redeem request itself fails
            onFinish.invoke()
        }
    }
}
