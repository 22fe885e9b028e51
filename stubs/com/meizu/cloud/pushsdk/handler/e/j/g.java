// Stand-in for the Meizu push SDK (com.meizu.flyme.internet:push-internal, not served by the registry).
// Tag/alias list message with its control message; parcel order as the app's parcelable.TypedParcelCreator reads it.
package com.meizu.cloud.pushsdk.handler.e.j;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class g implements Parcelable {
    public int OooO0o0;
    public boolean OooO0o;
    public ArrayList<String> OooO0oO;
    public b OooO0oo;
    public String OooO;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(OooO0o0);
        dest.writeByte((byte) (OooO0o ? 1 : 0));
        dest.writeStringList(OooO0oO);
        dest.writeParcelable(OooO0oo, flags);
        dest.writeString(OooO);
    }
}
