/*
 * Fetches one page of search results for the view model's current keyword and load-more key, and
 * appends it to the result list. The key is null for a first page, and the response's key is
 * stored for the next call. On both success and failure, loading is cleared and onLoaded runs.
 */
package app.ui.material

import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.data.MaterialResponse

class SearchPageLoader(
    private val viewModel: SearchViewModel,
    private val onLoaded: (() -> Unit)?,
) {
    suspend fun load() {
        val isLoading = viewModel.loading
        val loadMoreKey = viewModel.loadMoreKey

        val result = runCatching {
            PermissionDialogHelper.awaitResponse(ApiClient.getListRequest(
                "/v1/square/search", MaterialResponse::class
            ).apply {
                addParam(viewModel.queryState.value, "keyword")
                addParam(loadMoreKey.value, "loadMoreKey")
            }.asFlow(), 1) as MaterialResponse
        }

        result.onSuccess { response ->
            val key = loadMoreKey.value
            val items = viewModel.results

            // Only the first page (no load-more key yet) refreshes the widget items
            if (key == null) {
                viewModel.loadState.value = response.data.filter { it.itemType == "widget" }
            }

            items += response.data
            loadMoreKey.value = response.loadMoreKey

            onLoaded?.invoke()
            viewModel.hasResultsFlow.value = true
            // loadingFlow ends true only when the list is still empty after this page, for example
            // an empty first page.
            viewModel.loadingFlow.value = items.isEmpty()
            isLoading.value = false
        }

        result.onFailure {
            isLoading.value = false
            onLoaded?.invoke()
        }
    }
}
