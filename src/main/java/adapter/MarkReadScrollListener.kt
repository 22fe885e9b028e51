/*
 * Asks the read-state tracker for a visibility dispatch, with fullUpdate false, whenever a
 * LinearLayoutManager list moves along its own axis; other layout managers never trigger it.
 */
package adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util8.AppUtils
import io.belvinor.android.widget.markread.MarkReadRecyclerView

internal class MarkReadScrollListener(
    private val recyclerView: MarkReadRecyclerView
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        when (val lm = view.layoutManager) {
            is LinearLayoutManager -> {
                // Cross-axis movement is ignored: a vertical list with dx=5, dy=0 dispatches
                // nothing.
                if (when (lm.orientation) {
                        LinearLayoutManager.HORIZONTAL -> dx != 0
                        else -> dy != 0
                    }
                ) {
                    AppUtils.getReadStateHandler(recyclerView).dispatchVisibility(false)
                }
            }
        }
    }
}
