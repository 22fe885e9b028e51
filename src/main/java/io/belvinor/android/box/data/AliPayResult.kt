/*
 * Alipay prepay data holding the order info string for the payment.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class AliPayResult(
    val orderInfo: String
)
