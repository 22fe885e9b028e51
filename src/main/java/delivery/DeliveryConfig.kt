package delivery

/**
 * The express-delivery partner account the delivery page (app.headers.ActionHandler) and the delivery
 * widget's order query (WidgetUtil.createDeliveryRequest) sign their requests with. The values are
 * placeholders, like the tree's other partner credentials (YOUR_APP_ID ...): fill in the real ones.
 */
object DeliveryConfig {
    const val shareCode: String = "YOUR_DELIVERY_SHARE_CODE"
    const val secretKey: String = "YOUR_DELIVERY_SECRET_KEY"
}
