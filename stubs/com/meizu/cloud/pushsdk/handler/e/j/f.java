// Stand-in for the Meizu push SDK (com.meizu.flyme.internet:push-internal, not served by the registry).
// Statistics record (four strings and a flag); parcel order as the app's parcelable.TypedParcelCreator reads it.
package com.meizu.cloud.pushsdk.handler.e.j;

import android.os.Parcel;
import android.os.Parcelable;

public class f implements Parcelable {
    public String OooO0o0;
    public String OooO0o;
    public boolean OooO0oO;
    public String OooO0oo;
    public String OooO;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OooO0o0);
        dest.writeString(OooO0o);
        dest.writeByte((byte) (OooO0oO ? 1 : 0));
        dest.writeString(OooO0oo);
        dest.writeString(OooO);
    }
}
