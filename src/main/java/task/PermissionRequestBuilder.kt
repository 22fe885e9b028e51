package task

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.functions.Function

/**
 * A request observable whose replies pass through [mapper] (a DelegatingAdapter that unwraps the
 * response) before they reach the subscriber. [kind] is kept as the callers pass it (1 for every
 * request mapping in the app).
 */
class PermissionRequestBuilder(
    private val source: Observable<*>,
    private val mapper: Function<Any?, Any?>,
    val kind: Int,
) : Observable<Any?>() {

    override fun subscribeActual(observer: Observer<in Any?>) {
        @Suppress("UNCHECKED_CAST")
        (source as Observable<Any?>).map(mapper).subscribe(observer)
    }
}
