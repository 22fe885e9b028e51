/*
 * Collects HTTP client settings through a fluent Builder and turns them into a ClientConfig whose
 * setters are private, so only build() can fill them in. Builder methods either store plain values
 * (headers, params, endpoint, timeout, callbacks) or go through okConfig, which changes one shared
 * OkHttpClient.Builder as soon as the method is called. build() then applies timeouts, an optional
 * progress network interceptor and a dispatcher, builds the OkHttpClient and copies the stored
 * values across. Because OkHttp runs application interceptors in the order they were added, the
 * order of supportBodyEncrypt and useToken calls decides which of their interceptors runs first.
 */
package io.belvinor.android.network.client

import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import io.belvinor.android.network.cookie.IfCookieJar
import io.belvinor.android.network.cookie.SpCookieStore
import io.belvinor.android.network.dns.HttpDns
import io.belvinor.android.network.domain.HttpHeaders
import io.belvinor.android.network.domain.HttpParams
import io.belvinor.android.network.encrypt.EncryptInterceptor
import io.belvinor.android.network.encrypt.EncryptedData
import io.belvinor.android.network.progress.ProgressDispatcher
import io.belvinor.android.network.progress.ProgressInterceptor
import io.belvinor.android.network.response.Response
import io.belvinor.android.network.token.IfToken
import io.belvinor.android.network.token.TokenAuthenticator
import io.belvinor.android.network.token.TokenCache
import io.belvinor.android.network.token.TokenHelper
import io.belvinor.android.network.token.TokenInterceptor
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class ClientConfig private constructor() {
    lateinit var globalHeaders: HttpHeaders
        private set
    lateinit var globalParams: HttpParams
        private set
    var dynamicGlobalHeadersAndParamsFunc: ((HttpHeaders, HttpParams) -> Unit)? = null
        private set
    lateinit var endpoint: String
        private set
    lateinit var okClient: OkHttpClient
        private set
    var globalResponseHandler: ((Response<*>) -> Unit)? = null
        private set
    var cookieStore: SpCookieStore? = null
        private set
    var needProgress: Boolean = false
        private set
    var tokenCache: TokenCache? = null
        private set
    /**
     * Header name and value pair recorded by supportBodyEncrypt; it stays null when body
     * encryption was not set up.
     */
    var encryptHeaders: Pair<String, String>? = null
        private set

    class Builder {
        private val globalParams = HttpParams()
        private val globalHeaders = HttpHeaders()
        /**
         * Timeout in milliseconds; build() applies it to connect, read and write alike, so the
         * default 10_000 gives 10 seconds for each.
         */
        private var timeout = 10_000L
        /**
         * okConfig changes this builder right away, so settings from several calls pile up here,
         * and calling the same method twice adds its interceptor twice.
         */
        private var okBuilder = OkHttpClient.Builder()
        private var tokenCache: TokenCache? = null
        private var endpoint: String? = null
        private var cookieStore: SpCookieStore? = null
        private var globalResponseHandler: ((Response<*>) -> Unit)? = null
        private var dynamicGlobalHeadersAndParamsFunc: ((HttpHeaders, HttpParams) -> Unit)? = null
        private var needProgress: Boolean = false
        private var encryptHeaders: Pair<String, String>? = null

        fun globalHeader(key: String, value: String): Builder {
            globalHeaders.put(key, value)
            return this
        }

        fun globalHeaders(map: Map<String, String>): Builder {
            globalHeaders.put(map)
            return this
        }

        fun globalParam(key: String, value: Any): Builder {
            globalParams.put(key, value)
            return this
        }

        fun globalParams(map: Map<String, String>): Builder {
            globalParams.put(map)
            return this
        }

        /**
         * Adds an interceptor that encrypts request bodies with the given algorithm
         */
        fun supportBodyEncrypt(
            encryptHeaders: Pair<String, String>,
            encryptAlgorithm: (String) -> EncryptedData
        ): Builder {
            // Inside the lambda, this is still the Builder, so this.encryptHeaders is the field
            // while the bare name is the parameter. addInterceptor returns the OkHttp builder,
            // which is the result okConfig expects.
            return okConfig {
                this.encryptHeaders = encryptHeaders
                it.addInterceptor(EncryptInterceptor(encryptHeaders, encryptAlgorithm))
            }
        }

        fun dynamicGlobalHeadersAndParamsFunc(
            dynamicGlobalHeadersAndParamsFunc: (HttpHeaders, HttpParams) -> Unit,
        ): Builder {
            this.dynamicGlobalHeadersAndParamsFunc = dynamicGlobalHeadersAndParamsFunc
            return this
        }

        fun globalResponseHandler(globalResponseHandler: (Response<*>) -> Unit): Builder {
            this.globalResponseHandler = globalResponseHandler
            return this
        }

        fun endpoint(url: String): Builder {
            this.endpoint = url
            return this
        }

        fun timeout(timeout: Long): Builder {
            this.timeout = timeout
            return this
        }

        fun needProgress(): Builder {
            needProgress = true
            return this
        }

        /**
         * One TokenCache and one TokenHelper are shared by the authenticator and the interceptor,
         * so both work on the same token state for clientKey. OkHttp consults the authenticator
         * when a response comes back 401.
         */
        fun useToken(
            context: Context,
            clientKey: String = "default",
            ifToken: IfToken,
            tokenExpiredCallback: (() -> Unit)? = null
        ): Builder {
            return okConfig {
                val cache = TokenCache(context, clientKey, ifToken)
                // A later useToken call replaces this cache, and it also adds a second
                // authenticator setting and a second interceptor.
                tokenCache = cache
                val tokenHelper = TokenHelper(clientKey, ifToken, cache)
                it.authenticator(TokenAuthenticator(ifToken, tokenExpiredCallback, tokenHelper))
                it.addInterceptor(TokenInterceptor(tokenHelper, cache))
            }
        }

        fun useCookieStore(context: Context, clientKey: String = "default"): Builder {
            // The store is built outside okConfig and also kept in cookieStore, so the config
            // exposes the same store that the cookie jar reads and writes.
            val store = SpCookieStore(context, clientKey)
            cookieStore = store
            val cookieJar = IfCookieJar(store)
            okConfig { it.cookieJar(cookieJar) }
            return this
        }

        fun useHttpDns(
            context: Context,
            ignoreHosts: Set<String> = emptySet(),
            useAli: Boolean = true
        ): Builder {
            return okConfig {
                // The country check runs once, when this method is called, not on each request.
                val telephonyManager =
                    ContextCompat.getSystemService(context, TelephonyManager::class.java)
                // HTTP DNS is only used when both SIM and network report China
                if ("cn".equals(telephonyManager?.simCountryIso, true) &&
                    "cn".equals(telephonyManager?.networkCountryIso, true)
                ) {
                    it.dns(HttpDns(ignoreHosts.toMutableSet(), useAli))
                }
                // Returns the builder unchanged in both branches, because okConfig's lambda must
                // produce a builder.
                it
            }
        }

        fun okConfig(builderFun: (OkHttpClient.Builder) -> OkHttpClient.Builder): Builder {
            // The builder the lambda returns is discarded; only its changes to okBuilder take
            // effect.
            builderFun.invoke(okBuilder)
            return this
        }

        fun build(): ClientConfig {
            val clientConfig = ClientConfig()
            clientConfig.globalHeaders = globalHeaders
            clientConfig.globalParams = globalParams
            clientConfig.encryptHeaders = encryptHeaders
            // A missing endpoint becomes an empty string, so the lateinit property is never left
            // unset.
            clientConfig.endpoint = endpoint ?: ""
            okBuilder
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)

            if (needProgress) {
                // As a network interceptor it runs after every application interceptor, such as
                // the token and encryption ones.
                okBuilder.addNetworkInterceptor(ProgressInterceptor(ProgressDispatcher))
            }
            // A new Dispatcher is made on each build, so clients from different builders never
            // share request queues or limits.
            val dispatcher = Dispatcher().apply {
                maxRequestsPerHost = 32
                maxRequests = 64
            }
            okBuilder.dispatcher(dispatcher)
            // okBuilder is not reset, so calling build() again applies the timeouts again and adds
            // a second ProgressInterceptor when progress is on.
            clientConfig.okClient = okBuilder.build()
            clientConfig.tokenCache = tokenCache
            clientConfig.cookieStore = cookieStore
            clientConfig.globalResponseHandler = globalResponseHandler
            clientConfig.dynamicGlobalHeadersAndParamsFunc = dynamicGlobalHeadersAndParamsFunc
            clientConfig.needProgress = needProgress
            return clientConfig
        }
    }

    companion object {
        /**
         * No endpoint is set, so endpoint is empty; timeouts are 10 seconds, and no token, cookie,
         * DNS or progress setup is applied.
         */
        fun defaultConfig(): ClientConfig = Builder().build()
    }
}
