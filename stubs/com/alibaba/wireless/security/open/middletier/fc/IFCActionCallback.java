// Stand-in for the Alibaba SecurityGuard SDK (vendor download, not served by the registry):
// callback for flow-control actions; nothing calls it here.
package com.alibaba.wireless.security.open.middletier.fc;

import java.util.HashMap;

public interface IFCActionCallback {
    void onPreAction(long id, boolean isLoad);

    void onAction(long id, FCAction.FCMainAction mainAction, long safeType, HashMap hashMap);
}
