package app.payment

import app.spans.SpanBuilder
import app.purchase.PaymentHandler

/**
 * The tip lambdas add their text spans to the given SpanBuilder.
 */
data class PurchasePaymentConfig(
    val payment: PaymentHandler,
    val title: String,
    @JvmField
    val subtitle: String?,
    val serviceName: String,
    @JvmField
    val serviceTip: ((SpanBuilder) -> Any?)?, // 服务描述
    val productCurrency: String,
    val productAmount: String, // 价格金额
    val productUnit: String,
    @JvmField
    val agreementTip: ((SpanBuilder) -> Any?)?,
    val haveDiscount: Boolean
)
