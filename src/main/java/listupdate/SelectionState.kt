package listupdate

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * Receives the updates of a DiffUtil result and forwards each to [mWrappedCallback] (the adapter
 * the list belongs to). [mDispatchLastEventType] records the kind of the last forwarded update
 * (1 insert, 2 remove, 3 change, 4 move); -1 means none since the owner last reset it.
 */
class SelectionState : ListUpdateCallback {
    @JvmField
    var mDispatchLastEventType: Int = -1

    @JvmField
    var mWrappedCallback: RecyclerView.Adapter<*>? = null

    override fun onInserted(position: Int, count: Int) {
        mWrappedCallback?.notifyItemRangeInserted(position, count)
        mDispatchLastEventType = 1
    }

    override fun onRemoved(position: Int, count: Int) {
        mWrappedCallback?.notifyItemRangeRemoved(position, count)
        mDispatchLastEventType = 2
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        mWrappedCallback?.notifyItemRangeChanged(position, count, payload)
        mDispatchLastEventType = 3
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        mWrappedCallback?.notifyItemMoved(fromPosition, toPosition)
        mDispatchLastEventType = 4
    }
}
