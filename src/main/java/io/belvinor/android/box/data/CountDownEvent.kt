/*
 * A countdown event of name, date and repeat mode that can be passed through a Parcel as three
 * strings.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.links.ModelParcelCreator

@Keep
data class CountDownEvent(
    val eventName: String,          // 事件名
    val eventDate: String,          // 事件日期
    val repeatMode: String,         // 重复模式
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in declaration order, and whatever reads the parcel must read them back in
     * this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventName)
        dest.writeString(eventDate)
        dest.writeString(repeatMode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountDownEvent> = ModelParcelCreator(1)
    }
}
