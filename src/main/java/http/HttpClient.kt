package http

import app.client.ApiClient
import io.reactivex.Observable
import kotlin.reflect.KClass
import net.rentarex.GetRequest

/**
 * Requests to absolute partner URLs (the delivery order query of WidgetUtil.createDeliveryRequest):
 * newRequest is the default client's GET (RestClient.newRequest), its params go into the query.
 */
object HttpClient {
    fun <T : Any> newRequest(url: String, clazz: KClass<T>): HttpRequest<T> = HttpRequest(ApiClient.getRequestOf(url, clazz))
}

/** A GET being built: [addParam] takes the value first and the parameter name second; [build] gives the call. */
class HttpRequest<T : Any>(private val request: GetRequest<T>) {
    fun addParam(value: Any?, key: String): HttpRequest<T> {
        request.addParam(value, key)
        return this
    }

    /** The request as an Observable that runs it when subscribed. */
    fun build(): Observable<T> = request.asFlow()
}
