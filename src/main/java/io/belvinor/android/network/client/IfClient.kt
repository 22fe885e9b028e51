/*
 * Wraps one ClientConfig and hands it to a request builder for each HTTP verb (HEAD, GET, POST,
 * DELETE, PUT), along with the target URL and the type the response is read into. Call init before
 * anything else: clientConfig is lateinit, so any other method used first throws
 * UninitializedPropertyAccessException. Each verb has three overloads. The KClass form converts to
 * the Class form, and the form with no type goes through KClass with ByteArray. The remaining
 * methods read from the same config: its OkHttpClient, cookies, access token and global headers.
 */
package io.belvinor.android.network.client

import io.belvinor.android.network.request.DeleteRequest
import io.belvinor.android.network.request.GetRequest
import io.belvinor.android.network.request.HeadRequest
import io.belvinor.android.network.request.PostRequest
import io.belvinor.android.network.request.PutRequest
import kotlin.reflect.KClass
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

class IfClient {

    private lateinit var clientConfig: ClientConfig

    // Only the first configuration is kept; later calls are ignored.
    fun init(clientConfig: ClientConfig = ClientConfig.defaultConfig()) {
        // isInitialized is what makes a second call a no-op, so a new config cannot replace one
        // already in use.
        if (!this::clientConfig.isInitialized) this.clientConfig = clientConfig
    }

    /**
     * Every builder receives the same shared clientConfig instance rather than a copy made here.
     */
    fun <T> head(url: String, clazz: Class<T>): HeadRequest<T> {
        return HeadRequest(clientConfig, url, clazz)
    }

    fun <T> get(url: String, clazz: Class<T>): GetRequest<T> {
        return GetRequest(clientConfig, url, clazz)
    }

    fun <T> post(url: String, clazz: Class<T>): PostRequest<T> {
        return PostRequest(clientConfig, url, clazz)
    }

    fun <T> delete(url: String, clazz: Class<T>): DeleteRequest<T> {
        return DeleteRequest(clientConfig, url, clazz)
    }

    fun <T> put(url: String, clazz: Class<T>): PutRequest<T> {
        return PutRequest(clientConfig, url, clazz)
    }

    /**
     * Each KClass overload just unwraps to the Java Class via .java and delegates to the Class
     * overload of the same verb.
     */
    fun <T : Any> head(url: String, clazz: KClass<T>): HeadRequest<T> {
        return head(url, clazz.java)
    }

    fun <T : Any> get(url: String, clazz: KClass<T>): GetRequest<T> {
        return get(url, clazz.java)
    }

    fun <T : Any> post(url: String, clazz: KClass<T>): PostRequest<T> {
        return post(url, clazz.java)
    }

    fun <T : Any> delete(url: String, clazz: KClass<T>): DeleteRequest<T> {
        return delete(url, clazz.java)
    }

    fun <T : Any> put(url: String, clazz: KClass<T>): PutRequest<T> {
        return put(url, clazz.java)
    }

    /**
     * Without a type the body is typed as raw ByteArray, routed through the KClass and then the
     * Class overload.
     */
    fun head(url: String): HeadRequest<ByteArray> {
        return head(url, ByteArray::class)
    }

    fun get(url: String): GetRequest<ByteArray> {
        return get(url, ByteArray::class)
    }

    fun post(url: String): PostRequest<ByteArray> {
        return post(url, ByteArray::class)
    }

    fun delete(url: String): DeleteRequest<ByteArray> {
        return delete(url, ByteArray::class)
    }

    fun put(url: String): PutRequest<ByteArray> {
        return put(url, ByteArray::class)
    }

    /**
     * Both calls are null-safe, so a config without a token cache or cookie store simply skips
     * that part.
     */
    fun clearTokenAndCookie() {
        clientConfig.tokenCache?.clear()
        clientConfig.cookieStore?.removeAll()
    }

    fun okClient(): OkHttpClient {
        return clientConfig.okClient
    }

    fun cookie(url: String): List<Cookie> {
        // toHttpUrl throws on a malformed URL, for example "not a url". That exception, or any
        // other from the store, turns into an empty list, as does a missing store.
        try {
            return clientConfig.cookieStore
                ?.get(url.toHttpUrl())
                ?: emptyList()
        } catch (e: Exception) {
            return emptyList()
        }
    }

    /**
     * Returns an empty string instead of null when the config has no token cache.
     */
    fun accessTokenValue(): String {
        return clientConfig.tokenCache?.accessToken() ?: ""
    }

    /**
     * Like accessTokenValue, this falls back to an empty string when there is no token cache.
     */
    fun accessTokenKey(): String {
        return clientConfig.tokenCache?.accessTokenHeader() ?: ""
    }

    fun globalHeaders(): Map<String, String> {
        return clientConfig.globalHeaders.headers
    }
}
