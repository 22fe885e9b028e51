// Stand-in for Xiaomi MiPush (com.umeng.umsdk:xiaomi-push, not served by the registry):
// a push message: its content and notification id.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;
    private int notifyId;

    public String getContent() {
        return content;
    }

    public int getNotifyId() {
        return notifyId;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", notifyId=" + notifyId + "}";
    }
}
