package start

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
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

/**
 * [await] for a placed widget's own draw: the empty slot's draw that the widget's creation started (before its row
 * was stored) may land after it, so [provider]'s widgets are asked to draw again each round.
 */
fun <T> awaitDrawn(what: String, provider: Class<*>, done: () -> T?): T = await(what) {
    RuntimeEnvironment.getApplication().let { it.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(it, provider)) }
    done()
}
