// Stand-in for the Meizu push SDK (com.meizu.flyme.internet:push-internal, not served by the registry).
// Switch status message with its control message; parcel order as the app's parcelable.TypedParcelCreator reads it.
package com.meizu.cloud.pushsdk.handler.e.j;

import android.os.Parcel;
import android.os.Parcelable;

public class h implements Parcelable {
    public b OooO0o0;
    public String OooO0o;
    public int OooO0oO;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(OooO0o0, flags);
        dest.writeString(OooO0o);
        dest.writeInt(OooO0oO);
    }
}
