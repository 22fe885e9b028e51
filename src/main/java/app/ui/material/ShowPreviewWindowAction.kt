/*
 * Picks the gif branch when gifUrl is set, else the video branch, and in each resolves local paths
 * through ExploreCache before starting the floating window. The dialog lives in the shared holder
 * so the inner failure handler, the cancellation path and the final dismiss can all reach it.
 */
package app.ui.material

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.download.MediaDownloader
import app.push.core.ToastUtils
import app.widget4.DialogUtils
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 打开预览悬浮窗：优先使用 gif，否则使用视频。缓存中没有时先显示加载对话框，
 * 下载后写入缓存再启动 WidgetHelper 悬浮窗；下载或启动失败时提示网络错误并关闭对话框。
 * 最后总会在主线程关闭对话框。
 */
suspend fun showPreviewWindowAction(
    gifUrl: String?,
    videoUrl: String?,
    dialogHolder: Ref.ObjectRef<AlertDialog?>,
    context: Context,
    imageUrl: String?,
    caption: String?,
    subtitle: String?,
) {
    // Outside cancellation, any failure escaping the branches is swallowed here, so callers see no
    // errors.
    runCatching {
        if (gifUrl != null) {
            // A cached gif opens without a loading dialog, since no download will happen.
            if ((ExploreCache.cache[gifUrl] as String?) == null) {
                withContext(Dispatchers.Main) {
                    dialogHolder.element = DialogUtils.showLoadingDialog(context = context)
                }
            }
            runCatching {
                val videoCache = (ExploreCache.cache[gifUrl] as String?)
                    ?: MediaDownloader.downloadVideo(gifUrl).apply {
                        // Caching the path under the gif URL lets repeat calls skip the download.
                        ExploreCache.cache[gifUrl] = this
                    }
                // With no image URL the audio path is an empty string; otherwise the downloaded
                // temp path is cached under that URL.
                val mp3Path: String? = imageUrl?.let { imgUrl ->
                    (ExploreCache.cache[imgUrl] as String?)
                        ?: MediaDownloader.downloadMp3Temp(imgUrl).apply {
                            ExploreCache.cache[imgUrl] = this
                        }
                } ?: ""
                WidgetHelper.startFloatingVideoWindow(
                    context, null,
                    context.getString(R.string.head_set_window_preview),
                    100, 0, 0, 0, 100,
                    "window_type_gif",
                    videoCache, mp3Path, caption ?: "",
                    null, 0, subtitle, 6201
                )
            }.onFailure {
                // Closes the dialog before rethrowing, because cancellation skips the final
                // dismiss below.
                if (it is CancellationException) { dialogHolder.element?.dismiss(); throw it }
                ToastUtils.showShort(context.getString(R.string.text_load_failure_network_error))
                dialogHolder.element?.dismiss()
            }
        } else if (videoUrl != null) {
            // Reached only when gifUrl is null; with both URLs null, only the final dismiss runs.
            if ((ExploreCache.cache[videoUrl] as String?) == null) {
                withContext(Dispatchers.Main) {
                    dialogHolder.element = DialogUtils.showLoadingDialog(context = context)
                }
            }
            runCatching {
                val videoCache = (ExploreCache.cache[videoUrl] as String?)
                    ?: MediaDownloader.downloadVideoToCache(videoUrl).apply {
                        ExploreCache.cache[videoUrl] = this
                    }
                // Unlike the gif call, the cached path goes in the second argument and the audio
                // and caption slots stay null.
                WidgetHelper.startFloatingVideoWindow(
                    context, videoCache,
                    context.getString(R.string.head_set_window_preview),
                    100, 0, 0, 0, 100,
                    "window_type_video",
                    null, null, null,
                    null, 0, subtitle, 7992
                )
            }.onFailure {
                if (it is CancellationException) { dialogHolder.element?.dismiss(); throw it }
                ToastUtils.showShort(context.getString(R.string.text_load_failure_network_error))
                dialogHolder.element?.dismiss()
            }
        }
        // Runs after success or a handled download failure, on the main thread.
        withContext(Dispatchers.Main) { dialogHolder.element?.dismiss() }
    }.onFailure { if (it is CancellationException) throw it }
}
