package io.belvinor.android.pay.wechat

import androidx.annotation.Keep

/**
 * The server's WeChat prepay data, named as the server sends it; WechatPay copies it into a PayReq.
 */
@Keep
data class WechatPayInfo(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String,
)
