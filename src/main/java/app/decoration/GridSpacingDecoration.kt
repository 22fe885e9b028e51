/*
 * Computes per-item spacing for a two-span grid laid out vertically or horizontally, splitting the
 * spacing so that every item gets its share of the gaps around it. Across the spans, each item's
 * offsets follow from its span index. Along the scroll axis, they follow from its row index: the
 * first and last rows get the full outer gap, and inner rows get half a gap on each side. gridInfo
 * must be set before layout runs.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import grid.GridSpacingRule
import kotlin.math.ceil

class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    var horizontalSpacing: Int = 0
    var verticalSpacing: Int = 0
    var orientation: Int = 0
    var gridInfo: GridSpacingRule? = null

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        val viewHolder: RecyclerView.ViewHolder = parent.getChildViewHolder(view)
        val itemCount = state.itemCount
        val hSpanSize = horizontalSpacing
        val vSpanSize = verticalSpacing
        // Throws a NullPointerException if gridInfo was never assigned, so it must be set before
        // the decoration is used.
        gridInfo!!
        // The grid always has two spans
        val spanCount = 2
        // Positions alternate between spans, and each pair forms one row. For example, with 5
        // items there are ceil(2.5) = 3 rows, and position 4 has span 0 in row 2, which is the
        // last row.
        val spanIndex = childPosition % spanCount
        val decimalSpans = state.itemCount.toDouble() / spanCount
        val spanRowCount = ceil(decimalSpans).toInt()
        val spanRowIndex = childPosition / spanCount

        if (orientation == RecyclerView.VERTICAL) {
            // The cross-axis gap is split by span. With hSpanSize 16, span 0 gets left 16 and
            // right 8, and span 1 gets left 8 and right 16. This gives full outer edges and a 16
            // gap between the two columns.
            outRect.left = (hSpanSize * ((spanCount - spanIndex).toFloat() / spanCount)).toInt()
            outRect.right = (hSpanSize * ((spanIndex + 1).toFloat() / spanCount)).toInt()
            // Half offsets on neighbouring rows add up to one full gap between rows. A grid with
            // only one row gets the full gap on both its top and bottom.
            when (spanRowIndex) {
                0 -> {
                    outRect.top = vSpanSize
                    if (spanRowCount > 1) {
                        outRect.bottom = vSpanSize / 2
                    } else {
                        outRect.bottom = vSpanSize
                    }
                }

                else -> {
                    if (spanRowIndex == spanRowCount - 1) {
                        outRect.top = vSpanSize / 2
                        outRect.bottom = vSpanSize
                    } else {
                        outRect.top = vSpanSize / 2
                        outRect.bottom = vSpanSize / 2
                    }
                }
            }
        } else {
            // Horizontal orientation uses the same rules with the axes swapped: the span picks top
            // and bottom, and the row picks left and right.
            outRect.top = (vSpanSize * ((spanCount - spanIndex).toFloat() / spanCount)).toInt()
            outRect.bottom = (vSpanSize * ((spanIndex + 1).toFloat() / spanCount)).toInt()
            when (spanRowIndex) {
                0 -> {
                    outRect.left = hSpanSize
                    if (spanRowCount > 1) {
                        outRect.right = hSpanSize / 2
                    } else {
                        outRect.right = hSpanSize
                    }
                }

                else -> {
                    if (spanRowIndex == spanRowCount - 1) {
                        outRect.left = hSpanSize / 2
                        outRect.right = hSpanSize
                    } else {
                        outRect.left = hSpanSize / 2
                        outRect.right = hSpanSize / 2
                    }
                }
            }
        }
    }
}
