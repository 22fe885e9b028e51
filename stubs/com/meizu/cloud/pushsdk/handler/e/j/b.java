// Stand-in for the Meizu push SDK (com.meizu.flyme.internet:push-internal, not served by the registry).
// Control message: a control string with its control values and statistics; parcel order as the app's parcelable.TypedParcelCreator reads it.
package com.meizu.cloud.pushsdk.handler.e.j;

import android.os.Parcel;
import android.os.Parcelable;

public class b implements Parcelable {
    public String OooO0o0;
    public a OooO0o;
    public f OooO0oO;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OooO0o0);
        dest.writeParcelable(OooO0o, flags);
        dest.writeParcelable(OooO0oO, flags);
    }
}
