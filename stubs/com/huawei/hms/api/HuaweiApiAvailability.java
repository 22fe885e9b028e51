// Stand-in for Huawei HMS push (com.huawei.hms:push, Huawei repo only, not served by the registry):
// HMS is never available here (0 would mean available).
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    /** Result when HMS Core is missing. */
    private static final int SERVICE_MISSING = 1;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
