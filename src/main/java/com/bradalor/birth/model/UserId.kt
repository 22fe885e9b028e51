/*
 * Makes UserId parcelable using a single int marker. writeToParcel always writes 1, and
 * Creator.createFromParcel reads that int back, returning a fresh UserId when it is nonzero and
 * null otherwise. CREATOR exposes the Creator in the static field Android looks up when
 * unparcelling.
 */
package com.bradalor.birth.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserId : Parcelable {

    @SerializedName("id") @Expose
    lateinit var id: String

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<UserId> {
        override fun createFromParcel(parcel: Parcel): UserId? {
            return if (parcel.readInt() != 0) UserId() else null
        }

        override fun newArray(size: Int): Array<UserId?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserId> = Creator()
    }
}
