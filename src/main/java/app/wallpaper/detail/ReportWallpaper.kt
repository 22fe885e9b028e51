/*
 * Posts a wallpaper report with the id as targetId plus the reason, and shows a toast only when
 * the response reports success.
 */
package app.wallpaper.detail

import app.bootstrap.ContextHolder
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.push.core.ToastUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.SuccessResponse

suspend fun ReportWallpaper(
    wallpaperId: String,
    reason: String
) {
    // Any exception, including a failed cast, is swallowed, so a failure shows nothing.
    runCatching {
        val response = PermissionDialogHelper.awaitResponse(ApiClient.post(
            "/v1/report/wallpaper/create", SuccessResponse::class
        ).addParam(wallpaperId, "targetId")
            .addParam(reason, "reason")
            .asFlow(), 1) as SuccessResponse
        if (response.success) {
            ToastUtils.show(
                ContextHolder.context
                    .getString(R.string.report_success_tip)
            )
        }
    }
}
