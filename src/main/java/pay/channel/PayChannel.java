/*
 * Enumerates the two payment channels the code can select.
 */
package pay.channel;

public enum PayChannel {
    ALIPAY_APP,
    WECHAT_PAY_APP
}
