/*
 * Holds one icon entry of a desktop theme, with all four strings empty by default, and writes them
 * to a Parcel in declaration order.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator

@Keep
data class DesktopThemeDetailIconData(
        val packageName: String = "",
        val icon: String = "",
        val label: String = "",
        val id: String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(packageName)
            writeString(icon)
            writeString(label)
            writeString(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ModelParcelCreator<DesktopThemeDetailIconData>(4)
    }
}
