/*
 * Writes a purchase product's ID, and optionally a remark or its currency code, into a ContentInfo
 * builder for event reporting.
 */
package app.enums

import app.purchase.product.PurchaseProduct
import app.track.EventReporter
import com.ralrero.widgetbox.proto.ContentInfo.Builder as WidgetScope

class ProductClickTracker(
    private val product: PurchaseProduct,
    private val remark: String?,
    private val mode: Int,
) : Function1<Any?, Any?> {

    /**
     * Takes remark first and always selects mode 2, the branch that also writes the currency code.
     */
    constructor(remark: String?, product: PurchaseProduct) : this(product, remark, 2)

    override fun invoke(obj: Any?): Any {
        when (mode) {
            0 -> {
                val reporter = obj as EventReporter
                // Mode 0 only installs a mode 1 copy of itself, so the builder is filled later,
                // when the reporter invokes that copy.
                reporter.contentInfoInit = ProductClickTracker(product, remark, 1)
            }
            1 -> {
                val receiver = obj as WidgetScope
                receiver.setCaption(product.backend.productId)
                val r = remark
                // In mode 1 a null remark leaves the subtitle unset. Mode 2 likewise leaves
                // the title unset when it is null.
                if (r != null) {
                    receiver.setSubtitle(r)
                }
            }
            else -> {
                // Reached by mode 2 and by any value other than 0 and 1. The subtitle holds the
                // currency code here, not the remark as in mode 1.
                val receiver = obj as WidgetScope
                remark?.let { receiver.setTitle(it) }
                receiver.setCaption(product.backend.productId)
                receiver.setSubtitle(product.currencyCode)
            }
        }
        return Unit
    }
}
