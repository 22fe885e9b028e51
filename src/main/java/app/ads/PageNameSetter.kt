package app.ads

import com.ralrero.widgetbox.proto.EventInfo
import page.PageType

/**
 * Every kind casts the argument to EventInfo.Builder and sets pageName on it.
 */
class PageNameSetter(private val pageName: PageType, private val kind: Int) :
    (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                (o as EventInfo.Builder).setPageName(pageName)
                return Unit
            }

            else -> {
                (o as EventInfo.Builder).setPageName(pageName)
                return Unit
            }
        }
    }
}
