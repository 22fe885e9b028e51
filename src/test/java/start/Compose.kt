package start

import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Puts Compose's main-thread dispatcher (AndroidUiDispatcher.Main, one per JVM) back to "nothing posted", on this
 * test's Choreographer. When a test ends while a dispatch or a frame of it is still posted to the main looper,
 * Robolectric's looper reset drops the message, but the dispatcher (and the Choreographer it was made with, which
 * Robolectric replaces for the next test) still count it as posted and never post again: no coroutine on it runs and
 * no composition recomposes in the tests after. Its queued tasks are posted again: among them may be the loop that
 * sends the snapshot apply notifications (GlobalSnapshotManager, started once per JVM), without which no state
 * written outside a composition (loaded data) recomposes any screen again.
 */
fun resetComposeMainDispatcher() {
    val main: Any = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
    field(main, "scheduledTrampolineDispatch").setBoolean(main, false)
    field(main, "scheduledFrameDispatch").setBoolean(main, false)
    val choreographer = Choreographer.getInstance()
    field(main, "choreographer").set(main, choreographer)
    val clock = field(main, "frameClock").get(main)
    field(clock, "choreographer").set(clock, choreographer)
    (main as CoroutineDispatcher).dispatch(EmptyCoroutineContext, Runnable {})
}

/** The compositions in the view tree under [view]. */
fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** Every semantics node of those compositions, [merged] as accessibility merges them or not. */
fun semanticsNodes(view: View, merged: Boolean = false): List<SemanticsNode> =
    composeRoots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(merged) }

/** The texts that those compositions show. */
fun shownTexts(view: View): List<String> =
    semanticsNodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
