package app.payment

import android.content.Context
import app.purchase.PaymentHandler

/**
 * The tip lambdas take a Context so text resolves when shown and may yield null.
 */
data class PurchasePaymentConfig(
    val payment: PaymentHandler,
    val title: String,
    val subtitle: String?,
    val serviceName: String,
    val serviceTip: ((Context) -> String?)?, // 服务描述
    val productCurrency: String,
    val productAmount: String, // 价格金额
    val productUnit: String,
    val agreementTip: ((Context) -> String?)?,
    val haveDiscount: Boolean
)
