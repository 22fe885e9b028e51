package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator

/** A goods entry: its images and links, creation time and texts. */
@Keep
data class Goods(
    val id: String?,
    val images: ArrayList<Image>,
    val title: String?,
    val urls: ArrayList<UrlContent>,
    val createdAt: Long,
    val content: String?,
    val price: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Goods> = ModelParcelCreator(12)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both lists are written count-prefixed, each item inline; ModelParcelCreator reads this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeInt(this.images.size)
        for (image in this.images) {
            image.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.title)
        parcel.writeInt(this.urls.size)
        for (url in this.urls) {
            url.writeToParcel(parcel, flags)
        }
        parcel.writeLong(this.createdAt)
        parcel.writeString(this.content)
        parcel.writeString(this.price)
    }
}
