/*
 * Derives whether a RecyclerView is readable and pushes that to each child's ViewVisibility.
 * update() stores attached and windowVisible, sets readable only when both hold, posts ResetTask
 * index 1 when readable turns on, and sends readable to every child as type 1.
 * dispatchVisibility() sends the cached global visible rect to every child as type 0.
 */
package adapter

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.data.store.PermissionDialogHelper
import kotlin.math.max

internal class VisibilityTracker(
    val recyclerView: RecyclerView
) {
    var attached = false
    var windowVisible = false
    var readable = false

    val visibleRect = Rect()

    fun update(
        attached: Boolean? = null,
        windowVisible: Boolean? = null
    ) {
        recyclerView.run {
            attached?.let {
                this@VisibilityTracker.attached = it
            }

            windowVisible?.let {
                this@VisibilityTracker.windowVisible = it
            }

            // Uses the stored fields, so a null argument keeps the old value: update(attached =
            // true) while windowVisible is false gives false.
            val newReadable = this@VisibilityTracker.attached && this@VisibilityTracker.windowVisible
            // Update state
            if (readable != newReadable) {
                readable = newReadable
                if (newReadable) {
                    post(ResetTask(this@VisibilityTracker, 1))
                }
            }

            // Propagate state changes.
            for (child in children) {
                // Sent on every call, even when readable did not change.
                PermissionDialogHelper.getReadStateHandler(child).handleUpdate(1, newReadable)
            }
        }
    }

    fun dispatchVisibility(fullUpdate: Boolean) {
        recyclerView.run {
            // The hosting Activity, either the context itself or the base of a ContextWrapper
            val activity = ((context as? Activity) ?: (context as? ContextWrapper)?.baseContext) as? Activity
            // A context that is neither an Activity nor a ContextWrapper around one yields null,
            // so nothing is dispatched.
            if (activity?.isFinishing == false && attached && windowVisible) {
                if (fullUpdate) updateVisibleRect()

                if (visibleRect.isEmpty) updateVisibleRect()
                for (child in children) {
                    PermissionDialogHelper.getReadStateHandler(child).handleUpdate(0, visibleRect)
                }
            }
        }
    }

    fun updateVisibleRect() {
        visibleRect.run {
            if (recyclerView.getGlobalVisibleRect(this)) {
                right = max(left, right)
                bottom = max(top, bottom)
            } else {
                setEmpty()
            }
        }
    }
}
