/*
 * Parcelable creator that rebuilds an HttpCapture through its Parcel constructor, and whose
 * newArray returns an array of nulls.
 */
package pridefen

import android.os.Parcel
import android.os.Parcelable
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture

class HttpCaptureCreator : Parcelable.Creator<HttpCapture?> {
    override fun createFromParcel(parcel: Parcel): HttpCapture {
        return HttpCapture(parcel)
    }

    override fun newArray(size: Int): Array<HttpCapture?> {
        return arrayOfNulls(size)
    }
}
