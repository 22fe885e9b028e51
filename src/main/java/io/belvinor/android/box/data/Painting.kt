/*
 * Holds one painting's text fields, its picture and a partner string, and writes them into a
 * Parcel in declaration order. The picture writes its own fields through its writeToParcel method.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator
import io.belvinor.android.box.data.base.Picture

@Keep
data class Painting(
    val id: String,
    val title:String,
    val description:String,
    val author:String,
    val createdDate:String,
    val image:Picture,
    val partner:String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Painting> = ModelParcelCreator(20)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, fplags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.title)
        parcel.writeString(this.description)
        parcel.writeString(this.author)
        parcel.writeString(this.createdDate)
        // The picture's fields go inline between createdDate and partner, so a reader must consume
        // exactly what Picture writes before it reads partner.
        this.image.writeToParcel(parcel,fplags)
        parcel.writeString(this.partner)
    }
}
