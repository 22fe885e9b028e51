/*
 * Builds an OkHttp call from a URL, headers and params, runs it either blocking through exec or as
 * an RxJava Observable through obs and dataObs, and turns the raw reply into a typed Response. The
 * constructor seeds headers and params from the config's global values and dynamic function, and
 * resolves relative URLs against the endpoint. Builder methods change the shared request state and
 * return this cast to R so that subclass calls can chain. Both run paths build the request with
 * createRequest(createRequestBody()), store it and its Call, decode the reply with
 * buildResponseFromRaw, and then pass the result to the config's globalResponseHandler.
 */
package io.belvinor.android.network.request.base

import android.content.Context
import io.belvinor.android.network.IfNet
import io.belvinor.android.network.client.ClientConfig
import io.belvinor.android.network.domain.HttpHeaders
import io.belvinor.android.network.domain.HttpParams
import io.belvinor.android.network.exception.NetworkException
import io.belvinor.android.network.exception.ResponseException
import io.belvinor.android.network.exception.ServerException
import io.belvinor.android.network.progress.ProgressListener
import io.belvinor.android.network.response.Response
import io.belvinor.android.network.util.fromJson
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient

/**
 * T is the decoded body type, chosen by clazz; R is the concrete builder type that every chaining
 * method returns, so a subclass must itself be an R or those casts fail at the caller.
 */
abstract class Request<T, R>(
        protected val config: ClientConfig, url: String, private val clazz: Class<T>
) : IRequest<T, R> {

    /**
     * Set by exec and again by each obs subscription, so it always holds the most recent Call;
     * lateinit lets cancel test whether any call exists yet.
     */
    protected lateinit var call: Call
    protected lateinit var request: okhttp3.Request

    protected val httpParams = HttpParams()
    protected val httpHeaders = HttpHeaders()

    protected var tag: Any = Any()

    protected var rawClient: OkHttpClient
    protected var url: String = url

    /**
     * Static global headers and params go in first, so the dynamic function sees them in the live
     * collections and can add to or override them.
     */
    init {
        headers(config.globalHeaders.headers)
        params(config.globalParams.urlParams)

        val dynamicGlobal = config.dynamicGlobalHeadersAndParamsFunc
        if (dynamicGlobal != null) dynamicGlobal(httpHeaders, httpParams)

        rawClient = config.okClient
        // relative urls are resolved against the configured endpoint
        this.url = if (!url.startsWith("http")) config.endpoint + url else url
    }

    @Suppress("UNCHECKED_CAST")
    override fun okClient(okHttpClient: OkHttpClient): R {
        this.rawClient = okHttpClient
        return this as R
    }

    @Suppress("UNCHECKED_CAST")
    override fun headers(headers: Map<String, String>): R {
        httpHeaders.put(headers)
        return this as R
    }

    @Suppress("UNCHECKED_CAST")
    override fun header(key: String, value: String): R {
        httpHeaders.put(key, value)
        return this as R
    }

    @Suppress("UNCHECKED_CAST")
    override fun params(params: Map<String, Any?>): R {
        httpParams.put(params)
        return this as R
    }

    @Suppress("UNCHECKED_CAST")
    override fun param(key: String, value: Any?): R {
        httpParams.put(key, value)
        return this as R
    }

    @Suppress("UNCHECKED_CAST")
    override fun tag(tag: Any): R {
        this.tag = tag
        return this as R
    }

    @Suppress("UNCHECKED_CAST")
    override fun expect(context: Context, progressKey: Any, progressListener: ProgressListener): R {
        IfNet.expect(context, progressKey, progressListener)
        return this as R
    }

    /**
     * Builds a fresh okhttp3.Request on every run and overwrites the request field, so later
     * header or param changes apply to the next run.
     */
    private fun getRawCall(): Call {
        this.request = createRequest(createRequestBody())
        return rawClient.newCall(request)
    }

    /**
     * Each subscription creates a new Request and Call and emits it once without completing.
     */
    internal val rawCallObs: Observable<Call>
        get() = Observable.create { e ->
            this.request = createRequest(createRequestBody())
            e.onNext(rawClient.newCall(request))
        }

    /**
     * Blocking: an IOException from execute or from reading the body becomes an error Response
     * wrapping NetworkException, and other exceptions propagate. The global handler sees both
     * success and error responses.
     */
    override fun exec(): Response<T> {
        this.call = getRawCall()

        val response: Response<T> = try {
            val rawResponse = call.execute()
            buildResponseFromRaw(call, rawResponse, rawResponse.body?.bytes())
        } catch (e: IOException) {
            Response.error<T>(call, null, null, NetworkException(e))
        }

        config.globalResponseHandler?.invoke(response)
        return response
    }

    /**
     * Results reach the caller only through globalResponseHandler.
     */
    override fun execAsync() {
        obs().subscribe()
    }

    /**
     * Methods that ignore the body fail at once. A response without data completes empty when the
     * code is 204, and errors with ServerException otherwise.
     */
    override fun dataObs(): Observable<T> {
        return if (method().ignoreResponseBody()) {
            Observable.error(NetworkException("${method()} should not call this api"))
        } else obs().flatMap {
            if (it.hasData()) Observable.just(it.data)
            else if (it.code != 204) {
                Observable.error(ServerException("data is null\nurl: $url"))
            } else Observable.empty()
        }
    }

    /**
     * The request is built on the computation scheduler and enqueued on OkHttp's dispatcher, while
     * emission and the global handler run through IfNet.runOnUiThread. An unsuccessful Response
     * arrives as onError with a ResponseException rather than through onNext.
     */
    override fun obs(): Observable<Response<T>> = Observable.create { e ->
        if (e.isDisposed) {
            return@create
        }
        rawCallObs.subscribeOn(Schedulers.computation()).subscribe({ call ->
            this.call = call
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, ioe: IOException) {
                    IfNet.runOnUiThread {
                        val errResp = Response.error<T>(call, null, null, NetworkException(ioe))
                        e.onError(ResponseException.of(errResp))
                        config.globalResponseHandler?.invoke(errResp)
                    }
                }

                override fun onResponse(call: Call, raw: okhttp3.Response) {
                    val resp = try {
                        buildResponseFromRaw(call, raw, raw.body?.bytes())
                    } catch (ioe: IOException) {
                        Response.error<T>(call, raw, null, NetworkException(ioe))
                    }
                    IfNet.runOnUiThread {
                        if (resp.isSuccessFul) {
                            e.onNext(resp)
                            e.onComplete()
                        } else {
                            e.onError(ResponseException.of(resp))
                        }
                        config.globalResponseHandler?.invoke(resp)
                    }
                }
            })
            // Disposing the Observable calls cancel on this request, which cancels the enqueued
            // Call.
            e.setCancellable(this)
        }, { err -> IfNet.runOnUiThread { e.onError(err) } })
    }

    /**
     * Codes are checked in order, for example 404 gives "server error" before the 400..499 branch,
     * 403 gives "server exception", 204 gives success with null data, and 302 gives "network
     * error".
     */
    fun buildResponseFromRaw(call: Call, response: okhttp3.Response, bytes: ByteArray?): Response<T> {

        fun errResp(result: String): Response<T> {
            return Response.error(call, response, bytes,
                                  ServerException("$result, code: ${response.code}\n url: ${call.request().url}"))
        }

        val code = response.code
        when (code) {
            404, in 500..600 -> return errResp("server error")
            in 400..499 -> return errResp("server exception")
        }

        when (code) {
            204 -> return Response.success(call, response, null, null)
            !in 200..299 -> return errResp("network error")
        }

        // Body-ignoring methods succeed with null bytes even on a 200 that has a body.
        if (method().ignoreResponseBody()) {
            return Response.success(call, response, null, null)
        }

        // String bodies are decoded as UTF-8 by Kotlin's String(ByteArray), ByteArray passes
        // through unchanged, and any other class is parsed by Gson. A parse failure returns its
        // own exception unwrapped.
        var result: T? = null
        bytes?.let {
            result = when (clazz) {
                String::class.java -> String(it) as T
                ByteArray::class.java -> it as T
                else -> {
                    try {
                        IfNet.gson().fromJson(ByteArrayInputStream(it), clazz)
                    } catch (e: Exception) {
                        return Response.error(call, response, bytes, e)
                    }
                }
            }
        }

        // A null result, from a missing body or from Gson yielding null, is reported as "data
        // deserialize error".
        return if (result != null) Response.success(call, response, bytes, result)
        else errResp("data deserialize error")

    }

    /**
     * call is assigned only by exec() or obs(); calling this earlier does nothing.
     */
    override fun cancel() {
        // Skipping an already canceled call makes repeated cancel or dispose calls harmless.
        if (::call.isInitialized && !call.isCanceled()) call.cancel()
    }
}
