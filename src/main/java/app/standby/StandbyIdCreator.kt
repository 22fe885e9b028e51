/*
 * Rebuilds a StandbyId from one int read from a Parcel, and newArray returns a null-filled array
 * of the requested size.
 */
package app.standby

import android.os.Parcel
import android.os.Parcelable
import io.belvinor.android.box.standby.StandbyId

class StandbyIdCreator : Parcelable.Creator<StandbyId> {
    override fun createFromParcel(source: Parcel): StandbyId {
        return StandbyId(source.readInt())
    }

    override fun newArray(size: Int): Array<StandbyId?> {
        return arrayOfNulls(size)
    }
}
