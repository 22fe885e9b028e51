/*
 * Keeps the fragment's lastPosition and carousel selection in step with manual scrolling of the
 * explore list. It skips the one scroll that follows a programmatic page change.
 */
package app.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs2.AppUtils

// Tracks the first visible item of the explore list, unless the scroll came from a page change.
class ExploreScrollListener(val fragment: ExploreFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // The first visible position can be RecyclerView.NO_POSITION (-1) when nothing is laid
        // out, and it is passed on as is.
        AppUtils.log(null, ExploreActionLambda(firstVisibleItemPosition, fragment, 0))
        // autoRefresh is set only by the page-change callback; clearing it here means just the
        // next scroll event is skipped.
        if (fragment.autoRefresh) {
            fragment.autoRefresh = false
        } else {
            fragment.lastPosition = firstVisibleItemPosition
            fragment.carouselConfig.handlePageSelected(firstVisibleItemPosition)
        }
    }
}
