/*
 * Maps a child View to its ViewVisibility through PermissionDialogHelper; both shared instances,
 * index 0 and index 1, take the same lookup.
 */
package adapter

import android.view.View
import app.data.store.PermissionDialogHelper

internal class ViewToHolderMapper(
    private val index: Int
) : (View) -> ViewVisibility {
    override fun invoke(p1: View): ViewVisibility = when (index) {
        0 -> PermissionDialogHelper.getReadStateHandler(p1)
        else -> PermissionDialogHelper.getReadStateHandler(p1)
    }

    companion object {
        val viewHolderMapper = ViewToHolderMapper(0)
        val childHolderMapper = ViewToHolderMapper(1)
    }
}
