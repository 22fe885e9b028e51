/*
 * Holds one desktop theme's details, with its author and icon list, and flattens them into a
 * Parcel in a fixed order: the five strings first, then the user, then a count-prefixed icon list.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator

@Keep
data class DesktopThemeDetailData(
        val id: String,
        val title: String,
        val previewImg: String,
        val wallpaper: String,
        val description: String,
        val user: User,
        val icons: List<DesktopThemeDetailIconData>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(title)
            writeString(previewImg)
            writeString(wallpaper)
            writeString(description)
            user.writeToParcel(this, flags)
            // The count goes before the icons so a reader knows how many entries follow, and an
            // empty list writes just 0; reads must follow this same order.
            writeInt(icons.size)
            icons.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ModelParcelCreator<DesktopThemeDetailData>(3)
    }
}
