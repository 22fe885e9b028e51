// Stand-in for Huawei HMS push (com.huawei.hms:push, Huawei repo only, not served by the registry):
// turning push on or off does nothing; no HMS delivers messages.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public void turnOnPush() {
    }

    public void turnOffPush() {
    }
}
