/*
 * Describes one shared song with its cover, sharing user and creation time. It writes itself into
 * a Parcel and turns the creation time into a relative time label.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import io.belvinor.android.box.data.base.Picture

import app.links.ModelParcelCreator
import app.util.date.DateUtils

@Keep
data class ShareMusicData(
    val code: String?,
    val id: String?,
    val song: String?,
    val artist: String?,
    val cover: Picture?,
    val shareRef: String?,
    val user: User?,
    val createdAt: String?
) : Parcelable {

    /**
     * Strings are written in declaration order; cover and user each get a 0/1 presence flag before
     * their own fields, so a reader must check the flag first.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(id)
        dest.writeString(song)
        dest.writeString(artist)
        val cover = this.cover
        if (cover == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cover.writeToParcel(dest, flags)
        }
        dest.writeString(shareRef)
        val user = this.user
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        dest.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null createdAt is replaced with an empty string before parsing, and the parsed millis are
     * passed to the relative formatter.
     */
    fun listenerTime(): String? {
        return DateUtils.formatRelativeTime(DateUtils.parseUtcMillis(createdAt ?: ""))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareMusicData> = ModelParcelCreator(28)
    }
}
