package app.ui.material

import android.content.Context
import app.data.repository.WidgetRepository
import app.download.MediaDownloader
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.widget4.AppSettings
import com.bradalor.birth.R
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Applies an earbuds pop-up material of the material page to the stored pop-up of the current headset. */
object KeyCardHelper {

    /**
     * Downloads the material's picture (or, without one, its video) and its audio, and stores them with
     * the theme [cardTitle] in the pop-up of the current device, as a redeemed pop-up is stored.
     */
    fun doRecordOrAddAlbumBluetooth(
        context: Context,
        scope: CoroutineScope,
        album: String?,
        audio: String?,
        videoFile: String?,
        cardTitle: String,
        id: String,
    ) {
        scope.launch {
            val device = JsonParser.getInstance().fromJson(
                Bluetooth::class.java,
                AppSettings.get("", "key_bluetooth_current_device"),
            )?.takeIf { it.address.isNotEmpty() }
            val imagePath = runCatching { album?.let { MediaDownloader.downloadPicture(it) } }.getOrNull()
            val audioPath = runCatching { audio?.let { MediaDownloader.downloadMp3(it) } }.getOrNull()
            val videoPath = if (imagePath == null) {
                runCatching { videoFile?.let { MediaDownloader.downloadVideo(it) } }.getOrNull()
            } else null
            val dao = WidgetRepository.getInstance().db.bluetoothAnimationDao()
            val popup = device?.let { dao.findByAddress(it.address) }
            if (popup != null && (imagePath != null || videoPath != null)) {
                dao.update(
                    if (imagePath != null) {
                        popup.copy(theme = cardTitle, videoPath = "", windowType = "window_type_gif", imagePath = imagePath, audioPath = audioPath ?: "")
                    } else {
                        popup.copy(theme = cardTitle, videoPath = videoPath!!, windowType = "window_type_video", audioPath = audioPath ?: "")
                    }
                )
                ToastUtils.show(context.getString(R.string.toast_apply_success))
            }
        }
    }
}
