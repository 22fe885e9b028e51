/*
 * Holds a health code entry and picks the channel that opens it: useType wins when set, else
 * useAlipay chooses Alipay or WeChat.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep
import app.links.PayChannel

@Keep
data class HealthCodeResult(
    val uid: String = "",
    val area: String = "",
    val name: String = "",
    val originalId: String = "",
    val url: String = "",
    val alipayUrl: String = "",
    val otherAppScheme: String = "",
    val otherAppName: String = "",
    var useType: PayChannel? = null,
    // Used only when useType is not set
    var useAlipay: Boolean = true
) {

    /**
     * Reads no fields; codes outside 0-2, e.g. 5, fall back to ALIPAY.
     */
    fun healthCodeUseType(type: Int): PayChannel =
        when (type) {
            0 -> PayChannel.ALIPAY
            1 -> PayChannel.WECHAT
            2 -> PayChannel.APP
            else -> PayChannel.ALIPAY
        }

    fun isAlipay(): Boolean =
        useType?.let { it.type == 0 } ?: useAlipay

    fun isWechat(): Boolean =
        useType?.let { it.type == 1 } ?: useAlipay.not()

    fun isApp(): Boolean = useType?.type == 2

    fun showText(): String =
        "${useAppName()}-${name}"

    /**
     * With useType null, isAlipay or isWechat always matches, so the else label needs a type
     * beyond 0-2.
     */
    fun useAppName(): String =
        when {
            isAlipay() -> "支付宝"
            isWechat() -> "微信"
            isApp() -> otherAppName
            else -> "未设置"
        }
}
