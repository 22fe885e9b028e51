/*
 * Gates location requests on initialization, location permissions and enabled providers, and holds
 * the process-wide AMap client state. init must run first, since every check calls
 * checkInitialized. requestLocation then returns either an error Observable or one built from
 * LocationSubscriber. Two option sets are prepared once: a single battery-saving fix and a
 * continuous high-accuracy one. When the whole app goes to the background, any live client is
 * stopped, destroyed and dropped.
 */
package io.belvinor.android.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.PermissionChecker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.accessibility.PlatformException
import app.location.LocationSubscriber
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import io.reactivex.Observable

object IfLoc : LifecycleObserver {
    private var initialized = false
    /**
     * Both lateinit fields are set only by init, so reading them earlier throws.
     */
    internal lateinit var context: Application
    internal lateinit var locationManager: LocationManager
    @JvmField
    internal var client: AMapLocationClient? = null
    internal val onceOption = AMapLocationClientOption()
    internal val highAccuracyOption = AMapLocationClientOption()
    /**
     * Starts out as the single-fix options.
     */
    internal var option = onceOption
    internal val listeners = hashSetOf<Any>()

    /**
     * This block runs once, when the object is first used. It sets the AMap-wide protocol and
     * library download flags before any client can exist.
     */
    init {
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS)
        AMapLocationClientOption.setDownloadCoordinateConvertLibrary(false)
        onceOption.apply {
            setOnceLocation(true)
            // Both option sets use a 5000 ms HTTP timeout.
            setHttpTimeOut(5000L)
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving)
        }
        highAccuracyOption.apply {
            setOnceLocation(false)
            setHttpTimeOut(5000L)
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        }
    }

    /**
     * Calling this again re-registers privacy consent and posts another addObserver call for the
     * same observer.
     */
    fun init(application: Application) {
        initialized = true
        context = application
        // The privacy shown and agreed flags are recorded here, before any AMap client is used.
        AMapLocationClient.updatePrivacyShow(application, true, true)
        AMapLocationClient.updatePrivacyAgree(application, true)
        locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        // The process lifecycle sends ON_STOP only when the whole app goes to the background, not
        // when one activity stops. It takes observers on the main thread only, and the first
        // location request (a widget's) may come from a worker thread.
        Handler(Looper.getMainLooper()).post { owner.lifecycle.addObserver(this) }
    }

    /** Fails when a location permission is missing or neither GPS nor network location is enabled. */
    fun requestLocation(): Observable<*> {
        checkInitialized()
        // Each failed precondition is reported as an error emitted to subscribers, not thrown to
        // the caller. Only the missing-initialization case throws.
        if (!hasFinePermission()) {
            return Observable.error<Any>(PlatformException())
        }
        if (!hasCoarsePermission()) {
            return Observable.error<Any>(PlatformException())
        }
        // Either GPS or network location is enough to go on.
        if (!isGpsEnabled() && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return Observable.error<Any>(PlatformException())
        }
        return Observable.create(LocationSubscriber())
    }

    internal fun hasCoarsePermission(): Boolean {
        checkInitialized()
        val permission = Manifest.permission.ACCESS_COARSE_LOCATION
        val result = PermissionChecker.checkSelfPermission(context, permission)
        return result == PermissionChecker.PERMISSION_GRANTED
    }

    internal fun hasFinePermission(): Boolean {
        checkInitialized()
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        val result = PermissionChecker.checkSelfPermission(context, permission)
        return result == PermissionChecker.PERMISSION_GRANTED
    }

    /**
     * Throws IllegalStateException when init has not been called.
     */
    private fun checkInitialized() = check(initialized)

    internal fun isGpsEnabled() = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // When no client exists, this does nothing.
        client?.let {
            it.stopLocation()
            it.onDestroy()
            client = null
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
    }
}
