package app.payment

import app.spans.SpanBuilder
import app.purchase.PaymentHandler

/**
 * The tip lambdas add their text spans to the given SpanBuilder.
 */
data class PurchasePaymentConfig(
    val payment: PaymentHandler,
    val title: String,
    val subtitle: String?,
    val serviceName: String,
    val serviceTip: ((SpanBuilder) -> Any?)?, // 服务描述
    val productCurrency: String,
    val productAmount: String, // 价格金额
    val productUnit: String,
    val agreementTip: ((SpanBuilder) -> Any?)?,
    val haveDiscount: Boolean
)
