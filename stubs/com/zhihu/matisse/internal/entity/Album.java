// Stand-in for Matisse (com.zhihu.android:matisse, not served by the registry):
// a media album, known by its id.
package com.zhihu.matisse.internal.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Album implements Parcelable {
    private final String id;

    public Album(Parcel in) {
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
