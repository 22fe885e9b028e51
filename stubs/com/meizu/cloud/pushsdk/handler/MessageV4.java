// Stand-in for the Meizu push SDK (com.meizu.flyme.internet:push-internal, not served by the registry).
package com.meizu.cloud.pushsdk.handler;

import android.os.Parcel;

public class MessageV4 extends MessageV3 {
    public MessageV4(Parcel in) {
        super(in);
    }
}
