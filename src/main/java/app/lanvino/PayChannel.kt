package app.lanvino

/**
 * The app a shortcut widget's scan button opens. type is the row of the choice dialog
 * (LanviNoRepository.showScanOptionDialog) and the stored key_shortcut_scan_option value; label is
 * the text that row shows.
 */
enum class PayChannel(val type: Int, val label: String) {
    ALIPAY(0, "支付宝"),
    WECHAT(1, "微信"),
    BEIJING_JIANKANGBAO(2, "北京健康宝"),
    SUISHENBAN(3, "随申办"),
}
