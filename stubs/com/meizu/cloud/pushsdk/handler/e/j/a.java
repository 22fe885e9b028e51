// Stand-in for the Meizu push SDK (com.meizu.flyme.internet:push-internal, not served by the registry).
// Push control values (three ints); parcel order as the app's parcelable.TypedParcelCreator reads it.
package com.meizu.cloud.pushsdk.handler.e.j;

import android.os.Parcel;
import android.os.Parcelable;

public class a implements Parcelable {
    public int OooO0o0;
    public int OooO0o;
    public int OooO0oO;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(OooO0o0);
        dest.writeInt(OooO0o);
        dest.writeInt(OooO0oO);
    }
}
