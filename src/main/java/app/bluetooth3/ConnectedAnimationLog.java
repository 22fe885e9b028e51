/*
 * Produces a log message about BluetoothAnimationDbData on invoke. Kind 0 prints the whole record
 * through its toString, and any other kind reports only getPopupEnable through OooOOO.
 */
package app.bluetooth3;

import app.widget.data.BluetoothAnimationDbData;

public final class ConnectedAnimationLog implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final BluetoothAnimationDbData connectedData;

    public ConnectedAnimationLog(BluetoothAnimationDbData connectedData, int type) {
        this.kind = type;
        this.connectedData = connectedData;
    }

    @Override
    public final Object invoke() {
        if (kind != 0) {
            return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("耳机连接 connectedAnimationData.popupEnable=", connectedData.getPopupEnable());
        }
        return "耳机连接 connectedAnimationData=" + connectedData;
    }
}
