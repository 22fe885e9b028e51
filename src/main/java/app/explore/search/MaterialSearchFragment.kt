/*
 * Renders the search page's keyword areas with Compose and turns every search action into calls on
 * the shared SearchViewModel. Hot keywords and history entries appear as rounded tags in wrapping
 * rows, and each tag's click handler comes from its caller. Every search path calls
 * viewModel.search last, and the paths that take a keyword call onQueryChanged before saving
 * history and searching, since neither of those calls takes a query of its own. The fields
 * pendingKeyword and lastIndex hold a keyword and a tab index that handleSearchSubmission applies
 * later.
 */
package app.explore.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import page.PageType
import app.ui.binding.PagerHeaderBinding
import app.ui.material.SearchViewModel
import com.bradalor.birth.R
import com.google.accompanist.flowlayout.FlowRow
import kotlinx.coroutines.CoroutineScope
import ui.base.BindingFragment

class MaterialSearchFragment : BindingFragment<PagerHeaderBinding>() {

    override fun getLargeStyle(): PageType = PageType.SEARCH

    /**
     * Scoped to the host activity, so other fragments of that activity get this same view model
     * instance and share its query and results.
     */
    val viewModel: SearchViewModel by activityViewModels()
    /**
     * Tab to select before a pending search runs; null keeps whichever tab is showing.
     */
    var lastIndex: Int? = null
    /**
     * Read once by handleSearchSubmission; null or empty makes that method return without
     * searching.
     */
    var pendingKeyword: String? = null
    var alertDialog: AlertDialog? = null

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> PagerHeaderBinding =
        PagerHeaderInflater

    override fun createViewReadyAction(): (PagerHeaderBinding) -> Unit = MaterialPageAction(this, 0)

    /**
     * The caller's modifier comes first in the chain, so a clickable passed in covers the whole
     * grey box, padding included; showIcon adds a 14dp icon with 2dp spacing before the text.
     */
    @Composable
    fun HotTag(keyword: String, modifier: Modifier, showIcon: Boolean) {
        Box(modifier = modifier.background(colorResource(R.color.color_F2F2F2), RoundedCornerShape(8.dp))) {
            Row(
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 14.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (showIcon) {
                    Image(painterResource(R.drawable.ic_search_hot), null, modifier = Modifier.padding(end = 2.dp).size(14.dp))
                }
                Text(modifier = Modifier, text = keyword, color = colorResource(R.color.color_403B39), fontSize = 14.sp)
            }
        }
    }

    @Composable
    fun HistoryTag(keyword: String, modifier: Modifier) {
        Box(modifier = modifier.background(colorResource(R.color.color_F2F2F2), RoundedCornerShape(8.dp))) {
            Text(
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 14.dp, vertical = 5.dp),
                text = keyword,
                color = colorResource(R.color.color_403B39),
                fontSize = 14.sp
            )
        }
    }

    /**
     * With an empty list nothing is drawn, not even the heading or the 30dp top gap. Each tag
     * calls triggerSearch with fromHistory false, so a tapped keyword is saved to history, and
     * with a null keyboard controller, so that call does not hide the keyboard.
     */
    @Composable
    fun HotFlow(keywords: List<String>) {
        if (keywords.isNotEmpty()) {
            val context = LocalContext.current
            Column(verticalArrangement = Arrangement.Top) {
                Spacer(modifier = Modifier.height(30.dp))
                Text(text = stringResource(R.string.search_hot), modifier = Modifier.padding(start = 16.dp), color = colorResource(R.color.dark_brown), fontSize = 12.sp)
                Spacer(modifier = Modifier.height(15.dp))
                FlowRow(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(), mainAxisSpacing = 10.dp, crossAxisSpacing = 10.dp) {
                    keywords.forEach { keyword ->
                        HotTag(keyword, Modifier.clickable { triggerSearch(context, keyword, false, null) }, true)
                    }
                }
            }
        }
    }

    /**
     * The heading row is always drawn, even with an empty history, but the clear-all icon appears
     * only when there is at least one entry; clearing and searching are left to the two callbacks.
     */
    @Composable
    fun MaterialSearchHistory(searchHistory: List<String>, clearHistory: () -> Unit, searchFromHistory: (String) -> Unit) {
        Column(verticalArrangement = Arrangement.Top) {
            Spacer(modifier = Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.width(16.dp))
                Text(modifier = Modifier, text = stringResource(R.string.search_history), color = colorResource(R.color.dark_brown), fontSize = 12.sp)
                // The weighted spacer takes all free width, pushing the clear icon to the right
                // edge with a 14dp margin.
                Spacer(modifier = Modifier.weight(1f))
                if (searchHistory.isNotEmpty()) {
                    Image(painterResource(R.drawable.ic_search_delete_all), null, modifier = Modifier.size(16.dp).clickable { clearHistory() }, contentScale = ContentScale.FillBounds)
                }
                Spacer(modifier = Modifier.width(14.dp))
            }
            Spacer(modifier = Modifier.height(8.dp))
            FlowRow(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(), mainAxisSpacing = 10.dp, crossAxisSpacing = 10.dp) {
                searchHistory.forEach { keyword -> HistoryTag(keyword, Modifier.clickable { searchFromHistory(keyword) }) }
            }
        }
    }

    /**
     * Runs the search the page was opened with (its "keyword" argument), on the tab of its
     * "category"; nothing when the page was opened without a keyword.
     */
    fun handleSearchSubmission(
        binding: PagerHeaderBinding,
        focusManager: FocusManager,
        keyboardController: SoftwareKeyboardController?,
    ) {
        // Copied to a local val because a mutable property cannot be smart-cast; after the
        // isNullOrEmpty check the local is a non-null String.
        val keyword = pendingKeyword
        if (keyword.isNullOrEmpty()) return
        // The tab is switched before the search starts, so results load with the stored tab
        // already showing.
        lastIndex?.let { binding.viewPager.currentItem = it }
        searchHistoryItem(keyword, keyboardController, focusManager)
    }

    /** The search bar's search action: stores the typed query in the history and loads its results. */
    fun submitSearch(focusManager: FocusManager) {
        // Unlike the other paths this one never calls onQueryChanged, so it searches whatever
        // query the view model already holds, and it leaves the keyboard alone.
        focusManager.clearFocus()
        viewModel.saveSearchHistory()
        // Each search path passes its own pair of DialogAction callbacks, numbered 1 to 6 across
        // the three paths.
        viewModel.search({ DialogAction(this, 1)() }, { DialogAction(this, 2)() })
    }

    /** A tapped history entry: puts it in the search bar and searches it. */
    fun searchHistoryItem(
        query: String,
        keyboardController: SoftwareKeyboardController?,
        focusManager: FocusManager,
    ) {
        // The keyboard is hidden and focus cleared before the query changes, so the search bar is
        // no longer being edited when the new text arrives.
        keyboardController?.hide()
        focusManager.clearFocus()
        viewModel.onQueryChanged(query)
        viewModel.saveSearchHistory()
        viewModel.search({ DialogAction(this, 3)() }, { DialogAction(this, 4)() })
    }

    /**
     * A tapped hot tag: puts the keyword in the search bar and searches it; [fromHistory] keeps
     * the history as it is.
     */
    fun triggerSearch(
        context: Context,
        keyword: String,
        fromHistory: Boolean,
        keyboardController: SoftwareKeyboardController?,
    ) {
        // Unlike searchHistoryItem, this path does not clear focus; it only hides the keyboard,
        // and only when a controller is passed.
        keyboardController?.hide()
        viewModel.onQueryChanged(keyword)
        // For example, HotFlow passes false, so a tapped hot keyword is saved; a caller passing
        // true searches without touching the history.
        if (!fromHistory) viewModel.saveSearchHistory()
        viewModel.search({ DialogAction(this, 5)() }, { DialogAction(this, 6)() })
    }

    /**
     * Reports the hot tag view; runs again whenever the size of the list changes.
     */
    @Composable
    fun trackHotTagsView() {
        // Keyed on the size of viewModel.suggestions, so the effect restarts only when that count
        // changes; a new list of the same size does not report again.
        // SearchPresetSuspend reports "search_preset_view" with the hot keywords when there are any.
        LaunchedEffect(viewModel.suggestions.size, block = SearchPresetSuspend(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
