package app.wallpaper.detail

import app.bootstrap.ContextHolder
import app.client.postRequestOf
import app.network.awaitResponse
import app.push.core.ToastUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.SuccessResponse

suspend fun ReportWallpaper(
    wallpaperId: String,
    reason: String
) {
    // Failures are swallowed. The toast appears only when the server reports success, so a failed
    // report shows nothing.
    runCatching {
        val response = postRequestOf<SuccessResponse>(
            "/v1/report/wallpaper/create"
        ).addParam(wallpaperId, "targetId")
            .addParam(reason, "reason")
            .asFlowResponse()
            .awaitResponse(1)
        if (response.success) {
            ToastUtils.show(
                ContextHolder.context
                    .getString(R.string.report_success_tip)
            )
        }
    }
}
