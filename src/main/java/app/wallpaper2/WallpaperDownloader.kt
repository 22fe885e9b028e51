/*
 * Downloads a material's picture and inserts it into the device image gallery through MediaStore,
 * reporting success or failure with a toast. It can be invoked as a suspend function of a
 * CoroutineScope or called through run. A download_wallpaper event is logged first. After the
 * download it waits one second and then clears progressState. Failures other than cancellation are
 * caught and also clear importingState.
 */
package app.wallpaper2

import android.content.Context
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import app.analytics.WidgetUtils
import app.download.MediaDownloader
import app.push.core.ToastUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.MaterialData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

internal class WallpaperDownloader(
    private val context: Context,
    private val downloadAction: (Any?) -> Unit,
    private val data: MaterialData,
    private val progressState: MutableState<Boolean>,
    private val importingState: MutableState<Boolean>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The compiled suspend lambda's form (WallpaperActionLambda kind 0): the continuation slot is null when built. */
    constructor(
        context: Context,
        downloadAction: (Any?) -> Unit,
        data: MaterialData,
        progressState: MutableState<Boolean>,
        importingState: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(context, downloadAction, data, progressState, importingState)

    /**
     * The scope argument is not used; invoking only delegates to run.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        try {
            val recordDownloadEvent = downloadAction
            val context = context
            val trackingActivity = WidgetUtils.getTrackingActivity(context)
            if (trackingActivity != null) {
                WidgetUtils.trackEventWithPage("download_wallpaper", trackingActivity, recordDownloadEvent)
            }
            // Picture URL of the material, if any
            val picUrl = data.item?.picUrl

            // With no picture URL the download and toast are skipped, but the delay and the
            // progress reset still happen.
            if (picUrl != null) {
                val resolver = context.contentResolver
                val path = MediaDownloader.downloadPicture(picUrl)
                val timestamp = System.currentTimeMillis()
                // The name carries the current time in milliseconds; for example, a time of 1234
                // gives wallpaper_1234.
                val mediaName = "wallpaper_$timestamp"
                val title = "wallpaper"
                // The file at the downloaded path is copied into the gallery under the generated
                // name, with "wallpaper" passed as its description.
                MediaStore.Images.Media.insertImage(resolver, path, mediaName, title)
                val downloadSuccessMessage = context.getString(R.string.exo_download_completed)
                ToastUtils.show(downloadSuccessMessage)
            }
            // Progress stays true for one more second after the download; on this path
            // importingState is left unchanged.
            val delayDuration = 1000L
            delay(delayDuration)
            progressState.value = false
            return
        } catch (exception: Throwable) {
            // Cancellation is rethrown so the coroutine stops normally without showing the failure
            // toast.
            if (exception is CancellationException) throw exception
            // Failures are reported with a toast and not rethrown
            val downloadFailMessage = context.getString(R.string.text_import_fail)
            ToastUtils.show(downloadFailMessage)
            // On failure both importingState and progressState are cleared.
            importingState.value = false
            progressState.value = false
        }
    }
}
