package app.util8

import adapter.VisibilityTracker
import androidx.recyclerview.widget.RecyclerView
import io.belvinor.android.widget.R

object AppUtils {

    /**
     * One read-state tracker per RecyclerView, created on first use and kept in a view tag, so
     * every caller on the same list shares its attached and window-visible flags.
     */
    @JvmStatic
    internal fun getReadStateHandler(recyclerView: RecyclerView): VisibilityTracker =
        recyclerView.getTag(R.id.widget_rv_read_state_handler) as? VisibilityTracker
            ?: VisibilityTracker(recyclerView).also {
                recyclerView.setTag(R.id.widget_rv_read_state_handler, it)
            }
}
