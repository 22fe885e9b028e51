/*
 * Wraps a request body so each chunk written passes through a counting sink. That sink reports the
 * running total and the body's length to the updater under a fixed key. Content type and length
 * are delegated unchanged.
 */
package io.belvinor.android.network.progress

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(
    private val progressKey: Any,
    private val requestBody: RequestBody,
    private val progressUpdater: ProgressUpdater
) : RequestBody() {

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    @Throws(IOException::class)
    override fun writeTo(bufferedSink: BufferedSink) {
        val progressSink = sink(bufferedSink).buffer()
        requestBody.writeTo(progressSink)
        // The counting sink is buffered, and bytes left unflushed would never reach the real sink
        // or be counted.
        progressSink.flush()
    }

    private fun sink(bufferedSink: BufferedSink): Sink =
        object : ForwardingSink(bufferedSink) {
            var bytesWritten = 0L

            // Lazy, so the length is read once, on the first write.
            val contentLength: Long by lazy { contentLength() }

            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                bytesWritten += byteCount
                progressUpdater.upload(progressKey, bytesWritten, contentLength)
            }
        }
}
