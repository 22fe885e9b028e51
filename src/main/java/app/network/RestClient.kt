/*
 * Holds a lateinit clientConfig and turns it into GET, method and DELETE request objects.
 * initConfig builds a config with an empty base URL, empty header and parameter holders, and an
 * OkHttpClient with 10-second timeouts and raised dispatcher limits. The three matrix fields start
 * as null. That config is assigned only when the client has none yet. Every request method reads
 * clientConfig, so initConfig or a direct assignment must come first.
 */
package app.network

import io.belvinor.android.network.domain.HttpParams as RequestParams
import io.belvinor.android.network.domain.HttpHeaders as UrlParams
import kotlin.reflect.KClass
import net.rentarex.DeleteRequestFactory
import net.rentarex.GetRequest
import net.rentarex.MethodRequestFactory
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class RestClient {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var clientConfig: ViewMatrixTransformer

    companion object {
        @JvmStatic
        fun initConfig(client: RestClient) {
            val requestParams = RequestParams()
            val urlParams = UrlParams()
            val builder = OkHttpClient.Builder()
            val config = ViewMatrixTransformer()
            config.urlParams = urlParams
            config.requestParams = requestParams
            config.baseUrl = ""
            // 10000 ms means 10 seconds for each of connect, read and write.
            builder.connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .dispatcher(Dispatcher().apply {
                    // This allows up to 32 concurrent calls per host, against OkHttp's default of
                    // 5. The overall cap of 64 matches the default.
                    maxRequestsPerHost = 32
                    maxRequests = 64
                })
            config.okHttpClient = builder.build()
            // With scratchMatrix null, ApiClient.getCredentials returns empty credentials until a
            // SessionStore is put here.
            config.scratchMatrix = null
            config.pointBuffer = null
            config.rectMatrix = null
            // If a config already exists, the one just built, including its OkHttpClient, is
            // discarded.
            if (!client::clientConfig.isInitialized) {
                client.clientConfig = config
            }
        }
    }

    fun <T> newRequest(clazz: Class<T>?, url: String): GetRequest<T> =
        GetRequest(clientConfig, url, clazz)

    fun <T : Any> newRequestOf(url: String, clazz: KClass<T>): GetRequest<T> =
        newRequest(clazz.java, url)

    /**
     * Mode 0 is used here, while ApiClient.getListRequestOf builds the same factory with mode 1.
     */
    fun <T> newListRequest(clazz: Class<T>?, url: String): MethodRequestFactory<T> =
        MethodRequestFactory(clientConfig, url, clazz, 0)

    fun <T> delete(url: String, clazz: Class<T>): DeleteRequestFactory<T> =
        DeleteRequestFactory(clientConfig, url, clazz)

    fun <T : Any> delete(url: String, clazz: KClass<T>): DeleteRequestFactory<T> =
        delete(url, clazz.java)

    /**
     * Without a class, the response type is ByteArray.
     */
    fun delete(url: String): DeleteRequestFactory<ByteArray> =
        delete(url, ByteArray::class)

}
