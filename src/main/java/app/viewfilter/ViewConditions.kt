package app.viewfilter

import android.view.View

/**
 * The Java-callable form of `takeIfVisible`: shows [view] when [condition] holds and hides it
 * (GONE) otherwise, returning the view only when it is shown.
 */
object ViewConditions {
    @JvmStatic
    fun <T : View> takeIfMatches(view: T, condition: () -> Boolean): T? {
        val matches = condition()
        view.visibility = if (matches) View.VISIBLE else View.GONE
        return if (matches) view else null
    }
}
