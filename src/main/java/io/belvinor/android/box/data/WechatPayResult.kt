/*
 * Holds seven prepay strings; package needs backticks because it is a Kotlin keyword.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class WechatPayResult(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String,
)
