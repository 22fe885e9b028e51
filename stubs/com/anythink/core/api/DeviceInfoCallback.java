// Stand-in for the TopOn (AnyThink) ad SDK (vendor repo, not served by the registry):
// receives the test-mode device info.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String info);
}
