/*
 * Charge-creation response carrying an id, a trade number and Alipay prepay data.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class AliCreateChargeResponse(
    val id: String = "",
    val prepayData: AliPayResult,
    val tradeNo: String
) : Response()
