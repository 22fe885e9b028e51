/*
 * Records one captured OkHttp exchange, both as a Room row in table http_capture and as a
 * Parcelable, and supplies the text and id for its notification. convertRequest fills the
 * request-side fields and stamps requestTime. convertResponse later adds the status and the
 * response-side fields. Headers are stored as JSON strings of KeyValue lists through the Gson from
 * HttpConstants.provider, and the list methods read them back. status is derived from error and
 * statusCode, so a capture stays Requested until a response code or an error is set.
 */
package io.belvinor.android.sdk.watcher.http.domain

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.debug3.NotificationConfig
import http.base.HttpConstants
import pridefen.HttpCaptureCreator
import pridefen.KeyValue
import pridefen.RequestState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

@Keep
@Entity(tableName = "http_capture")
class HttpCapture() : Parcelable, NotificationConfig {
    /**
     * Subclassing TypeToken captures the generic List<KeyValue> type so Gson can deserialize the
     * header JSON; both token classes yield the same type.
     */
    class ResponseHeadersType : TypeToken<List<KeyValue>>()

    class RequestHeadersType : TypeToken<List<KeyValue>>()

    private fun convertUrl(url: String) {
        this.url = url
        val uri = Uri.parse(url)
        this.host = uri.host.orEmpty()
        path = uri.path + (if (uri.query != null) "?${uri.query}" else "")
    }

    private fun Headers.toJson(): String {
        // One KeyValue is built per header line by index, so repeated header names stay as
        // separate entries in their original order.
        val keyValues = (0 until size).map { i -> KeyValue().also { kv -> kv.key = name(i); kv.value = value(i) } }
            .toList()
        val json = (HttpConstants.provider.value as Gson).toJson(keyValues)
        return json
    }

    /**
     * True only while there is no error and statusCode is still 0.
     */
    override fun canCountPlus(): Boolean = status == RequestState.Requested

    @PrimaryKey
    var id: String = UUID.randomUUID().toString()

    var url: String = ""
    var host: String = ""
    var path: String = ""
    var method: String = ""

    /** [KeyValue] list json */
    var requestHeader: String = ""

    /** [KeyValue] list json */
    var responseHeader: String = ""

    /** request mime type */
    var requestContentType: String = ""

    /** response mime type */
    var responseContentType: String = ""

    var message: String = "" // response message
    var responseBody: String = ""
    var requestBody: String = ""
    var error: String = ""

    var requestTime: Long = 0L

    var statusCode = 0

    var duration = 0L

    var requestContentLength: Long = 0L

    var responseContentLength: Long = 0L

    fun convertRequest(request: Request) {
        // requestTime also serves as the notification id and decides which pattern reqStartTime
        // uses.
        requestTime = System.currentTimeMillis()
        method = request.method
        convertUrl(request.url.toString())

        requestHeader = request.headers
            .toJson()
        request.body?.run {
            requestContentType = contentType()?.toString().orEmpty()
            // contentLength may throw an IOException, and a failure is stored as 0; an unknown
            // length of -1 is stored as is.
            requestContentLength = runCatching { contentLength() }
                .getOrElse { 0L }
        }
    }

    fun convertResponse(res: Response) {
        statusCode = res.code
        message = res.message
        responseHeader = res.headers
            .toJson()
        res.body?.run {
            responseContentType = contentType()?.toString().orEmpty()
            responseContentLength = runCatching {
                // peekBody buffers up to 250000 bytes without consuming the real body, so the
                // stored length is that of the peeked copy and never exceeds 250000.
                res.peekBody(250000L)
                    .contentLength()
            }
                .getOrElse { 0L }
        }
    }

    // 方便显示
    val reqStartTime: String
        get() {
            val formatter = (DateFormat.getDateTimeInstance() as SimpleDateFormat).apply {
                // toDays truncates, so a capture 23h59m old still shows only "HH:mm:ss", while one
                // 25 hours old also shows the date.
                val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - requestTime)
                val pattern = if (days < 1)
                    "HH:mm:ss"
                else {
                    "yyyy-MM-dd HH:mm:ss"
                }
                applyPattern(pattern)
                timeZone = TimeZone.getDefault()
            }

            return formatter.format(requestTime)
        }

    val status: RequestState
        get() {
            // An error outranks any status code; otherwise a statusCode of 0 means no response has
            // been recorded yet.
            return if (error.isNotEmpty()) {
                RequestState.Failed
            } else
                when (statusCode) {
                    0 -> RequestState.Requested
                    else -> RequestState.Complete
                }
        }

    fun isValidStatus(): Boolean {
        // 2xx and 3xx codes count as valid; 404 or 500 do not, and neither does 0 before a
        // response arrives.
        return statusCode in 200..399
    }

    /**
     * Gson returns null for an empty string, which is mapped to an empty list.
     */
    fun listRequestHeaders(): List<KeyValue> =
        (HttpConstants.provider.value as Gson)
            .fromJson<List<KeyValue>>(requestHeader, RequestHeadersType().type)
            ?: emptyList()

    fun listResponseHeaders(): List<KeyValue> =
        (HttpConstants.provider.value as Gson)
            .fromJson<List<KeyValue>>(responseHeader, ResponseHeadersType().type)
            ?: emptyList()

    companion object {
        @JvmField
        val CREATOR = HttpCaptureCreator()
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; reordering one side
     * without the other misassigns values. Null strings are read back as "".
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        requestTime = parcel.readLong()
        url = parcel.readString() ?: ""
        host = parcel.readString() ?: ""
        path = parcel.readString() ?: ""
        method = parcel.readString() ?: ""
        requestHeader = parcel.readString() ?: ""
        responseHeader = parcel.readString() ?: ""
        requestContentType = parcel.readString() ?: ""
        responseContentType = parcel.readString() ?: ""
        statusCode = parcel.readInt()
        message = parcel.readString() ?: ""
        duration = parcel.readLong()
        requestContentLength = parcel.readLong()
        responseContentLength = parcel.readLong()
        responseBody = parcel.readString() ?: ""
        requestBody = parcel.readString() ?: ""
        error = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(requestTime)
        parcel.writeString(url)
        parcel.writeString(host)
        parcel.writeString(path)
        parcel.writeString(method)
        parcel.writeString(requestHeader)
        parcel.writeString(responseHeader)
        parcel.writeString(requestContentType)
        parcel.writeString(responseContentType)
        parcel.writeInt(statusCode)
        parcel.writeString(message)
        parcel.writeLong(duration)
        parcel.writeLong(requestContentLength)
        parcel.writeLong(responseContentLength)
        parcel.writeString(responseBody)
        parcel.writeString(requestBody)
        parcel.writeString(error)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two captures started in the same millisecond share a notification id.
     */
    override fun notificationId(): Long = requestTime

    override fun notificationStr(): String {
        // For example, a capture with code 200, method GET and path "/x?y=1" shows "200 GET
        // /x?y=1".
        return "$statusCode $method $path"
    }

    fun overtimeWarning(): Boolean {
        // Only durations strictly above 500 count as overtime; exactly 500 does not.
        return duration > 500
    }
}
