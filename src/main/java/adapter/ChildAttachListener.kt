/*
 * Keeps each child's read state in step with its attachment: an attached child is set started but
 * not ready or resumed, a detached child is set not started, and each change ends with update().
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.store.PermissionDialogHelper
import app.util8.AppUtils
import io.belvinor.android.widget.markread.MarkReadRecyclerView

internal class ChildAttachListener(
    private val recyclerView: MarkReadRecyclerView
) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        PermissionDialogHelper.getReadStateHandler(view).state.run {
            ready = false
            resumed = false
            started = true
            update()
        }
        val tracker = AppUtils.getReadStateHandler(recyclerView)
        // Attaching also posts ResetTask index 0 on the tracker's RecyclerView.
        tracker.recyclerView.post(ResetTask(tracker, 0))
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        PermissionDialogHelper.getReadStateHandler(view).state.run {
            started = false
            update()
        }
    }
}
