// Stand-in for the legacy WeChat SDK (libammsdk.jar, com.tencent.mm.sdk; no Maven coordinate):
// a share request and where it goes (a chat or the moments timeline).
package com.tencent.mm.sdk.modelmsg;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
