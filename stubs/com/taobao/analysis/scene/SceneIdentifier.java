// Stand-in for Alibaba networksdk analysis (com.taobao.analysis, private repo, not served by the registry):
// no launch-scene tracking exists, so every value is unknown (0 / false).
package com.taobao.analysis.scene;

public final class SceneIdentifier {
    private SceneIdentifier() {
    }

    public static int getStartType() {
        return 0;
    }

    public static boolean isUrlLaunch() {
        return false;
    }

    public static long getAppLaunchTime() {
        return 0L;
    }

    public static int getDeviceLevel() {
        return 0;
    }
}
