package mapper

import com.jakewharton.rxbinding3.view.ViewLayoutChangeEvent
import io.reactivex.functions.Predicate

/**
 * Kind 29: passes a layout change only when both top and bottom moved and the view now sits at
 * top 0 (the list came back to the top; the same test configReadHandler applies).
 */
class MapAction(private val kind: Int) : Predicate<ViewLayoutChangeEvent> {
    override fun test(event: ViewLayoutChangeEvent): Boolean =
        event.top != event.oldTop && event.bottom != event.oldBottom && event.top == 0
}
