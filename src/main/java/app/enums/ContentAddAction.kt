/*
 * Carries a string value, a PurchaseProduct and a flag in a function object whose opcode is fixed
 * by the chosen constructor and decides how invoke uses its argument. Opcode 0 chains a new
 * instance of this class with opcode 2, which later sets the id and, when the flag holds, the
 * amount.
 */
package app.enums

import com.ralrero.widgetbox.proto.ContentAddInfo.Builder as AnalyticsEvent
import app.purchase.product.PurchaseProduct
import app.track.EventReporter

class ContentAddAction private constructor(
    private val opcode: Int,
    private val value: String,
    private val batteryInfo: PurchaseProduct,
    private val withLevel: Boolean,
) : (Any?) -> Any? {

    /**
     * Parameter order alone picks the opcode: product first gives 0, value then product gives 1,
     * and value then flag gives 2.
     */
    constructor(batteryInfo: PurchaseProduct, withLevel: Boolean, value: String) :
            this(0, value, batteryInfo, withLevel)

    constructor(value: String, batteryInfo: PurchaseProduct, withLevel: Boolean) :
            this(1, value, batteryInfo, withLevel)

    constructor(value: String, withLevel: Boolean, batteryInfo: PurchaseProduct) :
            this(2, value, batteryInfo, withLevel)

    // Opcodes 0 and 1 configure an event reporter; the rest fill the content-add info.
    override operator fun invoke(p1: Any?) {
        when (opcode) {
            0 -> {
                val reporter = p1 as EventReporter
                reporter.contentInfoInit =
                    ProductTrackAction(batteryInfo, withLevel, 4)
                reporter.contentAddInfoInit =
                    ContentAddAction(value, withLevel, batteryInfo)
            }
            1 -> {
                val reporter = p1 as EventReporter
                reporter.contentInfoInit =
                    ProductClickTracker(value, batteryInfo)
                reporter.contentAddInfoInit =
                    ProductTrackAction(withLevel, batteryInfo, 7)
            }
            else -> {
                val event = p1 as AnalyticsEvent
                event.setId(value)
                if (withLevel) {
                    // The amount is divided by 100.0, so 599 becomes "5.99" and 500 becomes "5.0";
                    // when withLevel is false this field is left unset.
                    event.setValue(batteryInfo.amount.div(100.0).toString())
                }
            }
        }
    }
}
