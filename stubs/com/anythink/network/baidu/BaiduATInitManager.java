// Stand-in for the TopOn (AnyThink) ad SDK (vendor repo, not served by the registry):
// holds the Baidu privacy controller; the network never starts.
package com.anythink.network.baidu;

public final class BaiduATInitManager {
    private static final BaiduATInitManager INSTANCE = new BaiduATInitManager();
    private BaiduATCustomController controller;

    private BaiduATInitManager() {
    }

    public static BaiduATInitManager getInstance() {
        return INSTANCE;
    }

    public void setBaiduATCustomController(BaiduATCustomController controller) {
        this.controller = controller;
    }
}
