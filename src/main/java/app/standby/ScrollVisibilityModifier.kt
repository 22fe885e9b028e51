/*
 * Composed modifier body that tracks whether staggered-grid item index is visible and reports
 * changes to onChanged, returning the modifier unchanged. It remembers three values across
 * recompositions: the last reported visibility, a flag handed to the lifecycle-bound
 * DisposableEffect, and the list of indices already seen visible. A LaunchedEffect keyed on the
 * grid state, that flag and the effect block collects a snapshot flow of (skip, enabled) pairs
 * into ScrollVisibilityCollector, which performs the actual visibility test.
 */
package app.standby

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.accessibility.ActionRunner
import app.drink.Callback2
import app.util.Helpers
import kotlinx.coroutines.CoroutineScope

class ScrollVisibilityModifier constructor(
  val scrollState: LazyStaggeredGridState,
  val index: Int,
  val onChanged: Function1<Boolean, Unit>,
) : Function3<Modifier, Composer, Int, Modifier> {

  @OptIn(InternalComposeApi::class)
  @Suppress("UNCHECKED_CAST")
  override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
    // Every start group here must be matched by an end group before returning, or the composer's
    // groups go out of balance.
    composer.startReplaceableGroup(-1649019442)
    if (isTraceInProgress()) {
      traceEventStart(
        -1649019442,
        changed,
        -1,
        "io.belvinor.android.box.standby.onVisibleChanged.<anonymous> (extensions.kt:87)",
      )
    }

    composer.startReplaceableGroup(-1490918568)
    // The three remembered slots are read in this fixed order on every composition; reordering or
    // skipping one would hand a slot's old value to the wrong state.
    var rememberedVisible = composer.rememberedValue()
    // Composer.Empty marks the first composition, so each state is created once and then reused.
    if (rememberedVisible === Composer.Empty) {
      rememberedVisible = mutableStateOf(false)
      composer.updateRememberedValue(rememberedVisible)
    }
    val visibleState = rememberedVisible as MutableState<Boolean>

    var rememberedFlag = Helpers.rememberedValueInGroup(composer, -1490916520)
    if (rememberedFlag === Composer.Empty) {
      rememberedFlag = mutableStateOf(false)
      composer.updateRememberedValue(rememberedFlag)
    }
    val flagState = rememberedFlag as MutableState<Boolean>

    var rememberedIndices = Helpers.rememberedValueInGroup(composer, -1490914308)
    if (rememberedIndices === Composer.Empty) {
      rememberedIndices = mutableStateListOf<Int>()
      composer.updateRememberedValue(rememberedIndices)
    }
    val indices = rememberedIndices as SnapshotStateList<Int>
    composer.endReplaceableGroup()

    val owner = composer.consume(LocalLifecycleOwner)
    composer.startReplaceableGroup(-1490909642)
    val ownerChanged = composer.changedInstance(owner)
    var rememberedDispose = composer.rememberedValue()
    // The dispose block is rebuilt when a different lifecycle owner instance arrives, and the
    // DisposableEffect, keyed on owner, then re-runs with it.
    if (ownerChanged || rememberedDispose === Composer.Empty) {
      rememberedDispose = Callback2(12, owner, flagState)
      composer.updateRememberedValue(rememberedDispose)
    }
    val dispose = rememberedDispose as DisposableEffectScope.() -> DisposableEffectResult
    composer.endReplaceableGroup()
    DisposableEffect(owner, dispose, composer, 0)

    // Reading the flag during composition makes a flag change recompose this body, and because
    // flag is a LaunchedEffect key, the collection restarts.
    val flag = flagState.value
    composer.startReplaceableGroup(-1490897169)
    // The effect block is rebuilt when the grid state instance, index or callback changes; the
    // 0.55 constant is the same on every pass.
    val keysChanged = composer.changedInstance(scrollState) or
        composer.changed(index) or
        composer.changed(0.55f) or
        composer.changed(onChanged)
    var rememberedEffect = composer.rememberedValue()
    if (keysChanged || rememberedEffect === Composer.Empty) {
      // indices and visibleState are the remembered instances, so a restarted collection keeps the
      // indices already seen visible and the last reported value.
      val work: suspend CoroutineScope.() -> Unit = {
        snapshotFlow(ActionRunner(9, scrollState, flagState) as () -> Pair<Boolean, Boolean>).collect(
          ScrollVisibilityCollector(scrollState, indices, index, onChanged, visibleState)
        )
      }
      composer.updateRememberedValue(work)
      rememberedEffect = work
    }
    val effect = rememberedEffect as suspend CoroutineScope.() -> Unit
    composer.endReplaceableGroup()
    LaunchedEffect(scrollState, flag, effect, composer, 0)

    if (isTraceInProgress()) {
      traceEventEnd()
    }
    composer.endReplaceableGroup()
    // Returns the incoming modifier untouched; all the work lives in the effects installed above.
    return modifier
  }
}
