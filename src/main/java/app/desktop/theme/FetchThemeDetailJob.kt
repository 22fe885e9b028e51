/*
 * Requests the detail of the view model's theme and writes the result into its state flows. The
 * response fields go into detailState, while deletingState becomes true when the call throws or
 * the response is not marked successful.
 */
package app.desktop.theme

import app.client.ApiClient
import app.net.awaitResponse
import io.belvinor.android.box.data.DesktopThemeDetailResponse
import kotlinx.coroutines.flow.update

/**
 * 获取主题详情
 */
suspend fun fetchThemeDetailJob(viewModel: ThemeViewModel) {
    runCatching {
        val value = viewModel.themeId
        val awaitResponse = ApiClient.getRequestOf(
            "/v1/themes/detail",
            DesktopThemeDetailResponse::class
        )
            .addParam(value, "id")
            .asFlow()
            .awaitResponse<DesktopThemeDetailResponse>()
        // Comparing with != true means both false and null set the flag, so only an explicit true
        // clears it.
        viewModel.deletingState.update { awaitResponse.success != true }
        viewModel.detailState.update {
            it.copy(
                id = awaitResponse.data.id,
                src = awaitResponse.data.previewImg,
                title = awaitResponse.data.title,
                desc = awaitResponse.data.description,
                user = awaitResponse.data.user,
                data = awaitResponse.data,
            )
        }
    }.onFailure {
        viewModel.deletingState.update { true }
    }
}
