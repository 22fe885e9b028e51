// Stand-in for the TopOn (AnyThink) ad SDK (vendor repo, not served by the registry):
// holds the Pangle privacy controller; the network never starts.
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTCustomController;

public final class TTATInitManager {
    private static final TTATInitManager INSTANCE = new TTATInitManager();
    private TTCustomController customController;
    private boolean openDirectDownload;

    private TTATInitManager() {
    }

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setTtCustomController(TTCustomController controller) {
        this.customController = controller;
    }

    public void setIsOpenDirectDownload(boolean open) {
        this.openDirectDownload = open;
    }
}
