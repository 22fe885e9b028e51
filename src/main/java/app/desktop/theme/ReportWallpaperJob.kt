/*
 * Sends a wallpaper report made of the target id and the chosen reason. A toast appears only when
 * the server answers with success. Thrown errors and unsuccessful answers end quietly with no
 * message.
 */
package app.desktop.theme

import app.client.ApiClient
import app.bootstrap.AppContextHolder
import app.net.awaitResponse
import com.bradalor.birth.R
import io.belvinor.android.box.data.SuccessResponse
import app.push.core.ToastUtils

/**
 * 举报壁纸
 */
suspend fun reportWallpaperJob(targetId: String, selectedId: String) {
    runCatching {
        val response = ApiClient.getListRequest(
            "/v1/report/wallpaper/create",
            SuccessResponse::class
        )
            .addParam(targetId, "targetId")
            .addParam(selectedId, "reason")
            .asFlow()
            .awaitResponse<SuccessResponse>()
        // A false result shows nothing, so the user gets no feedback in that case.
        if (response.success) {
            ToastUtils.show(
                AppContextHolder.instance.context.getString(R.string.report_success_tip)
            )
        }
    }
}
