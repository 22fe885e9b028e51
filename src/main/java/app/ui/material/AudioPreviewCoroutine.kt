/*
 * Opens the preview screen for one material together with its keyword's audio. It first takes the
 * video path (by material id) and the audio path (by keyword) from ExploreCache, or downloads them
 * and caches the paths. The loading dialog is kept in the shared dialogRef so that both the
 * success path and the failure handler can dismiss it. Any exception while fetching or launching
 * ends in a network-error toast.
 */
package app.ui.material

import android.content.Context
import app.download.MediaDownloader
import app.prefs2.AppUtils
import app.push.core.ToastUtils
import app.fragment2.SystemInfoLogSupplier
import android.content.Intent
import app.push.core.JsonParser
import app.widget4.DialogUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioPreviewCoroutine(
    private val keyword: String,
    private val dialogRef: Ref.ObjectRef<androidx.appcompat.app.AlertDialog?>,
    private val context: Context,
    private val materialId: String,
    private val material: MaterialData,
) {
    suspend fun run() {
        // The dialog appears only when the keyword's audio is uncached, so a cached audio with an
        // uncached video downloads without one.
        if (ExploreCache.cache.get(keyword) == null) {
            withContext(Dispatchers.Main) {
                dialogRef.element = DialogUtils.showLoadingDialog(context = context)
            }
        }

        val result = runCatching {
            var videoPath = ExploreCache.cache.get(materialId) as String?
            if (videoPath == null) {
                videoPath = MediaDownloader.downloadVideo(materialId)
                // Caching the path lets a later preview of the same material skip this download.
                ExploreCache.cache.put(materialId, videoPath)
            }

            var audioPath = ExploreCache.cache.get(keyword) as String?
            if (audioPath == null) {
                audioPath = MediaDownloader.downloadMp3Temp(keyword)
                ExploreCache.cache.put(keyword, audioPath)
            }

            withContext(Dispatchers.Main) {
                dialogRef.element?.dismiss()
            }

            AppUtils.setLogTag(null, SystemInfoLogSupplier(videoPath, audioPath, 6))
            context.startActivity(
                Intent(context, VelroZaPreviewActivity::class.java)
                    .putExtra("data", JsonParser.toJson(material))
                    .putExtra("image_path", videoPath)
                    .putExtra("audio_path", audioPath)
            )
        }

        // Also closes a dialog left open when a download or the activity launch throws.
        result.onFailure {
            ToastUtils.showToast(context.getString(R.string.text_load_failure_network_error))
            dialogRef.element?.dismiss()
        }
    }
}
