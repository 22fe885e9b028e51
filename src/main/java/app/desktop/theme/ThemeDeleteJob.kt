/*
 * Deletes a theme and calls onSuccess only on a successful response. Thrown errors end quietly
 * without any callback.
 */
package app.desktop.theme

import app.net.awaitResponse
import app.remote.WallpaperApi
import io.belvinor.android.box.data.SuccessResponse

/**
 * 删除主题
 */
suspend fun deleteThemeJob(id: String, onSuccess: () -> Unit) {
    runCatching {
        val response =
            WallpaperApi.delete(id).awaitResponse<SuccessResponse>()
        if (response.success) {
            onSuccess.invoke()
        }
    }
}
