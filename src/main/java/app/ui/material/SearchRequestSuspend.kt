package app.ui.material

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One search-page request for [viewModel], run through [SearchPageLoader]; [onLoaded] runs after
 * it on success and on failure. ViewModelLaunchAction launches it for the first page (from
 * SearchViewModel.search) and ViewModelLaunchSuspend for the next page (no callback).
 */
class SearchRequestSuspend(
    private val viewModel: SearchViewModel,
    private val onLoaded: (() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SearchPageLoader(viewModel, onLoaded).load()
    }
}
