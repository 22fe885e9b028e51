/*
 * Routes one value to the read-state code by index: 0 and 1 feed a Boolean into the tracker's
 * windowVisible or attached flag, 2 resets every current child to started but not ready or
 * resumed, and any other index marks every child not started.
 */
package adapter

import android.view.View
import androidx.core.view.children
import app.util8.AppUtils
import io.belvinor.android.widget.markread.MarkReadRecyclerView

internal class ReadStateAction(
    private val recyclerView: MarkReadRecyclerView,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            // p1 must be a Boolean for indices 0 and 1, or the cast throws ClassCastException.
            0 -> AppUtils.getReadStateHandler(recyclerView).update(
                windowVisible = p1 as Boolean,
            )
            1 -> AppUtils.getReadStateHandler(recyclerView).update(
                attached = p1 as Boolean,
            )
            2 -> {
                p1 as View
                recyclerView.children.map(ViewToHolderMapper.viewHolderMapper).forEach {
                    it.state.run {
                        ready = false
                        resumed = false
                        started = true
                        update()
                    }
                }
            }
            else -> {
                p1 as View
                recyclerView.children.map(ViewToHolderMapper.childHolderMapper).forEach {
                    it.state.run {
                        started = false
                        update()
                    }
                }
            }
        }
    }
}
