package app.client.response

import android.util.Log
import app.log.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Runs a request only for its effect on the server (UpdateDeviceTokenAction, UserManager.logout):
 * collect() subscribes and drops the response; a failure is logged instead of being thrown.
 */
class ResponseCollector(private val source: Observable<*>) {
    fun collect(): Disposable = source.subscribe({}, { error -> Logger.log(Log.WARN, null, error) { "request failed" } })
}
