package app.ui.material

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.widget4.AppSettings
import app.widget4.JsonUtils
import io.belvinor.android.box.data.MaterialItem
import io.belvinor.android.box.data.SearchHotKeyword
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {
    val pageState = mutableStateOf(0)
    val results = mutableStateListOf<MaterialItem>()
    val suggestions = mutableStateListOf<SearchHotKeyword>()
    val loadState = mutableStateOf<List<MaterialItem>>(emptyList())
    val loading = mutableStateOf(false)
    val queryFlow = MutableStateFlow("")
    val queryState = queryFlow.asStateFlow()
    val searchHistory = mutableStateOf<List<String>>(
        JsonUtils.fromJsonList(String::class.java, AppSettings.get(
            "[]",
            "key_search_history"
        ))
    )
    /**
     * Always false at construction, since results starts empty.
     */
    val hasResultsFlow = MutableStateFlow(results.isNotEmpty())
    val hasResultsState = hasResultsFlow.asStateFlow()
    val loadingFlow = MutableStateFlow(false)
    val loadingState = loadingFlow.asStateFlow()
    /**
     * Starts as "" rather than null; only search() sets null, which the loader takes to mean the
     * first page.
     */
    val loadMoreKey = mutableStateOf<String?>("")
    /** Counts the searches a reopened page asks for, so the same keyword asked twice still changes it. */
    val searchTrigger = mutableStateOf(0)

    init {
        viewModelScope.launch {
            SearchHotKeywordsLoader.load(this@SearchViewModel)
        }
    }

    fun search(onStart: () -> Unit, onLoaded: () -> Unit) {
        // Blank queries do nothing: no callback and no reset.
        if (queryState.value.trim().isNotEmpty()) {
            onStart()
            // Both are reset before the launch, so the loader sees a first-page request and an
            // empty list.
            loadMoreKey.value = null
            results.clear()

            viewModelScope.launch(Dispatchers.IO, block = ViewModelLaunchAction(
                    this@SearchViewModel,
                    onLoaded, null
                ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
    }

    fun saveSearchHistory() {
        // Only blank queries are skipped; the saved text keeps its surrounding spaces.
        if (queryState.value.trim().isEmpty()) {
            return
        }

        val history = mutableListOf<String>()
        // Added first so that it comes ahead of the stored newest-first entries.
        history.add(queryState.value)
        history.addAll(searchHistory.value)

        // Newest first, without duplicates, at most five entries
        val value = history.distinct().take(5)

        searchHistory.value = value
        AppSettings.putSetting("key_search_history", JsonUtils.toJson2(value))
    }

    /** The history's clear icon: empties the list and its stored copy. */
    fun clearHistory() {
        searchHistory.value = emptyList()
        AppSettings.putSetting("key_search_history", JsonUtils.toJson2(emptyList<String>()))
    }

    fun onQueryChanged(query: String) {
        queryFlow.value = query

        if (query.isEmpty()) {
            // Only the flag is reset; the results list keeps its items.
            hasResultsFlow.value = false
        }
    }

    /** Puts [keyword] in the search bar, stores it in the history and loads its results. */
    fun search(keyword: String) {
        onQueryChanged(keyword)
        saveSearchHistory()
        search({}, {})
    }
}
