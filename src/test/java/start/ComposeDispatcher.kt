package start

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Puts Compose's main-thread dispatcher (AndroidUiDispatcher.Main, one per JVM) back to "nothing posted", on this
 * test's Choreographer. When a test ends while a dispatch or a frame of it is still posted to the main looper,
 * Robolectric's looper reset drops the message, but the dispatcher (and the Choreographer it was made with, which
 * Robolectric replaces for the next test) still count it as posted and never post again: no coroutine on it runs and
 * no composition recomposes in the tests after. Its stale tasks are dropped, as the looper dropped them.
 */
fun resetComposeMainDispatcher() {
    val main: Any = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
    (field(main, "toRunTrampolined").get(main) as MutableList<*>).clear()
    (field(main, "toRunOnFrame").get(main) as MutableList<*>).clear()
    field(main, "scheduledTrampolineDispatch").setBoolean(main, false)
    field(main, "scheduledFrameDispatch").setBoolean(main, false)
    val choreographer = Choreographer.getInstance()
    field(main, "choreographer").set(main, choreographer)
    val clock = field(main, "frameClock").get(main)
    field(clock, "choreographer").set(clock, choreographer)
}
