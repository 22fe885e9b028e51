package io.belvinor.android.pay.ali

import androidx.annotation.Keep

/**
 * What the Alipay SDK needs to pay: the signed order string from the server.
 */
@Keep
data class AliPayInfo(
    val orderInfo: String
)
