// Stand-in for the Alibaba SecurityGuard SDK (vendor download, not served by the registry):
// the flow-control action type; no SecurityGuard service exists, so none is ever issued.
package com.alibaba.wireless.security.open.middletier.fc;

public final class FCAction {
    private FCAction() {
    }

    public static final class FCMainAction {
        private FCMainAction() {
        }
    }
}
