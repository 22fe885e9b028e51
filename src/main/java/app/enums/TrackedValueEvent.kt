/*
 * Installs a price builder and a product-ID builder on an EventReporter for a tracking event that
 * carries a value.
 */
package app.enums

import app.track.EventReporter
import app.music.notification.TrackEventAction

class TrackedValueEvent(
    private val currency: String,
    private val amount: Double,
    private val name: String,
    private val productId: String,
) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any {
        val reporter = obj as EventReporter
        val price = amount
        val cur = currency
        val label = name
        // Arguments are reordered for PriceFillAction, with amount first: ("USD", 9.99, "Pro", id)
        // becomes (9.99, "USD", "Pro").
        reporter.contentInfoInit = PriceFillAction(price, cur, label)
        val pid = productId
        reporter.contentAddInfoInit = TrackEventAction(pid, 22)
        return Unit
    }
}
