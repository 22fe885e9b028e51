/*
 * Handles the first location fix from the shared client. It stops further updates, then sends the
 * wrapped LocationResult to every pending emitter in IfLoc.listeners and completes each one.
 */
package app.location

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import io.belvinor.android.location.IfLoc
import io.reactivex.ObservableEmitter

class LocationChangeListener(private val client: AMapLocationClient) : AMapLocationListener {
    override fun onLocationChanged(location: AMapLocation) {
        client.stopLocation()

        val result = LocationResult(location)

        val consumed = mutableSetOf<Any>()

        for (listener in IfLoc.listeners) {
                    val emitter = listener as ObservableEmitter<Any?>
                    emitter.onNext(result)
                    emitter.onComplete()
                    consumed.add(listener)
                }
        // Removing the emitters after the loop, not inside it, avoids changing the collection
        // while it is being iterated.
        IfLoc.listeners.removeAll(consumed)
    }
}
