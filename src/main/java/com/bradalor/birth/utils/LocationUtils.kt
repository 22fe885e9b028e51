/*
 * Lazily held singleton that feeds location fixes from LocationManager into a BehaviorSubject and
 * forwards them to the onLocationChanged callback. Set onLocationChanged before calling
 * obtainLocation, because the callback is captured when the subject is subscribed.
 * removeAreaUpdateListener stops updates and drops the cached instance.
 */
package com.bradalor.birth.utils

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class LocationUtils private constructor(val context: Context) {

    var onLocationChanged: ((Location) -> (Unit))? = null
    private val locationSubject: BehaviorSubject<Location> = BehaviorSubject.create()
    private var disposable: Disposable? = null

    private var locationProvider: String? = null

    private val locationManager: LocationManager
    private val areaChangeListener: AreaChangeListener

    private inner class AreaChangeListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            locationSubject.onNext(location)
        }
    }

    fun obtainLocation() {
        val providers = locationManager.getProviders(true)
        // The network provider is preferred over GPS when both are enabled. With neither
        // available, no updates are requested.
        when {
            providers.contains(LocationManager.NETWORK_PROVIDER) -> {
                locationProvider = LocationManager.NETWORK_PROVIDER
            }
            providers.contains(LocationManager.GPS_PROVIDER) -> {
                locationProvider = LocationManager.GPS_PROVIDER
            }
            else -> {
                locationProvider = null
            }
        }
        // The old subscription is dropped so repeated calls do not stack callbacks. The
        // BehaviorSubject replays the last fix to the new subscriber.
        disposable?.dispose()
        disposable = locationSubject.subscribe(onLocationChanged?.let {
            Consumer { location ->
                it(location)
            }
        })
        locationProvider?.run {
            // Updates arrive at most hourly or after 2000 m of movement, and the single request
            // gives a first fix on the main looper.
            locationManager.requestLocationUpdates(this, 60 * 60 * 1000L, 2000f, areaChangeListener)
            locationManager.requestSingleUpdate(this, areaChangeListener, context.mainLooper)
        }
    }

    fun removeAreaUpdateListener() {
        // With the instance cleared, the next getInstance builds a fresh object.
        instance = null
        disposable?.dispose()
        locationManager.removeUpdates(areaChangeListener)
    }

    companion object {
        private var instance: LocationUtils? = null
        fun getInstance(context: Context): LocationUtils {
            return instance ?: run {
                LocationUtils(context).also {
                    instance = it
                }
            }
        }
    }

    init {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        areaChangeListener = AreaChangeListener()
    }
}
