package start

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] gives a value (a throw counts as not yet), for up to 15 s; fails naming [what].
 */
fun <T> await(what: String, done: () -> T?): T {
    repeat(150) {
        shadowOf(Looper.getMainLooper()).idle()
        runCatching(done).getOrNull()?.let { return it }
        Thread.sleep(100)
    }
    throw AssertionError("timed out waiting for $what")
}
