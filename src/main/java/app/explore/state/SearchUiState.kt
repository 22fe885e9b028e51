package app.explore.state

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import io.belvinor.android.box.data.SearchResultData

/**
 * State of the explore search screen (ExploreSearchActivity): the results of the last keyword
 * search and which block the screen shows for them.
 */
class SearchUiState : ViewModel() {

    /** The last search's results, one entry per result type. */
    val results = mutableStateOf<List<SearchResultData>>(emptyList())

    /** The result block shows: the last search found something. */
    val showMultiType = mutableStateOf(false)

    /** The empty tips show: the last search found nothing. */
    val showEmpty = mutableStateOf(false)

    /** Takes a search's results (SearchActionHandler, keyword search). */
    fun showResults(list: List<SearchResultData>) {
        results.value = list
        showMultiType.value = list.isNotEmpty()
        showEmpty.value = list.isEmpty()
    }
}
