/*
 * Rebuilds a PyramidGoodsRequest from a Parcel by reading three strings in order, so the writer
 * must write them in that same order.
 */
package app.lifeservice.ui

import android.os.Parcel
import android.os.Parcelable
import io.belvinor.android.box.pyramid.PyramidGoodsRequest

class PyramidGoodsCreator : Parcelable.Creator<PyramidGoodsRequest> {
    override fun createFromParcel(parcel: Parcel) =
        PyramidGoodsRequest(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

    override fun newArray(size: Int) = arrayOfNulls<PyramidGoodsRequest?>(size)

}
