package app.standby

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// DisposableEffect / LaunchedEffect in the form the composed-modifier factories of this package call
// them: they hold the Composer themselves (Function3<Modifier, Composer, Int, Modifier>), so they pass
// it (and the $changed mask) along instead of calling the @Composable library functions. Each keeps
// one observer in its own group, renewed when a key changes, as the library's effects do.

private const val DISPOSABLE_EFFECT_KEY = -1371986847
private const val LAUNCHED_EFFECT_KEY = 1036442245

/** Runs [effect] when it enters the composition and its result's dispose when it leaves. */
private class ComposerDisposableEffect(
  private val effect: DisposableEffectScope.() -> DisposableEffectResult,
) : RememberObserver {
  private var onDispose: DisposableEffectResult? = null

  override fun onRemembered() {
    onDispose = DisposableEffectScope().effect()
  }

  override fun onForgotten() {
    onDispose?.dispose()
    onDispose = null
  }

  override fun onAbandoned() {
    // Never remembered, so the effect never ran and there is nothing to dispose.
  }
}

/** Launches [task] in the composition's context when it enters the composition; cancels it when it leaves. */
private class ComposerLaunchedEffect(
  parentCoroutineContext: CoroutineContext,
  private val task: suspend CoroutineScope.() -> Unit,
) : RememberObserver {
  private val scope = CoroutineScope(parentCoroutineContext)
  private var job: Job? = null

  override fun onRemembered() {
    job?.cancel()
    job = scope.launch(block = task)
  }

  override fun onForgotten() {
    job?.cancel()
    job = null
  }

  override fun onAbandoned() {
    job?.cancel()
    job = null
  }
}

/** DisposableEffect(key1, effect) for code that holds [composer]. */
@Suppress("UNUSED_PARAMETER")
fun DisposableEffect(
  key1: Any?,
  effect: DisposableEffectScope.() -> DisposableEffectResult,
  composer: Composer,
  changed: Int,
) {
  composer.startReplaceableGroup(DISPOSABLE_EFFECT_KEY)
  val keyChanged = composer.changed(key1)
  val remembered = composer.rememberedValue()
  if (keyChanged || remembered === Composer.Empty) {
    composer.updateRememberedValue(ComposerDisposableEffect(effect))
  }
  composer.endReplaceableGroup()
}

/** LaunchedEffect(key1, block) for code that holds [composer]. */
@Suppress("UNUSED_PARAMETER")
fun LaunchedEffect(
  key1: Any?,
  block: suspend CoroutineScope.() -> Unit,
  composer: Composer,
  changed: Int,
) {
  launchInComposition(composer, block, key1)
}

/** LaunchedEffect(key1, key2, block) for code that holds [composer]. */
@Suppress("UNUSED_PARAMETER")
fun LaunchedEffect(
  key1: Any?,
  key2: Any?,
  block: suspend CoroutineScope.() -> Unit,
  composer: Composer,
  changed: Int,
) {
  launchInComposition(composer, block, key1, key2)
}

@OptIn(InternalComposeApi::class)
private fun launchInComposition(
  composer: Composer,
  block: suspend CoroutineScope.() -> Unit,
  vararg keys: Any?,
) {
  val applyContext = composer.applyCoroutineContext
  composer.startReplaceableGroup(LAUNCHED_EFFECT_KEY)
  var keysChanged = false
  for (key in keys) keysChanged = composer.changed(key) or keysChanged
  val remembered = composer.rememberedValue()
  if (keysChanged || remembered === Composer.Empty) {
    composer.updateRememberedValue(ComposerLaunchedEffect(applyContext, block))
  }
  composer.endReplaceableGroup()
}
