/*
 * Applies imported popup data to the headset screen. It downloads the picture, the audio and the
 * video in that order, writes the result into the view model's UI state, stores it for the
 * selected device, then runs the valueHolder callback. A null source skips all of this, including
 * the callback.
 */
package app.bluetooth.popup

import app.accessibility.ActionRunner
import app.bootstrap.AppContextHolder
import app.data.repository.WidgetRepository
import app.download.MediaDownloader
import app.push.core.ToastUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.BluetoothPopupImportData
import io.belvinor.android.box.db.AppDb
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the suspend function type that takes a CoroutineScope, so an instance can be run as a
 * coroutine body; invoke ignores the scope and calls apply.
 */
class BluetoothPopupApplyJob(
    private val sourceData: BluetoothPopupImportData?,
    private val viewModel: BluetoothHeadsetViewModel,
    private val valueHolder: ActionRunner
) : suspend (CoroutineScope) -> Unit {

    /** The form the import handler launches it in; completion is the unused continuation slot. */
    constructor(
        sourceData: BluetoothPopupImportData?,
        viewModel: BluetoothHeadsetViewModel,
        valueHolder: ActionRunner,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(sourceData, viewModel, valueHolder)

    override suspend fun invoke(scope: CoroutineScope) = apply()

    suspend fun apply() {
        val data = sourceData ?: return

        // Each download is wrapped so that an ordinary failure becomes null and the later steps
        // still run, while CancellationException is rethrown so that cancelling the coroutine
        // stops the job. The theme is set before the picture download, so it stays applied even if
        // that download fails; with no photoUrl the theme is left unchanged.
        val imagePath = runCatching {
            data.photoUrl?.let { url ->
                viewModel.setTheme(data.transformToUiTheme())
                val imagePath = MediaDownloader.downloadPicture(url)
                imagePath
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

        // The audio is fetched whatever happens to the picture, but it is used only in the image
        // branch below.
        val audioPath = runCatching {
            data.audioUrl?.let { url ->
                val audioPath = MediaDownloader.downloadMp3(url)
                audioPath
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

        // The result of this download is used only when no picture path was obtained.
        val videoPath = runCatching {
            data.video?.let { video ->
                MediaDownloader.downloadM4a(video.url)
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

        // The picture takes priority over the video. For example, if both download, the window
        // becomes the gif type, videoPath is cleared and the downloaded video is not used.
        if (imagePath != null) {
            val newUiState =
                viewModel.uiState.value.copy(
                    windowType = "window_type_gif",
                    imagePath = imagePath,
                    videoPath = "",
                    audioPath = audioPath ?: ""
                )
            viewModel.uiState.value = newUiState
            // Only an existing record for the selected device's address is updated, with values
            // read back from the state just set. If no device is selected or no record exists,
            // nothing is stored.
            viewModel.uiState.value.selectedBluetoothDevice?.let { bluetooth ->
                // Persist the applied popup for the currently selected device
                val db: AppDb = WidgetRepository.getInstance().db
                val record = db.bluetoothAnimationDao().findByAddress(bluetooth.address)
                if (record != null) {
                    db.bluetoothAnimationDao().update(
                        record.copy(
                            videoPath = viewModel.uiState.value.videoPath,
                            windowType = viewModel.uiState.value.windowType,
                            imagePath = viewModel.uiState.value.imagePath,
                            audioPath = viewModel.uiState.value.audioPath
                        )
                    )
                }
            }
        } else if (videoPath != null) {
            viewModel.setVideoPath(videoPath)
        }

        // The success toast needs a downloaded image or video; the callback runs whenever source data exists.
        if (imagePath != null || videoPath != null) {
            ToastUtils.show(AppContextHolder.context.getString(R.string.toast_apply_success))
        }
        valueHolder.invoke()
    }
}
