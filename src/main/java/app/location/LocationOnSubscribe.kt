package app.location

import app.analytics.WidgetUtils
import io.belvinor.android.box.util.constants.Location
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits the device location once ([kind] is the callers' construction tag): the
 * widgets' shared lookup, WidgetUtils.getLocation, with the 3-hour cache the other widget
 * refreshes use; a failed lookup emits the cached or error location as getLocation does.
 */
class LocationOnSubscribe(@JvmField val kind: Int) : ObservableOnSubscribe<Location> {

    override fun subscribe(emitter: ObservableEmitter<Location>) {
        val disposable = WidgetUtils.getLocation(LOCATION_CACHE_AGE).subscribe(
            { location ->
                emitter.onNext(location)
                emitter.onComplete()
            },
            { error -> emitter.tryOnError(error) }
        )
        emitter.setDisposable(disposable)
    }

    private companion object {
        const val LOCATION_CACHE_AGE = 3 * 60 * 60 * 1000
    }
}
