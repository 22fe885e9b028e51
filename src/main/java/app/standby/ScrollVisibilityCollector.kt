/*
 * Collects (skip, enabled) pairs and, once scrolling has stopped, decides whether grid item index
 * is at least 55% visible. Each change is written to the shared state and reported through
 * onChanged, and when the item becomes visible its index is also added to indices.
 */
package app.standby

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.bundle.itemVisibleFraction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ScrollVisibilityCollector(
  val scrollState: LazyStaggeredGridState,
  val indices: SnapshotStateList<Int>,
  val index: Int,
  val onChanged: Function1<Boolean, Unit>,
  val visibleState: MutableState<Boolean>,
) : FlowCollector<Pair<Boolean, Boolean>> {

  override suspend fun emit(value: Pair<Boolean, Boolean>) {
    checkVisibility(value)
  }

  suspend fun checkVisibility(enabledPair: Pair<Boolean, Boolean>) {
    val (skip, enabled) = enabledPair.first to enabledPair.second

    if (skip) return

    // Waiting 150 ms means an emission made during a scroll is judged only after the grid has
    // settled.
    delay(150L)
    if (!scrollState.isScrollInProgress) {
      val visible = if (enabled && (!skip || index !in indices)) {
        val layoutInfo = scrollState.layoutInfo
        // A failed lookup counts as fraction 0, so the item is hidden; for example, 0.6 is visible
        // but 0.5 is not.
        val fraction = runCatching { itemVisibleFraction(layoutInfo, index) }.getOrNull()
        (fraction ?: 0f) >= 0.55f
      } else {
        false
      }
      if (visibleState.value != visible) {
        visibleState.value = visible
        onChanged(visibleState.value)

        if (visible) indices += index
      }
    }
  }
}
