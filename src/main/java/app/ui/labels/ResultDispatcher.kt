/*
 * Turns one asynchronous result into signals on an RxJava ObservableEmitter, with caseIndex
 * deciding what type the result is cast to and whether it is emitted as a value or reported as an
 * error. Every branch ends with onComplete, so each instance handles a single result and leaves
 * the emitter finished.
 */
package app.ui.labels

import app.lanvino.ConfigHolder
import app.debug2.LocationDebugSupplier
import io.reactivex.ObservableEmitter
import app.error.DownloadError
import app.prefs2.AppUtils
import app.push.core.JsonParser
import app.widget4.AppSettings
import io.belvinor.android.box.util.constants.Location

class ResultDispatcher(private val callback: ObservableEmitter<Any?>, private val caseIndex: Int) :
    Function1<Any, Unit> {
    override fun invoke(result: Any) {
        when (caseIndex) {
            0 -> {
                // A result of any other type makes invoke throw ClassCastException; the same holds
                // for each cast below.
                val location = result as Location
                AppUtils.logInfo(LocationDebugSupplier(location, 3))
                // A location counts only if it has no error and is not exactly at 0,0. For
                // example, lat 0.0 with lng 0.0 falls back to the cache, while lat 0.0 with lng
                // 12.5 is emitted.
                val isValid = !location.error && (location.lat != 0.0 || location.lng != 0.0)
                if (isValid) {
                    callback.onNext(location)
                } else {
                    // Fall back to the cached location
                    val cached = AppSettings.getSetting("", "key_location_cache") as String
                    // If parsing yields null, ConfigHolder.location is set to null, while
                    // the callback still gets a default Location.
                    val restored = JsonParser.getInstance().fromJson(Location::class.java, cached)
                    // The shared ConfigHolder.location is written only on this fallback path; a
                    // valid fresh location is emitted without updating it.
                    ConfigHolder.location = restored
                    callback.onNext(restored ?: Location())
                }
                callback.onComplete()
            }
            1 -> {
                // Cases 1 to 6 ignore the DownloadError's contents and all report the same fixed
                // message.
                val error = result as DownloadError
                callback.onError(Throwable("下载失败"))
                callback.onComplete()
            }
            2 -> {
                val error = result as DownloadError
                callback.onError(Throwable("下载失败"))
                callback.onComplete()
            }
            3 -> {
                val error = result as DownloadError
                callback.onError(Throwable("下载失败"))
                callback.onComplete()
            }
            4 -> {
                val error = result as DownloadError
                callback.onError(Throwable("下载失败"))
                callback.onComplete()
            }
            5 -> {
                val error = result as DownloadError
                callback.onError(Throwable("下载失败"))
                callback.onComplete()
            }
            6 -> {
                val error = result as DownloadError
                callback.onError(Throwable("下载失败"))
                callback.onComplete()
            }
            7 -> {
                // Case 7 and the else branch pass a String result through unchanged, while case 8
                // uses its String as the error message.
                val path = result as String
                callback.onNext(path)
                callback.onComplete()
            }
            8 -> {
                val error = result as String
                callback.onError(Throwable(error))
                callback.onComplete()
            }
            else -> {
                val path = result as String
                callback.onNext(path)
                callback.onComplete()
            }
        }
    }
}
