/*
 * Holds page, item and product details. When invoked on an EventReporter, it installs four
 * initializers that write those details later: a FieldFillAction for content info,
 * WidgetActionHandler instances for page and content-add info, and an ActionLambda built from
 * product and productId. Every branch creates fresh objects from the same fields. Branches differ
 * in the case numbers they pass and in which slot receives itemId and which receives itemType.
 */
package app.enums

import app.boot.ActionLambda

// Fills the info builders of a tracked event; caseIndex 0 and 1 are click events, the rest view events.
class TrackEventAction : Function1<Any?, Any?> {
    val caseIndex: Int
    val pageName: String
    val pageId: String
    val pageType: String
    val pageSource: String
    val itemId: String
    val itemType: String
    val product: tracking.WidgetSizeType
    val productId: String

    constructor(pageName: String, pageId: String, pageType: String, pageSource: String, itemId: String, itemType: String, product: tracking.WidgetSizeType, productId: String, caseIndex: Int) {
        this.pageName = pageName
        this.pageId = pageId
        this.pageType = pageType
        this.pageSource = pageSource
        this.itemId = itemId
        this.itemType = itemType
        this.product = product
        this.productId = productId
        this.caseIndex = caseIndex
    }

    override fun invoke(arg1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val obj = arg1 as app.track.EventReporter
                obj.contentInfoInit = FieldFillAction(pageName, pageId, pageType, pageSource, 0)
                // Cases 0 and 1 route itemId to page info and itemType to content-add info.
                obj.pageInfoInit = WidgetActionHandler(itemId, 1)
                obj.contentAddInfoInit = WidgetActionHandler(itemType, 2)
                obj.widgetInfoInit = ActionLambda(product, productId, 4)
            }

            1 -> {
                val obj = arg1 as app.track.EventReporter
                obj.contentInfoInit = FieldFillAction(pageName, pageId, pageType, pageSource, 1)
                obj.pageInfoInit = WidgetActionHandler(itemId, 1)
                obj.contentAddInfoInit = WidgetActionHandler(itemType, 2)
                obj.widgetInfoInit = ActionLambda(product, productId, 5)
            }

            2 -> {
                val obj = arg1 as app.track.EventReporter
                obj.contentInfoInit = FieldFillAction(pageName, pageId, pageType, pageSource, 2)
                // Case 2 and the else branch swap that routing, sending itemId to content-add info
                // and itemType to page info; the else branch also uses WidgetActionHandler case 3
                // for the page slot.
                obj.contentAddInfoInit = WidgetActionHandler(itemId, 2)
                obj.pageInfoInit = WidgetActionHandler(itemType, 1)
                obj.widgetInfoInit = ActionLambda(product, productId, 7)
            }

            else -> {
                // Any caseIndex other than 0, 1 or 2 takes this branch.
                val obj = arg1 as app.track.EventReporter
                obj.contentInfoInit = FieldFillAction(pageName, pageId, pageType, pageSource, 3)
                obj.contentAddInfoInit = WidgetActionHandler(itemId, 2)
                obj.pageInfoInit = WidgetActionHandler(itemType, 3)
                obj.widgetInfoInit = ActionLambda(product, productId, 8)
            }
        }
        return Unit
    }
}
