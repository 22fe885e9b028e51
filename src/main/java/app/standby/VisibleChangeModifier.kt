/*
 * Composed modifier body that watches whether list item index lies wholly inside the viewport,
 * hands each change to a LaunchedEffect and returns the modifier unchanged. Visibility is a
 * remembered derived state over the list's layout info. Readers are invalidated only when its
 * boolean result flips, not on every scroll frame. Reading that value here makes each flip restart
 * the LaunchedEffect, which runs a VisibleChangeEffect built from the callback and the derived
 * state.
 */
package app.standby

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

class VisibleChangeModifier constructor(
  val onChanged: Function1<Boolean, Unit>,
  val listState: LazyListState,
  val index: Int,
) : Function3<Modifier, Composer, Int, Modifier> {

  override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
    composer.startReplaceableGroup(1085223150)
    if (isTraceInProgress()) {
      traceEventStart(
        1085223150,
        changed,
        -1,
        "io.belvinor.android.box.standby.onVisibleChanged.<anonymous> (extensions.kt:59)",
      )
    }

    composer.startReplaceableGroup(-1490940690)
    var rememberedVisible = composer.rememberedValue()
    if (rememberedVisible === Composer.Empty) {
      // Fully visible means both the start and the end of the item fall inside the viewport. With
      // a viewport of 0..1000, an item at offset 900 with size 150 ends at 1050, so it is not
      // visible. An item missing from visibleItemsInfo is never visible.
      rememberedVisible = derivedStateOf {
        with(listState.layoutInfo) {
          visibleItemsInfo.any { itemInfo ->
            itemInfo.index == index &&
                with(itemInfo) {
                  offset >= viewportStartOffset && (offset + size) <= viewportEndOffset
                }
          }
        }
      }
      composer.updateRememberedValue(rememberedVisible)
    }
    @Suppress("UNCHECKED_CAST")
    val visibleState = rememberedVisible as State<Boolean>
    composer.endReplaceableGroup()
    val visible = visibleState.value

    // The effect is recreated only when the callback changes
    composer.startReplaceableGroup(-1490935861)
    val onChangedChanged = composer.changed(onChanged)
    var rememberedEffect = composer.rememberedValue()
    if (onChangedChanged || rememberedEffect === Composer.Empty) {
      rememberedEffect = VisibleChangeEffect(onChanged, visibleState)
      composer.updateRememberedValue(rememberedEffect)
    }
    @Suppress("UNCHECKED_CAST")
    val effect = rememberedEffect as suspend CoroutineScope.() -> Unit
    composer.endReplaceableGroup()
    (@Composable { LaunchedEffect(visible, effect) } as (Composer, Int) -> Unit).invoke(composer, 0)

    if (isTraceInProgress()) {
      traceEventEnd()
    }
    composer.endReplaceableGroup()
    return modifier
  }
}

/**
 * onVisibleChanged in the call form of its Compose callers (inside Modifier.composed, on that
 * receiver): reports to
 * [onChange] whenever item [index] of [state] becomes wholly visible or stops being so.
 */
@Composable
fun Modifier.VisibleChangeModifier(onChange: (Boolean) -> Unit, state: LazyListState, index: Int): Modifier =
    VisibleChangeModifier(onChanged = onChange, listState = state, index = index).invoke(this, currentComposer, 0)
