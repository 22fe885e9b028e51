/*
 * Describes one explore item shown as a widget, generic over its parcelable entry payload. It maps
 * the widgetFamily string to list view types and tracking size types. It also finds a one-time
 * product through the config's payment info. It writes itself to a Parcel in a fixed field order,
 * and reading it back has to follow the same order.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator
import tracking.WidgetSizeType

@Keep
data class ExploreItemData<T>(var id: String = "", var type: String = "", var name: String = "", var widgetType: String = "", var widgetFamily: String = "", var config: ExploreItemConfig? = null, val entry: T? = null, var isTrack: Boolean = false) : Parcelable where T : Parcelable {

    val isSmallWidget: Boolean
        get() = widgetFamily == "small"

    val isMediumWidget: Boolean
        get() = widgetFamily == "medium"

    val isLargeWidget: Boolean
        get() = widgetFamily == "large"

    /**
     * Any other family, including the default, falls to ITEM_WIDGET_LARGE. For example, "large"
     * and "tiny" both give 2.
     */
    val itemType: Int
        get() = when(widgetFamily) {
            "small" -> ITEM_WIDGET_SMALL
            "medium" -> ITEM_WIDGET_MEDIUM
            else -> ITEM_WIDGET_LARGE
        }

    /**
     * Returns the first product whose paymentType is "ONCE". It returns null when config,
     * paymentInfo or products is null, or when no product matches.
     */
    fun onceProduct(): ProductData? {
        return config?.paymentInfo?.products?.firstOrNull { it.paymentType == "ONCE" }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(widgetType)
        dest.writeString(widgetFamily)
        // A null config writes only a 0 marker; otherwise a 1 precedes the config's own fields.
        if (config == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            config!!.writeToParcel(dest, flags)
        }
        dest.writeParcelable(entry, flags)
        dest.writeInt(if (isTrack) 1 else 0)
    }

    /**
     * Unlike itemType, large and unrecognised families both give SIZE_TYPE_UNSPECIFIED here.
     */
    fun trackWidgetSizeType(): WidgetSizeType {
        return when {
            isSmallWidget -> WidgetSizeType.SMALL
            isMediumWidget -> WidgetSizeType.MIDDLE
            else -> WidgetSizeType.SIZE_TYPE_UNSPECIFIED
        }
    }

    companion object {
        // Shared creator; the index selects the parcelable type to build
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<ExploreItemData<*>> = ModelParcelCreator<ExploreItemData<*>>(10) as Parcelable.Creator<ExploreItemData<*>>
        /**
         * View type ids returned by itemType.
         */
        const val ITEM_WIDGET_SMALL = 0
        const val ITEM_WIDGET_MEDIUM = 1
        const val ITEM_WIDGET_LARGE = 2
    }
}
