/*
 * Three constants with no fields; callers can only tell them apart by identity or ordinal.
 */
package app.links;

public enum StoreChannel {
    ALIPAY_APP,
    WECHAT_PAY_APP,
    GOOGLE_PLAY
}
