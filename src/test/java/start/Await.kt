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

/**
 * Waits until no other thread draws a widget: a placed widget's update and render (BaseWidget's scope,
 * WidgetAppearanceRenderer) and the setting pages' previews (app.widget6) run on the IO dispatcher. A test that draws a
 * widget calls it at its end: a draw that outlived its test would go on in the next test's sandbox, whose reset has
 * freed its canvas and views, and die there.
 */
fun awaitWidgetDraws() {
    var idleRounds = 0
    await("the widgets' draws") {
        val drawing = Thread.getAllStackTraces().any { (thread, frames) ->
            thread !== Thread.currentThread() && frames.any { it.className.startsWith("app.widget6.") || it.className.startsWith("app.widget5.BaseWidget") ||
                it.className.startsWith("app.widget5.WidgetAppearanceRenderer") }
        }
        idleRounds = if (drawing) 0 else idleRounds + 1
        Unit.takeIf { idleRounds == 3 }
    }
}
