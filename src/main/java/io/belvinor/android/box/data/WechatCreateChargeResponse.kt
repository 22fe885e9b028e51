/*
 * A charge response holding an id, a trade number and its prepay fields.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class WechatCreateChargeResponse(
    val id: String = "",
    val prepayData: WechatPayResult,
    val tradeNo: String,
) : Response()
