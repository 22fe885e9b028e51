/*
 * Holds an item's payment state (paid flag, trial flag, optional trial expiry and optional product
 * list) and flattens it into a Parcel. Reading back must consume the fields in exactly the order
 * written here.
 */
package io.belvinor.android.box.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator
import java.util.Date

@Keep
data class ExploreItemConfigPaymentInfo(var isPaid: Boolean = true, var isTrialing: Boolean = false, var trialExpiredAt: Date? = null, var products: List<ProductData>? = null) : Parcelable {

    companion object {

        // Shared creator; the index selects the parcelable type to build
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ExploreItemConfigPaymentInfo> = ModelParcelCreator<ExploreItemConfigPaymentInfo>(9) as Parcelable.Creator<ExploreItemConfigPaymentInfo>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false.
        dest.writeInt(if (isPaid) 1 else 0)
        dest.writeInt(if (isTrialing) 1 else 0)
        dest.writeSerializable(trialExpiredAt)
        // A leading 0/1 marker separates a null list from an empty one. For example, two products
        // write 1, then 2, then each product's own fields.
        if (products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(products!!.size)
            for (data in products!!) {
                data.writeToParcel(dest, flags)
            }
        }
    }
}
