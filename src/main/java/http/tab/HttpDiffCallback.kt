/*
 * Compares the adapter's current captures with a new list for DiffUtil. Items match by id, and
 * contents count as equal when status matches, so a change in other fields causes no change
 * notification.
 */
package http.tab

import androidx.recyclerview.widget.DiffUtil
import app.http.ui.HttpListAdapter
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture

internal class HttpDiffCallback(
    val oldAdapter: HttpListAdapter,
    val newList: List<HttpCapture>,
): DiffUtil.Callback() {
    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        val old = oldAdapter.items[oldPos]
        val new = newList[newPos]
        return old.status == new.status
    }

    /**
     * A capture whose id matches is treated as the same row, which lets DiffUtil report moves
     * instead of removals plus inserts.
     */
    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        val old = oldAdapter.items[oldPos]
        val new = newList[newPos]
        return old.id == new.id
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldAdapter.items.size
    }
}
