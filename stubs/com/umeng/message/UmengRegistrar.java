// Stand-in for UmengRegistrar of the old Umeng push SDK (1.x-3.x; com.umeng.umsdk:push 6.0.1, the
// only version the registry serves, no longer has it): the device's push registration id. This
// stand-in registers nothing, so there is no id and it answers "", as the SDK does before
// registration.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    private UmengRegistrar() {
    }

    public static String getRegistrationId(Context context) {
        return "";
    }
}
