// Stand-in for the TopOn (AnyThink) ad SDK (vendor repo, not served by the registry):
// the app's privacy choices for the Baidu network.
package com.anythink.network.baidu;

public abstract class BaiduATCustomController {
    public boolean getPermissionLocation() {
        return false;
    }
}
