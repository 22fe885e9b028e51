/*
 * Fills the view model's suggestions with search keywords. It first asks a config request for its
 * "trending" key, and only when that list is null or empty does it fall back to a popular-words
 * endpoint. Each request is awaited through awaitResponse on its flow.
 */
package app.ui.material

import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.data.Configs
import io.belvinor.android.box.data.PopularWordsResponse

object SearchHotKeywordsLoader {
    suspend fun load(viewModel: SearchViewModel) {
        // runCatching swallows any network, cast or parsing failure, and the suggestions are then
        // left as they were.
        runCatching {
            val request = ApiClient.getListRequest("https://config-service.example/api/configs/dynamicGet", Configs::class)
            request.addParam("YOUR_APP_ID", "appId")
            request.addParam(listOf("trending"), "keys")
            val response = PermissionDialogHelper.awaitResponse(request.asFlow(), 1) as Configs
            val trending = response.data.trending
            if (trending != null && !trending.isEmpty()) {
                val trending2 = response.data.trending
                if (trending2 != null && trending2.isEmpty().not()) {
                    // addAll appends to the current list and nothing clears it first, so calling
                    // load twice makes entries repeat.
                    viewModel.suggestions.addAll(trending2)
                }
            } else {
                val response2 = PermissionDialogHelper.awaitResponse(
                    ApiClient.getRequestOf("/v1/search/popular-words", PopularWordsResponse::class)
                        .asFlow(),
                    1,
                ) as PopularWordsResponse
                val data = response2.data
                if (data != null && data.isEmpty().not()) {
                    viewModel.suggestions.addAll(response2.data!!)
                }
            }
        }
    }
}
