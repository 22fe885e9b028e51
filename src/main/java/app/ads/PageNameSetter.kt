package app.ads

import tracking.PageNameTarget
import page.PageType

/**
 * Every kind casts the argument to PageNameTarget and sets pageName on it.
 */
class PageNameSetter(private val pageName: PageType, private val kind: Int) :
    (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                (o as PageNameTarget).setPageName(pageName)
                return Unit
            }

            else -> {
                (o as PageNameTarget).setPageName(pageName)
                return Unit
            }
        }
    }
}
