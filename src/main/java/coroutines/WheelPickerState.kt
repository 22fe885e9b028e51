/*
 * Adapts a LazyListState into a ScrollableState for a wheel picker, keeping a committed index and
 * a highlighted visible index as Compose state. The scroll helpers move the list, ask
 * updateVisibleIndex which item sits at the viewport start, and commit it through setCurrentIndex.
 * The constructor index waits in pendingIndex; committing exactly that value clears it and resumes
 * any stored continuation.
 */
package coroutines

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.max

class WheelPickerState(index: Int) : ScrollableState {

    val listState = LazyListState()

    /**
     * -1 means nothing is committed yet; setCurrentIndex never stores anything lower.
     */
    val currentIndexState = mutableStateOf(-1)

    val visibleIndexState = mutableStateOf(-1)

    var targetIndex = 0
    var pendingIndex: Int? = index
    var pendingContinuation: Continuation<Unit>? = null

    val currentIndex: Int
        get() = currentIndexState.value

    override val isScrollInProgress: Boolean
        get() = listState.isScrollInProgress

    override fun dispatchRawDelta(delta: Float): Float {
        return listState.dispatchRawDelta(delta)
    }

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) {
        listState.scroll(scrollPriority, block)
    }

    suspend fun animateToIndex(index: Int) {
        listState.animateScrollToItem(if (index < 0) 0 else index)
        setCurrentIndex(updateVisibleIndex())
    }

    suspend fun scrollToIndex(index: Int) {
        targetIndex = if (index < 0) 0 else index
        // When the committed index is already at or past index, it is set to index - 1 with no
        // scroll; with currentIndex 4 and index 3 it becomes 2.
        if (currentIndex > index - 1) {
            setCurrentIndex(index - 1)
            return
        }

        // Scrolls to the pending index only when the requested index lies beyond it.
        if (pendingIndex != null && index > pendingIndex!!) {
            scrollListToItem(pendingIndex!!)
        }

        if (currentIndex < 0) setCurrentIndex(updateVisibleIndex())
    }

    suspend fun scrollListToItem(index: Int) {
        listState.scrollToItem(if (index < 0) 0 else index)
        setCurrentIndex(updateVisibleIndex())
    }

    // Picks the first visible item, or the second one when the first is scrolled more than half out of view.
    fun updateVisibleIndex(): Int {
        // While targetIndex is 0 or less, the result is always -1, whatever the list shows.
        val item = if (targetIndex <= 0) {
            null
        } else {
            val layoutInfo = listState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            if (visibleItems.isEmpty()) {
                null
            } else {
                if (visibleItems.size == 1) {
                    visibleItems.first()
                } else {
                    val first = visibleItems.first()
                    // With the first item 100 px tall and sitting 60 px above the viewport start,
                    // 60 >= 50 selects the second item.
                    val offset = abs(first.offset - layoutInfo.viewportStartOffset)
                    if (offset >= first.size / 2) visibleItems[1] else first
                }
            }
        }
        val lastVisibleIndex = item?.index ?: -1
        visibleIndexState.value = lastVisibleIndex
        return lastVisibleIndex
    }

    fun setCurrentIndex(index: Int) {
        val safeIndex = max(-1, index)
        // Writing only on a change keeps the pending continuation from being resumed twice.
        if (currentIndex != safeIndex) {
            currentIndexState.value = safeIndex
            visibleIndexState.value = safeIndex
            if (pendingIndex != null && pendingIndex == safeIndex) {
                pendingIndex = null
                pendingContinuation?.let {
                    it.resume(Unit)
                    pendingContinuation = null
                }
            }
        }
    }

    companion object {

        /**
         * Only currentIndex is saved; on restore it becomes pendingIndex, and the new state starts
         * again at -1.
         */
        val stateSaver: Saver<WheelPickerState, *> =
            listSaver(save = { listOf(it.currentIndex) }, restore = { WheelPickerState(it[0]) })
    }

}
