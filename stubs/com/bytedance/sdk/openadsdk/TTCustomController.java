// Stand-in for the Pangle/CSJ ad SDK (ByteDance repo, not served by the registry):
// the app's privacy choices; by default the SDK may use what the device allows and gets no MAC.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean alist() {
        return true;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }
}
