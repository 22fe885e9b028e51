package helpers

import android.view.View
import app.errors.takeIfVisible

/**
 * Shows [view] when [visible] answers true (else hides it) and returns it only while shown — the
 * call form of app.errors' takeIfVisible.
 */
fun <T : View> findMatching(view: T, visible: () -> Boolean): T? = view.takeIfVisible(visible)
