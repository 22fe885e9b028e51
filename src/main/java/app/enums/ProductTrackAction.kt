/*
 * Acts in two roles chosen by caseIndex. Cases 0 and 1 receive an EventReporter and install new
 * ProductTrackAction instances as its content-info and content-add-info initializers. The
 * remaining cases are those initializers and fill a builder with the product's data. Both
 * constructors take the same three values and differ only in the order of productInfo and isFree.
 * The isFree flag decides whether the price text is "0" or the converted amount.
 */
package app.enums

import app.purchase.product.PurchaseProduct
import app.track.EventReporter
import com.ralrero.widgetbox.proto.ContentInfo as WidgetSpec
import com.ralrero.widgetbox.proto.ContentAddInfo

// Fills tracking builders with a product's id, price (amount is in cents) and currency.
class ProductTrackAction : Function1<Any?, Any?> {
    val productInfo: PurchaseProduct
    val isFree: Boolean
    val caseIndex: Int

    /**
     * Delegates to the primary constructor with the first two arguments swapped; cases 0 and 1 use
     * this order for the content-add-info action.
     */
    constructor(isFree: Boolean, productInfo: PurchaseProduct, caseIndex: Int) :
        this(productInfo, isFree, caseIndex)

    constructor(productInfo: PurchaseProduct, isFree: Boolean, caseIndex: Int) {
        this.productInfo = productInfo
        this.isFree = isFree
        this.caseIndex = caseIndex
    }

    override fun invoke(arg1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val eventReporter = arg1 as EventReporter
                // Case 0 pairs with cases 5 and 6, and case 1 with cases 2 and 3; each pair of
                // initializers performs the same writes.
                eventReporter.contentInfoInit = ProductTrackAction(productInfo, isFree, 5)
                eventReporter.contentAddInfoInit = ProductTrackAction(isFree, productInfo, 6)
            }

            1 -> {
                val eventReporter = arg1 as EventReporter
                eventReporter.contentInfoInit = ProductTrackAction(productInfo, isFree, 2)
                eventReporter.contentAddInfoInit = ProductTrackAction(isFree, productInfo, 3)
            }

            2 -> {
                val specBuilder = arg1 as WidgetSpec.Builder
                specBuilder.setExtra(productInfo.backend.productId)
                // A non-free price is the amount divided by 100.0 as text, so 1999 becomes
                // "19.99"; a free product gets "0".
                specBuilder.setValue(if (isFree) "0" else (productInfo.amount / 100.0).toString())
                specBuilder.setUnit(productInfo.currencyCode)
            }

            3 -> {
                // Needs a ContentAddInfo.Builder rather than a Builder; any other argument throws
                // ClassCastException.
                val priceBuilder = arg1 as ContentAddInfo.Builder
                // Only free products get a value written here; for other products the builder is
                // left unchanged.
                if (isFree) {
                    priceBuilder.setValue((productInfo.amount / 100.0).toString())
                }
            }

            4 -> {
                val specBuilder = arg1 as WidgetSpec.Builder
                specBuilder.setExtra(productInfo.backend.productId)
                specBuilder.setValue(if (isFree) "0" else (productInfo.amount / 100.0).toString())
                specBuilder.setUnit(productInfo.currencyCode)
            }
            5 -> {
                val specBuilder = arg1 as WidgetSpec.Builder
                specBuilder.setExtra(productInfo.backend.productId)
                specBuilder.setValue(if (isFree) "0" else (productInfo.amount / 100.0).toString())
                specBuilder.setUnit(productInfo.currencyCode)
            }
            6 -> {
                val priceBuilder = arg1 as ContentAddInfo.Builder
                if (isFree) {
                    priceBuilder.setValue((productInfo.amount / 100.0).toString())
                }
            }

            else -> {
                val priceBuilder = arg1 as ContentAddInfo.Builder
                priceBuilder.setValue(if (isFree) "0" else (productInfo.amount / 100.0).toString())
                if (isFree) {
                    priceBuilder.setValue((productInfo.amount / 100.0).toString())
                }
            }
        }
        return Unit
    }
}
