/*
 * Suspending block that scrolls the list to the position stored at slot index of the current items
 * list.
 */
package app.standby

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ScrollToItemEffect(
  val listState: LazyListState,
  val index: Int,
  val itemsState: State<List<Int>>,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Example: items [0, 3, 7] with index 2 scroll to position 7; an index outside the list
    // throws.
    listState.scrollToItem(itemsState.value[index])
  }

}
