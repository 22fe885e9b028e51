// Stand-in for the GDT union ad SDK (com.qq.e.union:union, not served by the registry):
// global settings; no ad is ever requested, so they are only kept.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static boolean enableCollectAppInstallStatus = true;

    private GlobalSetting() {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }
}
