/*
 * Wraps a single int so it can travel in an Intent as a Parcelable. Two fixed instances carry the
 * values 0 and 1.
 */
package io.belvinor.android.box.standby

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.standby.StandbyIdCreator

/**
 * 自定义 Parcelable 对象
 *
 * Activity 之间用于跳转，进行 StandbyId 值的传递
 */
@Keep
data class StandbyId(val value: Int) : Parcelable {

    /**
     * Writes only the int, so StandbyIdCreator has to read back exactly one int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StandbyId> = StandbyIdCreator()

        @JvmField
        val left = StandbyId(0)

        @JvmField
        val right = StandbyId(1)
    }
}
