/*
 * Fetches an image URL for Glide through an OkHttp Call.Factory and hands the response body back
 * as an InputStream. loadData builds the request and enqueues it with this object as the OkHttp
 * callback, so onResponse or onFailure later reports to the DataCallback saved there. The fields
 * carry state between those steps: the body and stream created in onResponse are closed in
 * cleanup, and cancel reaches the call stored after enqueueing.
 */
package app.glide.okhttp

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class GlideOkHttpFetcher(
    private val client: Call.Factory,
    private val url: GlideUrl
) : DataFetcher<InputStream>, Callback {
    private var callback: DataFetcher.DataCallback<in InputStream>? = null
    private var stream: InputStream? = null
    private var responseBody: ResponseBody? = null
    /**
     * Volatile so the write in loadData is visible to cancel when cancel runs on another thread.
     */
    @Volatile
    private var call: Call? = null

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    /**
     * Clearing the callback means a response that arrives after cleanup reaches no listener,
     * because every use below goes through a safe call.
     */
    override fun cleanup() {
        try {
            stream?.close()
        } catch (e: IOException) {}

        responseBody?.close()
        callback = null
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        val request = Request.Builder()
            .url(url.toStringUrl())
            .apply {
                // Headers from the GlideUrl are added first, and addHeader appends rather than
                // replaces, so an accept header set there is sent alongside the one added next.
                val headers = url.headers
                for ((key, value) in headers) {
                    addHeader(key, value)
                }
            }
            .addHeader(
                name = "accept",
                value = "image/webp"
            )
            .build()

        this.callback = callback
        val call = client.newCall(request)
        call.enqueue(this)
        this.call = call
    }

    override fun onFailure(call: Call, e: IOException) {
        call.request()
        callback?.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // Stored before the status check so that cleanup also closes the body of an unsuccessful
        // response.
        responseBody = response.body
        if (response.isSuccessful) {
            @Suppress("NAME_SHADOWING")
            val responseBody = checkNotNull(responseBody)
            val contentLength = responseBody.contentLength()
            stream = ContentLengthInputStream.obtain(
                responseBody.byteStream(),
                contentLength
            )
            callback?.onDataReady(stream)
        } else {
            // Non-success statuses take the same path as network errors, so the DataCallback sees
            // onLoadFailed with this IOException.
            onFailure(
                call, IOException("response is not successful")
            )
        }
    }
}
