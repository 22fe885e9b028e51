/*
 * Holds one explore banner's display fields and writes them to a Parcel in declared order, with
 * pinned stored as an int. The widgetFamily string drives both the size checks and the mapping to
 * a tracking size type.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator
import tracking.WidgetSizeType

@Keep
data class ExploreBanner(
    var imgUrl: String = "",
    var name: String = "",
    var content: String = "",
    var widgetType: String = "",
    var widgetFamily: String = "",
    var pinned: Boolean = false,
    var link: String = "",
    var button: String = "",
    // #1FFFFFFF
    var shadowColor: String = "1FFFFFFF",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format: a reader must take the nine values in exactly this sequence,
     * so adding or reordering fields means changing both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imgUrl)
        dest.writeString(name)
        dest.writeString(content)
        dest.writeString(widgetType)
        dest.writeString(widgetFamily)
        dest.writeInt(if (pinned) 1 else 0)
        dest.writeString(link)
        dest.writeString(button)
        dest.writeString(shadowColor)
    }

    /**
     * The comparison is exact and case-sensitive, so "Large" matches none of these checks.
     */
    fun isLargeWidget(): Boolean {
        return widgetFamily == "large"
    }

    fun isMediumWidget(): Boolean {
        return widgetFamily == "medium"
    }

    fun isSmallWidget(): Boolean {
        return widgetFamily == "small"
    }

    /**
     * Only small and medium are mapped here; "large" and any other family fall to
     * SIZE_TYPE_UNSPECIFIED.
     */
    fun trackWidgetSizeType(): WidgetSizeType = when {
        isSmallWidget() -> WidgetSizeType.SMALL
        isMediumWidget() -> WidgetSizeType.MIDDLE
        else -> WidgetSizeType.SIZE_TYPE_UNSPECIFIED
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExploreBanner> = ModelParcelCreator(5)
    }
}
