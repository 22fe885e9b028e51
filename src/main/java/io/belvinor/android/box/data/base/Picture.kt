/*
 * Holds one image's URLs, pixel size, format, owner and crop focus, and passes it between Android
 * components as a Parcelable. Equality and hashing go only by id(), so two pictures with the same
 * id count as equal whatever their other fields hold.
 */
package io.belvinor.android.box.data.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.identity.Identifiable
import app.links.ParcelCreator
import java.util.Locale
import kotlin.jvm.Transient

@Keep
data class Picture(
    // must be id of the picture.
    var id: String = "",
    val picUrl: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val thumbnailUrl: String = "",
    val smallPicUrl: String = "",
    val middlePicUrl: String? = "",
    var cropperPosX: Float = .5f,
    var cropperPosY: Float = .5f,
    val format: String = "",
    var userId: String = "",
    val size: Long = 0L,
    @Transient var moreCount: Int = 0,
) : Parcelable, Identifiable {

    override fun id(): String {
        return id
    }

    fun type(): String {
        return ""
    }

    /**
     * Matches without regard to case and with a fixed locale, so "GIF" and "gif" both count.
     */
    fun isGif(): Boolean {
        return format.lowercase(Locale.ROOT) == "gif"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every field, moreCount included, in declaration order; whatever reads the parcel must
     * read them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(picUrl)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(thumbnailUrl)
        dest.writeString(smallPicUrl)
        dest.writeString(middlePicUrl)
        dest.writeFloat(cropperPosX)
        dest.writeFloat(cropperPosY)
        dest.writeString(format)
        dest.writeString(userId)
        dest.writeLong(size)
        dest.writeInt(moreCount)
    }

    /**
     * Equal to any Identifiable that has the same non-null id; otherwise falls back to the
     * inherited equals.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? Identifiable)?.id()?.let { id() == it } ?: super.equals(other)
    }

    override fun hashCode(): Int {
        return id().hashCode() + 17 * 31
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Picture> = ParcelCreator(12)
    }
}
