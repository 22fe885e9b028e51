package app.ui.material

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The search page keeps the words searched for as its history: the newest first, each word once,
 * at most five, blank queries left out, and kept for the next time the page opens.
 */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    @Test
    fun historyKeepsFiveDistinctWordsNewestFirst() {
        val search = SearchViewModel()
        listOf("cat", "clock", "sea", "cat", "poem", "night", "hill").forEach { search.search(it) }
        search.search("   ")

        val history = search.searchHistory.value
        assertEquals("hill", history.first())
        assertEquals(5, history.size)
        assertEquals(history, history.distinct())
        assertEquals(history, SearchViewModel().searchHistory.value)
    }

    @Test
    fun olderWordsKeepTheirOrderWhenANewOneIsSaved() {
        val search = SearchViewModel()
        search.clearHistory()
        listOf("cat", "clock", "sea").forEach { search.search(it) }

        assertEquals(listOf("sea", "clock", "cat"), search.searchHistory.value)
    }
}
