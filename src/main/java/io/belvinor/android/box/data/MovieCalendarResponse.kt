package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator

/**
 * The movie of the day from /v1/movieCalendar/get: its Douban score, title, quote, theme color
 * (hex without '#'), poster and detail link.
 */
@Keep
data class MovieCalendarResponse(
    val score: Float = 0f,
    val title: String? = null,
    val content: String? = null,
    val color: String? = null,
    val poster: String? = null,
    val link: String? = null,
    val tags: ArrayList<String>? = null,
    val director: String? = null,
    val date: String? = null,
    val id: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MovieCalendarResponse> = ModelParcelCreator(18)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The float comes first; ModelParcelCreator reads the fields back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(this.score)
        parcel.writeString(this.title)
        parcel.writeString(this.content)
        parcel.writeString(this.color)
        parcel.writeString(this.poster)
        parcel.writeString(this.link)
        parcel.writeStringList(this.tags)
        parcel.writeString(this.director)
        parcel.writeString(this.date)
        parcel.writeString(this.id)
    }
}
