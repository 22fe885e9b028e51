package network

import app.client.ApiClient
import io.belvinor.android.box.data.Response
import net.rentarex.GetRequest

/** Requests on the default client whose answer is the plain [Response]. */
object ApiRequests {
    @JvmStatic
    fun create(path: String): GetRequest<Response> = ApiClient.defaultClient.newRequest(Response::class.java, path)
}
