package permission

import core.locator.Permission
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.ReplaySubject

/**
 * Receives one permission request's results from PermissionFragment (onSuccess) and hands them to
 * the request's subscriber. A replaying subject keeps results that arrive while subscribing (all
 * permissions already granted) for the subscriber.
 */
class PermissionCallback {
    private val results = ReplaySubject.createWithSize<List<Permission>>(1)

    fun onSuccess(permissions: List<Permission>) {
        results.onNext(ArrayList(permissions))
    }

    /** The results of one request; subscribing runs [request] (which asks for the permissions). */
    fun observe(request: Consumer<Any>): Observable<List<Permission>> =
        results.doOnSubscribe { request.accept(Unit) }.take(1)
}
