/*
 * Lists three payment channels, each with a numeric type equal to its declaration position, 0 to
 * 2.
 */
package app.links;

public enum PayChannel {
    ALIPAY(0),
    WECHAT(1),
    APP(2);

    public final int type;

    PayChannel(int i) {
        this.type = i;
    }

    public final int getType() {
        return this.type;
    }

}
