/*
 * Gets a local file for a charging animation and broadcasts a request to preview it. A file path
 * cached under the keyword is reused. Otherwise a loading dialog is shown on the main thread, the
 * file is downloaded and cached, and the dialog is dismissed. The dialog is kept in a shared
 * reference, so the caller can reach it too. Any failure shows a network-error toast and dismisses
 * whatever dialog the reference holds.
 */
package app.ui.material

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.download.MediaDownloader
import app.island.LogMessageSupplier
import app.prefs2.AppUtils
import app.push.core.ToastUtils
import app.widget4.DialogUtils
import com.bradalor.birth.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the local file for a charging animation (downloading and caching it when needed)
 * and broadcasts a preview request for it.
 */
class ChargingPreviewLoader(
    private val keyword: String,
    private val dialogHolder: Ref.ObjectRef<AlertDialog?>,
    private val context: Context,
    private val type: String,
    private val id: String,
    private val path: String,
) {
    suspend fun load() {
        // A cached keyword skips the dialog and goes straight to the broadcast.
        if (ExploreCache.cache[keyword] == null) {
            withContext(Dispatchers.Main) {
                dialogHolder.element = DialogUtils.showLoadingDialog(context = context)
            }
        }
        try {
            // On a miss, the downloaded path is stored so the next call with the same keyword
            // finds it. Videos use the cache download and other types use downloadVideo.
            val file = ExploreCache.cache[keyword] as String?
                ?: (if (type == "VIDEO")
                    MediaDownloader.downloadVideoToCache(keyword)
                else
                    MediaDownloader.downloadVideo(keyword))
                    .also { ExploreCache.cache[keyword] = it }
            withContext(Dispatchers.Main) { dialogHolder.element?.dismiss() }
            AppUtils.setLogTag(null, LogMessageSupplier(id, path, file, 1))
            // setPackage limits delivery to this app. The "type" extra carries path, not type.
            context.sendBroadcast(
                Intent("charging_animation_preview")
                    .setPackage(context.packageName)
                    .putExtra("id", id)
                    .putExtra("type", path)
                    .putExtra("charging_animation_preview_path", file)
                    .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            )
        } catch (e: Throwable) {
            ToastUtils.show(context.getString(R.string.text_load_failure_network_error))
            dialogHolder.element?.dismiss()
        }
    }
}
