/*
 * Keeps one process-wide set of RestClient objects cached by key and builds GET, method and DELETE
 * request objects from the default client's config. It also reads and wipes the session tokens
 * kept in that config's scratchMatrix, and posts tasks to the main thread. Every request builder
 * reads the default client's clientConfig, which is lateinit. Call RestClient.initConfig on that
 * client before building any request.
 */
package app.client

import android.os.Handler
import android.os.Looper
import app.fliptime.TaskRunnable
import app.network.RestClient
import session.SessionStore
import com.google.gson.Gson
import kotlin.reflect.KClass
import net.rentarex.DeleteRequestFactory
import net.rentarex.GetRequest
import net.rentarex.MethodRequestFactory

object ApiClient {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val clientCache = mutableMapOf<String, RestClient>()
    /**
     * This depends on clientCache being set up first, so it must stay declared after that field. A
     * fresh RestClient has no clientConfig until RestClient.initConfig runs.
     */
    var defaultClient: RestClient = getClient("default")
    @JvmField
    val gson: Gson = Gson()

    @JvmStatic
    fun getCredentials(): Credentials {
        // The cast to a nullable type gives null when scratchMatrix is null. With no store, the
        // result is Credentials("", "").
        val sharedPreferencesSessionStore =
            defaultClient.clientConfig.scratchMatrix as SessionStore?
        val accountId = sharedPreferencesSessionStore?.accessTokenKey ?: ""
        // The password is the token stored under accessTokenKey itself. A missing entry gives an
        // empty string.
        val password =
            sharedPreferencesSessionStore?.let { it.tokens[it.accessTokenKey] ?: "" } ?: ""
        return Credentials(accountId, password)
    }

    fun clearCache() {
        (defaultClient.clientConfig.scratchMatrix as SessionStore?)?.let {
            it.tokens.clear()
            // The in-memory map and the persisted preferences are both cleared, so the tokens are
            // not reloaded later.
            val editor = it.prefs.edit()
            editor.clear()
            editor.apply()
        }
    }

    @JvmStatic
    fun getClient(key: String): RestClient {
        // Each key creates its client once, and later calls with the same key return that same
        // instance.
        return clientCache.getOrPut(key) { RestClient() }
    }

    @JvmStatic
    fun <T> getRequest(clazz: Class<T>?, url: String): GetRequest<T> =
        defaultClient.newRequest(clazz, url)

    fun <T : Any> getListRequest(url: String, clazz: KClass<T>): MethodRequestFactory<T> =
        defaultClient.newListRequest(clazz.java, url)

    fun postOnMain(task: Function0<Unit>) {
        mainHandler.postDelayed(TaskRunnable(task, 4), 0L)
    }

    fun <T> delete(url: String, clazz: Class<T>): DeleteRequestFactory<T> =
        defaultClient.delete(url, clazz)

    fun <T : Any> delete(url: String, clazz: KClass<T>): DeleteRequestFactory<T> =
        defaultClient.delete(url, clazz.java)

    fun <T : Any> getListRequestOf(url: String, clazz: KClass<T>): MethodRequestFactory<T> =
        MethodRequestFactory(defaultClient.clientConfig, url, clazz.java, 1)

    fun <T : Any> getRequestOf(url: String, clazz: KClass<T>): GetRequest<T> =
        defaultClient.newRequest(clazz.java, url)

    // The verb-named forms (as IfClient names them) used by callers across the app.
    fun <T : Any> get(url: String, clazz: KClass<T>): GetRequest<T> = getRequestOf(url, clazz)

    /**
     * post builds through newListRequest, which passes mode 0, while put passes mode 1 directly.
     */
    fun <T : Any> post(url: String, clazz: KClass<T>): MethodRequestFactory<T> = getListRequest(url, clazz)

    fun <T : Any> put(url: String, clazz: KClass<T>): MethodRequestFactory<T> = getListRequestOf(url, clazz)
}
