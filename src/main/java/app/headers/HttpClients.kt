/*
 * Builds the OkHttp clients behind the app's API layer and stores them in ApiClient
 * configurations. init runs once: it keeps the settings callback and puts the result of
 * createClientConfig on the default ApiClient unless that client already has a configuration.
 * createClientConfig applies DNS resolvers, SwitchLambda and OkHttpSetup, extra interceptors, an
 * optional host rewrite and debug capture to one NetworkConfig builder. It then packs the built
 * client, headers and base URL into a ViewMatrixTransformer. createOkHttpClient builds the "box"
 * client with fixed settings, and buildUserAgent returns a user-agent string limited to printable
 * ASCII.
 */
package app.headers

import android.app.Application
import android.content.Context
import android.webkit.WebSettings
import app.birth.action.ExploreActionHandler
import app.client.ApiClient
import app.dispatch.SwitchLambda
import app.home.IndexedSupplier
import app.interceptor.HeaderInterceptor
import app.network.NetworkConfig
import app.network.OkHttpSetup
import app.network.ViewMatrixTransformer
import app.network.hasClientConfig
import app.push.core.BuildFlags
import app.watcher.WatcherInitializer
import app.widget4.AppSettings
import auth.token.IfToken
import cache.settings.CacheSettings
import cache.settings.HttpCaptureInterceptor
import dns.HttpDnsResolver
import dns.ResolverChain
import io.belvinor.android.network.domain.HttpParams as RequestParams
import io.belvinor.android.network.domain.HttpHeaders as UrlParams
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object HttpClients {

    @JvmField
    var settings: (() -> Any?)? = null

    /**
     * This is set only at the end of init, so if createClientConfig throws, it stays false and a
     * later init call tries again.
     */
    var initialized = false

    @JvmField
    var userAgent = ""


    fun init(context: Application, function0: (() -> Any?)?) {

        if (initialized) {
            return
        }
        settings = function0

        val config = createClientConfig(context)
        // If the default client already has a configuration, that configuration is kept and the
        // newly built one is dropped, even though createClientConfig has already run.
        ApiClient.defaultClient.let { apiClient ->
            if (!apiClient.hasClientConfig()) {
                apiClient.clientConfig = config
            }
        }

        initialized = true
    }

    fun createOkHttpClient(context: Application): OkHttpClient {
        // The "box" client is looked up first. The result is read back from it, so once a
        // configuration is stored, later calls return that first client even though they build a
        // new one.
        val config = ApiClient.getClient("box")
        val map = RequestParams()
        val headerParams = UrlParams()
        val builder = OkHttpClient.Builder()

        // Setup log interceptor for debug build
        if (BuildFlags.isDebug() || WatcherInitializer.initialized) {
            builder.addInterceptor(CacheSettings.cachePolicyDefault.value as HttpCaptureInterceptor)
            builder.addNetworkInterceptor(HttpLoggingInterceptor())
        }
        builder.addInterceptor(TrafficLimitInterceptor(context))

        val clientConfig = ViewMatrixTransformer()
        clientConfig.urlParams = headerParams
        clientConfig.requestParams = map
        clientConfig.baseUrl = ""

        // Timeouts here are a fixed 10 seconds, while createClientConfig takes them from the
        // NetworkConfig.
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS)

        // At most 64 calls run at once and at most 32 per host; further calls wait in the
        // dispatcher's queue.
        val dispatcher = Dispatcher()
        dispatcher.maxRequestsPerHost = 32
        dispatcher.maxRequests = 64
        builder.dispatcher(dispatcher)
        clientConfig.okHttpClient = builder.build()
        // The "box" configuration leaves these three fields empty, while createClientConfig fills
        // them from the NetworkConfig.
        clientConfig.scratchMatrix = null
        clientConfig.pointBuffer = null
        clientConfig.rectMatrix = null

        // Only the first registered configuration is kept
        if (!config.hasClientConfig()) {
            config.clientConfig = clientConfig
        }

        return config.clientConfig.okHttpClient
    }

    fun createClientConfig(
        context: Context
    ): ViewMatrixTransformer {
        val cachePolicy = NetworkConfig()
        val baseUrl = if (AppSettings.isNetworkBetaEnabled()) {
            "staging.backend.example"
        } else {
            "prod.backend.example"
        }
        // The JVM setting app.backend.url (e.g. http://127.0.0.1:8765, the stand-in in stubs/server)
        // replaces the API host and, below, every *.example host this client calls and the shortcut
        // widget's weather service.
        val backend = System.getProperty("app.backend.url").orEmpty()
        cachePolicy.baseUrl = backend.ifEmpty { "https://${baseUrl}" }
        val hosts = Collections.singleton("edge.backend.example")
        val delegate = ResolverChain(
            context.applicationContext,
            hosts
        )
        // Both the chain and the resolver it holds are given the same one-host set.
        delegate.doh = HttpDnsResolver(
            context.applicationContext,
            hosts
        )
        // SwitchLambda and OkHttpSetup both change the shared clientBuilder, so everything they
        // add goes into the build further down.
        SwitchLambda(delegate, 4)
            .invoke(cachePolicy.clientBuilder)

        val tokenProvider = IfToken()
        val indexedSupplier = IndexedSupplier(9)
        val okHttpSetup = OkHttpSetup(
            context,
            "default",
            tokenProvider,
            indexedSupplier,
            cachePolicy
        )
        okHttpSetup.invoke(cachePolicy.clientBuilder)

        val builder = cachePolicy.clientBuilder
        // These interceptors are added after whatever OkHttpSetup added, so they run after those
        // interceptors.
        builder.addInterceptor(TrafficLimitInterceptor(context))
        builder.addInterceptor(HeaderInterceptor())
        if (backend.isNotEmpty()) builder.addInterceptor(Interceptor { chain ->
            val url = chain.request().url
            val target = backend.toHttpUrl()
            chain.proceed(if (!url.host.endsWith(".example") && url.host != "aider.meizu.com") chain.request() else chain.request().newBuilder()
                .url(url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()).build())
        })
        if (BuildFlags.isDebug() || WatcherInitializer.initialized) {
            // 配置okhttp的日志拦截器
            cachePolicy.clientBuilder.addInterceptor(
                CacheSettings
                    .cachePolicyDefault.value as HttpCaptureInterceptor
            )
            cachePolicy.clientBuilder.addNetworkInterceptor(HttpLoggingInterceptor())
        }

        // Add extra params
        val linkedHashMap = RequestHeaders
            .headers
        val urlParams = cachePolicy.sessionState
        // The cast expects String keys and values. putAll copies only the entries present now, so
        // later changes to RequestHeaders.headers are not carried over.
        urlParams.headers.putAll(linkedHashMap as Map<String, String>)

        cachePolicy.eventListener = ExploreActionHandler(5)
        cachePolicy.proxyConfig = ActionHandler(0)

        val clientConfig = ViewMatrixTransformer()
        clientConfig.urlParams = urlParams
        clientConfig.requestParams = cachePolicy.dispatcher
        clientConfig.baseUrl = cachePolicy.baseUrl ?: ""

        val timeout = cachePolicy.timeoutMillis
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS)
        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS)

        val dispatcher = Dispatcher()
        dispatcher.maxRequestsPerHost = 32
        dispatcher.maxRequests = 64
        builder.dispatcher(dispatcher)
        // builder is the same object as cachePolicy.clientBuilder, so the built client includes
        // every interceptor added above.
        clientConfig.okHttpClient = builder.build()
        clientConfig.scratchMatrix = cachePolicy.retryPolicy
        clientConfig.pointBuffer = cachePolicy.eventListener
        clientConfig.rectMatrix = cachePolicy.proxyConfig

        return clientConfig
    }

    fun buildUserAgent(context: Application): String {
        var webSettingsAgent: String
        try {
            webSettingsAgent = WebSettings.getDefaultUserAgent(context)
        } catch (e: Throwable) {
            webSettingsAgent = System.getProperty("http.agent") ?: ""
        }
        val agentStr = webSettingsAgent
        // Escape characters outside printable ASCII
        val safeUserAgent = StringBuffer()
        val length = agentStr.length
        for (i in 0..<length) {
            val c = agentStr[i]
            if (c.code > 0x1f && c.code < 127) {
                safeUserAgent.append(c)
            } else {
                safeUserAgent.append(String.format("\\u%04x", c.code))
            }
        }
        return safeUserAgent.toString()


    }


}
