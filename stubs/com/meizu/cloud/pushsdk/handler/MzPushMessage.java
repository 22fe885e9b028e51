// Stand-in for the Meizu push SDK (com.meizu.flyme.internet:push-internal, not served by the registry).
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private String selfDefineContentString;
    private int notifyId;

    public static MzPushMessage fromMessageV3(MessageV3 messageV3) {
        MzPushMessage m = new MzPushMessage();
        m.selfDefineContentString = messageV3.getThroughMessage();
        return m;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public int getNotifyId() {
        return notifyId;
    }
}
