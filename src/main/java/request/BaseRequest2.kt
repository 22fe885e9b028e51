/*
 * Builds an OkHttp request from a ViewMatrixTransformer config and turns the reply into a
 * CallResult, either synchronously through execute2 or as an Observable through asFlow. The init
 * block merges the config's headers and params, lets an optional ActionHandler edit them and
 * resolves a relative url; subclasses then supply the Request and the method number through
 * createRequest and getMethod. execute2 stores the live Call in call, which cancel reads, so
 * cancel only has an effect once execute2 has started. parseResponse sorts replies by status code
 * and deserializes the body by responseType, and the failures it finds come back as a CallResult
 * carrying an exception instead of being thrown.
 */
package request

import app.client.ApiClient
import app.dispatch.SwitchLambda
import app.headers.ActionHandler
import app.network.ViewMatrixTransformer
import app.push.image.EnumOrdinal
import app.util.Helpers
import enummap.EnumSwitchMap
import io.belvinor.android.network.util.createRequestBodyFromParams
import io.belvinor.android.network.domain.HttpParams as RequestParams
import io.belvinor.android.network.domain.HttpHeaders
import file.FileTransferException
import function.Cancellable
import httpexception.RequestException2
import net.sydalor.CallResult
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import io.reactivex.Observable
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader

abstract class BaseRequest2<T>(config: ViewMatrixTransformer, url: String, c: Class<T>) :
    Cancellable {
    /**
     * This is set again by each execute2 call; reading it earlier throws, which is why cancel
     * checks isInitialized.
     */
    lateinit var call: Call

    val requestConfig: ViewMatrixTransformer = config
    val responseType: Class<*> = c
    /**
     * Starts with the config's request params; addParam and addParams write into urlParams, and
     * createBody may turn them into a body.
     */
    @JvmField val params: RequestParams = RequestParams()
    @JvmField val headers: HttpHeaders = HttpHeaders()
    @JvmField val lock = Any()
    val client: OkHttpClient
    @JvmField var url: String = url

    init {
        addHeaders(config.urlParams.headers)
        addParams(config.requestParams.urlParams)

        // Runs after the config's headers and params are merged, so the handler sees them and can
        // overwrite or add entries in place.
        val hashMap = config.rectMatrix as ActionHandler?
        if (hashMap != null) {
            hashMap.invoke(headers, params)
        }
        client = config.okHttpClient
        // Relative paths are resolved against the configured endpoint
        if (!url.startsWith("http", false)) {
            var t = config.baseUrl
            this.url = t + url
        }
    }

    fun addHeader(key: String, value: String): BaseRequest2<T> {
        headers.headers[key] = value
        return this
    }

    fun addHeaders(headers: Map<String, String>): BaseRequest2<T> {
        this.headers.headers.putAll(headers)
        return this
    }

    fun addParam(value: Any?, key: String): BaseRequest2<T> {
        params.urlParams[key] = value
        return this
    }

    fun addParams(params: Map<String, Any?>): BaseRequest2<T> {
        this.params.urlParams.putAll(params)
        return this
    }

    abstract fun createRequest(body: RequestBody?): Request

    // A body set by the caller is sent as is. Otherwise, as the network library's requests: HEAD and
    // GET send their params in the url, the others as a JSON body (a multipart form when files are set).
    open fun createBody(): RequestBody? = body ?: if (getMethod() <= 2) null else createRequestBodyFromParams(params)

    /**
     * When this is set, createBody returns it unchanged for any method, including HEAD and GET.
     */
    @JvmField var body: RequestBody? = null

    fun setBody(body: RequestBody): BaseRequest2<T> {
        this.body = body
        return this
    }

    fun setJson(json: String): BaseRequest2<T> = setBody(json.toRequestBody(RequestParams.MEDIA_TYPE_JSON))

    override fun cancel() {
        // call is lateinit, so cancel() before execute2() does nothing.
        if (::call.isInitialized && !call.isCanceled()) {
            call.cancel()
        }
    }

    abstract fun getMethod(): Int

    fun asFlow(): Observable<T> {
        // The method's ordinal is looked up in EnumSwitchMap; when that gives 4, the request is
        // not sent and subscribers get a FileTransferException naming the method, with "null" for
        // any number outside 1 to 5.
        return when (EnumSwitchMap.switchMapping[EnumOrdinal.ordinal(getMethod())]) {
            4 -> {
                val str: String
                val method = getMethod()
                str = when (method) {
                    1 -> "HEAD"
                    2 -> "GET"
                    3 -> "POST"
                    4 -> "PUT"
                    5 -> "DELETE"
                    else -> "null"
                }
                Observable.error<T>(
                    FileTransferException(
                        "$str should not call this api"
                    )
                )
            }

            else -> {
                // Otherwise each value emitted by RequestSource is passed to SwitchLambda, and the
                // result is cast to Observable<T> and flattened.
                Observable.create(RequestSource(this, 0))
                    .flatMap { SwitchLambda(this, 5).invoke(it) as Observable<T> }
            }
        }
    }

    fun execute2(): CallResult? {
        // The call is stored before it runs, so cancel can abort the blocking execute.
        call = client.newCall(createRequest(createBody()))
        val callExecute: CallResult? = try {
            val response = call.execute()
            // bytes() reads the whole body into memory and closes it; a missing body gives null
            // bytes.
            parseResponse(
                call, response,
                response.body?.bytes()
            )
        } catch (e2: IOException) {
            // IO failures from sending or reading carry no response, so the Exception overload is
            // used, because the message overload needs a response.
            buildErrorResponse(call, null, null, FileTransferException(e2))
        }
        (requestConfig.pointBuffer as ((CallResult) -> Any?)?)?.invoke(callExecute!!)
        return callExecute
    }

    fun parseResponse(call: Call, response: Response, bs: ByteArray?): CallResult? {
        val code = response.code
        // 404 is tested first, so it is reported as a server error, not with the other 4xx codes;
        // codes 500 through 600 count too, while 601 falls through to network error.
        if (code == 404 || 500 <= code && code < 601) {
            return buildErrorResponse(call, response, bs, "server error")
        }
        if (400 <= code && code < 500) {
            return buildErrorResponse(call, response, bs, "server exception")
        }
        // A 204 reply has no content, so the result carries the response but no bytes and no
        // parsed tag.
        if (code == 204) {
            val callResult = CallResult()
            callResult.call = call
            callResult.response = response
            callResult.bytes = null
            callResult.tag = null
            return callResult
        }
        if (200 <= code && code < 300) {
            val method = getMethod()
            // This is the same lookup as in asFlow: a mapped value of 4 returns a success without
            // parsing the body into tag.
            when (EnumSwitchMap.switchMapping[EnumOrdinal.ordinal(method)]) {
                4 -> {
                    val callResult2 = CallResult()
                    callResult2.call = call
                    callResult2.response = response
                    callResult2.bytes = null
                    callResult2.tag = null
                    return callResult2
                }

                else -> {
                    // String takes the bytes as UTF-8, ByteArray keeps them as they are, and any
                    // other type goes through Gson; a Gson failure becomes an error result that
                    // holds that exception.
                    var obj2: Any? = null
                    if (bs != null) {
                        val cls = responseType
                        if (cls == String::class.java) {
                            obj2 = String(bs, Charsets.UTF_8)
                        } else {
                            if (cls == ByteArray::class.java) {
                                obj2 = bs
                            } else {
                                try {
                                    val gson = ApiClient.gson
                                    val byteArrayInputStream = ByteArrayInputStream(bs)
                                    val inputStreamReader = InputStreamReader(byteArrayInputStream)
                                    obj2 = gson.fromJson(inputStreamReader, cls)
                                } catch (socketTimeoutException: Exception) {
                                    return buildErrorResponse(call, response, bs, socketTimeoutException)
                                }
                            }
                        }
                    }
                    // A null body, or Gson returning null as it does for an empty body, ends here
                    // as a deserialize error.
                    return if (obj2 != null) {
                        val callResultFinally = CallResult()
                        callResultFinally.call = call
                        callResultFinally.response = response
                        callResultFinally.bytes = bs
                        callResultFinally.tag = obj2
                        callResultFinally
                    } else {
                        buildErrorResponse(call, response, bs, "data deserialize error")
                    }

                }
            }
        }
        // Reached for 1xx, 3xx and any code above 600.
        return buildErrorResponse(call, response, bs, "network error")
    }

    companion object {
        /**
         * Used where the failure is already an exception, so no status code is needed.
         */
        fun buildErrorResponse(
            call: Call?,
            response: Response?,
            bs: ByteArray?,
            exception: Exception,
        ): CallResult? {
            return CallResult().apply {
                this.call = call
                this.response = response
                this.bytes = bs
                this.exception = exception
            }
        }

        fun buildErrorResponse(
            call: Call?,
            response: Response?,
            bs: ByteArray?,
            msg: String,
        ): CallResult? {
            val c = CallResult()
            c.call = call
            c.response = response
            c.bytes = bs
            // Both response and call must be non-null here; the message joins msg, the status code
            // and the request url, for example "server error" with code 503.
            c.exception = RequestException2(Helpers.newStringBuilderOf(msg, ", code: ").append(response!!.code)
                .append("\n url: ").append(call!!.request().url).toString())
            return c
        }
    }
}
