/*
 * Starts one location request per subscription. The emitter is registered in IfLoc.listeners, and
 * an option is chosen from GPS state and permissions. The shared client is then started, and
 * LocationChangeListener later emits to the registered emitters. If neither GPS nor the network
 * provider is enabled, or coarse permission is missing, the emitter is unregistered and fails with
 * PlatformException.
 */
package app.location

import android.location.LocationManager
import app.accessibility.PlatformException
import com.amap.api.location.AMapLocationClient
import io.belvinor.android.location.IfLoc
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LocationSubscriber : ObservableOnSubscribe<Any?> {
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val sub = emitter
        IfLoc.listeners.add(sub)

        if (IfLoc.isGpsEnabled()) {
            IfLoc.option = IfLoc.highAccuracyOption
        } else {
            IfLoc.option = IfLoc.onceOption
        }

        //gps定位服务是否已开启
        val hasGps = IfLoc.isGpsEnabled()

        //gps未开启时检查网络定位服务是否已开启
        if (hasGps || IfLoc.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

            //定位权限检查
            if (IfLoc.hasCoarsePermission()) {

                // Coarse-only permission downgrades to onceOption, even when GPS chose high
                // accuracy.
                if (!IfLoc.hasFinePermission()) {
                    IfLoc.option = IfLoc.onceOption
                }

                // The client and its listener are created once and reused; the option is reapplied
                // on every subscribe.
                if (IfLoc.client == null) {
                    IfLoc.client = AMapLocationClient(IfLoc.context)
                    IfLoc.client!!.setLocationListener(LocationChangeListener(IfLoc.client!!))
                }
                IfLoc.client?.setLocationOption(IfLoc.option)
                val client = IfLoc.client
                client?.startLocation()
            } else {
                // Unregistering first keeps LocationChangeListener from emitting to an emitter
                // that onError has already ended.
                IfLoc.listeners.remove(sub)
                sub.onError(PlatformException())
                return
            }

        } else {
            IfLoc.listeners.remove(sub)
            sub.onError(PlatformException())
            return
        }

        sub.setCancellable(LocationCanceller.INSTANCE)
    }
}
