/*
 * Downloads url into file over OkHttp when subscribed, reporting progress, failure and completion
 * through the constructor's callbacks. Kind 0 uses ApiClient.defaultClient and calls the plain
 * lambdas, while any other kind uses DownloadRegistry.downloader's client and treats onError and
 * onProgress as DownloadProgressHandler. Both paths run in the same order: execute the request,
 * reject a non-success response, stream the body in 1 KB chunks, then signal completion.
 * HTTP-level failures go to onError as DownloadError code 7, while network and streaming failures
 * are thrown as codes 8 and 9.
 */
package app.download

import app.download2.DownloadRegistry
import app.client.ApiClient
import app.download2.DownloadProgressHandler
import app.download2.ProgressDispatch
import app.error.DownloadError
import app.error.DownloadException
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class FileDownloader(
    val url: String,
    val onError: (Any?) -> Any?,
    val file: File,
    val onProgress: (Any?) -> Any?,
    val onComplete: () -> Any?,
    val kind: Int,
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            0 -> {
                val request = Request.Builder().url(url).build()
                val response: Response
                val total: Long
                var bytesRead: Long = 0

                try {
                    // execute() runs the call synchronously on the subscribing thread, and an
                    // IOException here becomes code 8.
                    response = ApiClient.defaultClient.clientConfig.okHttpClient.newCall(request).execute()
                    // contentLength() returns -1 when the length is unknown, and a missing body
                    // gives 0. In either case the progress value stays at 0 for the whole
                    // download.
                    total = response.body?.contentLength() ?: 0L
                    // A non-success status closes the response and reports code 7 with the HTTP
                    // message. It then returns before the file is opened, so nothing is written.
                    if (!response.isSuccessful) {
                        response.close()
                        onError(DownloadError(7, DownloadException(response.message)))
                        return
                    }
                } catch (e: IOException) {
                    throw DownloadError(8, e)
                }

                val buffer = ByteArray(1024)
                val result = try {
                    // use closes both streams even when a read or write throws. When the body is
                    // null the block is skipped, result is null and code 7 is reported below;
                    // otherwise result is Unit.
                    response.body?.byteStream()?.use { input ->
                        SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { output ->
                            var lastProgress = System.currentTimeMillis()
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) {
                                    break
                                }
                                output.write(buffer, 0, read)
                                bytesRead += read
                                // Multiplying before dividing keeps integer precision: with total
                                // 2048, after 1024 bytes this gives 100 * 1024 / 2048 = 50.
                                val progressInt = if (total > 0) (100 * bytesRead / total).toInt() else 0
                                val currentTime = System.currentTimeMillis()
                                // Report at most every 1.2 s, except once complete
                                if (currentTime - lastProgress < 1200 && progressInt < 100) {
                                    continue
                                }
                                // The call goes to ApiClient.postOnMain rather than being made on
                                // this thread. lastProgress restarts the 1.2 s window only after a
                                // report.
                                ApiClient.postOnMain { onProgress(progressInt) }
                                lastProgress = currentTime
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure while streaming is wrapped as code 9 and thrown, and the file
                    // may then hold the chunks already written.
                    throw DownloadError(9, e)
                }

                if (result != null) {
                    onComplete()
                } else {
                    response.code
                    val message = response.message
                    onError(DownloadError(7, DownloadException(message)))
                }
            }

            else -> {
                // These casts throw ClassCastException unless DownloadProgressHandler instances
                // were passed, while onComplete is still called as a plain function.
                val errorCallback = onError as DownloadProgressHandler
                val progressCallback = onProgress as DownloadProgressHandler
                val request = Request.Builder().url(url).build()
                val response: Response
                val totalLength: Long
                var readLength: Long = 0

                try {
                    // Apart from how callbacks are dispatched, the client source is the only
                    // difference from kind 0.
                    val client = DownloadRegistry.downloader.clientConfig.okHttpClient as OkHttpClient
                    response = client.newCall(request).execute()
                    totalLength = response.body?.contentLength() ?: 0L
                    if (!response.isSuccessful) {
                        response.close()
                        errorCallback.invoke(DownloadError(7, DownloadException(response.message)))
                        return
                    }
                } catch (e: IOException) {
                    throw DownloadError(8, e)
                }

                val buffer = ByteArray(1024)
                val result = try {
                    response.body?.byteStream()?.use { inputStream ->
                        SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { output ->
                            var lastProgressTime = System.currentTimeMillis()
                            while (true) {
                                val len = inputStream.read(buffer)
                                if (len < 0) {
                                    break
                                }
                                output.write(buffer, 0, len)
                                readLength += len
                                val progress = if (totalLength > 0) (100 * readLength / totalLength).toInt() else 0
                                val currentTime = System.currentTimeMillis()
                                // Report at most every 1.2 s, except once complete
                                if (currentTime - lastProgressTime < 1200 && progress < 100) {
                                    continue
                                }
                                // A ProgressDispatch built from the handler and the percentage is
                                // posted instead of a lambda.
                                ApiClient.postOnMain(ProgressDispatch(progressCallback, progress))
                                lastProgressTime = currentTime
                            }
                        }
                    }
                } catch (e: Throwable) {
                    throw DownloadError(9, e)
                }

                if (result != null) {
                    onComplete()
                } else {
                    response.code
                    val message = response.message
                    errorCallback.invoke(DownloadError(7, DownloadException(message)))
                }
            }
        }
    }
}
