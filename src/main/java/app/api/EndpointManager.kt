package app.api

import app.client.ApiClient
import io.reactivex.Observable

/** The app's API endpoints as Rx streams. */
object EndpointManager {
    /**
     * GET [path] on the default API client, parsed as [clazz]; the request runs when the returned
     * Observable is subscribed to (MySubscribedWidgetsFragment loads "/v1/explore/premium" this way).
     */
    @JvmStatic
    fun <T> getExploreObs(clazz: Class<T>, path: String): Observable<T> =
        ApiClient.getRequest(clazz, path).asFlow()
}
