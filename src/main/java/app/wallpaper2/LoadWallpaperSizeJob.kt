/*
 * Works out a display size for a wallpaper's image and publishes it to the detail view model.
 * run() returns early when the material has no picture URL, then executes the given Coil request
 * and turns the drawable into a bitmap. It saves that bitmap through GlideImageEngine, awaits the
 * Rx result as a File and formats its length. The size is that of the file written from the
 * decoded bitmap. Any exception ends the job without touching the view model.
 */
package app.wallpaper2

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult
import app.photo.setting.SettingsValueSupplier as LogMessage
import kotlinx.coroutines.rx2.await
import app.prefs2.AppUtils
import app.wallpaper.detail.WallpaperDetailViewModel
import app.widget4.GlideImageEngine
import io.belvinor.android.box.data.MaterialData
import kotlinx.coroutines.coroutineScope
import java.io.File

class LoadWallpaperSizeJob(
    private val material: MaterialData,
    private val context: Context,
    private val loader: ImageRequest,
    private val viewModel: WallpaperDetailViewModel,
) {

    suspend fun run() {
        try {
            AppUtils.logDebug(LogMessage(24))
            // A null or empty picUrl stops the job before any loading, even though the request
            // itself is passed in.
            if (material.item?.picUrl.isNullOrEmpty())
                return

            AppUtils.logDebug(LogMessage(25))
            val imageLoader = Coil.imageLoader(context)
            val result = imageLoader.execute(loader)

            // 获取文件 + 文件大小
            val bitmap = (result as ImageResult).drawable?.toBitmap()
                ?: return
            val saving = GlideImageEngine.saveBitmapDefault(bitmap)
            // The suspend ends when the Rx source emits; a result that is not a File throws here
            // and the catch below absorbs it.
            val file = saving.await() as File
            val sizeText = GlideImageEngine.formatFileSize(file.length())
            AppUtils.logDebug(LogMessage(26))

            if (!sizeText.isNullOrEmpty()) {
                AppUtils.logDebug(LogMessage(27))
                // Only a non-empty size text replaces reportReason; otherwise the previous value
                // stays.
                viewModel.reportReason.value = sizeText
            }
        } catch (tr: Throwable) {
            // 失败时忽略
        }
    }
}
