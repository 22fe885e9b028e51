/*
 * MediaDownloader fetches remote media into local files and can render a sentence into a bitmap.
 * The callback-based download builds a TaskChain around a FileDownloader, runs it on the default
 * executor and starts it immediately. Each suspend download function takes a file extension from
 * the URL, resolves a target path through MediaStorage, then awaits a SuspendTask wrapping
 * DownloadAction and returns its String result. The object-wide client and tasks list are shared
 * by every caller.
 */
package app.download

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.bootstrap.AppContextHolder
import app.lanvino.SwitchCallback
import com.bradalor.birth.R
import app.widget4.AppUtils
import app.widget4.CallbackDispatcher
import app.widget4.MediaStorage
import defaults.DefaultValues
import app.data.store.PermissionDialogHelper as DialogHelper
import app.bundle.BaseHelper
import app.history.NetworkConverterUtils
import app.island.LoginResultHandler
import app.island.CallbackAdapter
import java.io.File
import app.headers.HttpClients
import okhttp3.OkHttpClient
import pipeline.TaskChain
import app.rx.SourceCreate as TaskRunner
import app.rx.SourceCreate as SuspendTask

object MediaDownloader {
    @JvmField
    val tasks = ArrayList<Any>()
    /**
     * The client is built once, when the object is first touched, so AppContextHolder must already
     * hold a context by then.
     */
    val client: OkHttpClient = HttpClients.createOkHttpClient(AppContextHolder.instance.context)

    /**
     * Downloads [url] into [file] on the default executor. As FileDownloader uses them: [onComplete]
     * runs when the download is subscribed, [onError] (its completion callback) once the file is
     * written, and [onProgress] gets the DownloadError or the error the chain ends with; the percent
     * progress goes to CallbackDispatcher 6.
     */
    @JvmStatic
    fun download(file: File, url: String, onComplete: () -> Unit, onError: () -> Unit, onProgress: (Any?) -> Unit) {
        // A new dispatcher is made for each call, so progress from separate downloads stays apart.
        CallbackDispatcher(6).let { dispatcher ->
            val source = TaskRunner(FileDownloader(url, onProgress, file, dispatcher, onError, 0), 0)
                .subscribeOn(DefaultValues.defaultExecutor)
            // completion and progress callbacks are chained onto the download source
            val completed = TaskChain(source, CallbackAdapter(LoginResultHandler(onComplete, 5), 0), 1)
            // This outer chain wraps the completion chain so both adapters apply. subscribe()
            // starts the work at once, and its return value is dropped.
            TaskChain(completed, CallbackAdapter(SwitchCallback(onProgress, 18), 1), 0)
                .subscribe()
        }
    }

    /**
     * Default sizes of 329 by 155 dp are turned into pixels for this context, and loading runs on
     * Dispatchers.IO.
     */
    suspend fun renderSentence(context: Context, sentence: String, width: Int = BaseHelper.dipFloatToPx(context, 329.0f), height: Int = BaseHelper.dipFloatToPx(context, 155.0f), bg: Int = R.drawable.ill_sentence_beiyewu): Bitmap {
        return withContext(Dispatchers.IO) { DrawablePlaceholderLoader(context, sentence, width, height).load() }
    }

    suspend fun downloadMp3(url: String): String {
        // The suffix is taken from the last path segment: "a/b.mp3" gives "mp3", and a segment
        // without a "." or ending in "." falls back to "mp3".
        val suffix = url.substringAfterLast("/").substringAfterLast(".", "").ifEmpty {
            "mp3"
        }
        val output = MediaStorage.getSharedAudioFile(suffix)
        // The awaited result is cast to String? and then forced with !!, so a null result throws
        // NullPointerException instead of returning.
        return (DialogHelper.awaitResponse(SuspendTask(DownloadAction(output, url, 5), 3), 4) as String?)!!
    }

    /**
     * This follows the same steps as downloadMp3, but the target comes from getAudioCacheFile and
     * DownloadAction gets a different last argument.
     */
    suspend fun downloadMp3Temp(url: String): String {
        val suffix = url.substringAfterLast("/").substringAfterLast(".", "").ifEmpty {
            "mp3"
        }
        val output = MediaStorage.getAudioCacheFile(suffix)
        return (DialogHelper.awaitResponse(SuspendTask(DownloadAction(output, url, 2), 3), 4) as String?)!!
    }

    suspend fun downloadVideo(url: String): String {
        val suffix = url.substringAfterLast("/").substringAfterLast(".", "")
        // drop any "@..." size hint after the extension
        val alias = suffix.split("@")[0].ifEmpty {
            "png"
        }
        val resolvedAlias = alias.let {
            when {
                // An alias longer than four characters becomes "png" unless AppUtils.isGifUrl
                // accepts it, so "jpeg" is kept as it is.
                it.length > 4 && !AppUtils.isGifUrl(it) -> "png"
                else -> it
            }
        }.let {
            NetworkConverterUtils.resolveChild(MediaStorage.picCacheDirectory, "BoxVideo_${MediaStorage.getTimestamp()}.${it}")
        }
        return (DialogHelper.awaitResponse(SuspendTask(DownloadAction(resolvedAlias, url, 1), 3), 4) as String?)!!
    }

    /**
     * The extension steps match downloadVideo, but the file gets a BoxPicture_ name in
     * sharedPicturesDirectory.
     */
    suspend fun downloadPicture(url: String): String {
        val suffix = url.substringAfterLast("/").substringAfterLast(".", "")
        // drop any "@..." size hint after the extension
        val alias = suffix.split("@")[0].ifEmpty {
            "png"
        }
        val resolvedAlias = alias.let {
            when {
                it.length > 4 && !AppUtils.isGifUrl(it) -> "png"
                else -> it
            }
        }.let {
            NetworkConverterUtils.resolveChild(MediaStorage.sharedPicturesDirectory, "BoxPicture_${MediaStorage.getTimestamp()}.${it}")
        }
        return (DialogHelper.awaitResponse(SuspendTask(DownloadAction(resolvedAlias, url, 0), 3), 4) as String?)!!
    }

    suspend fun downloadM4a(url: String): String {
        // A URL with no extension falls back to "m4a" here, and the file comes from getVideoFile.
        val suffix = url.substringAfterLast("/").substringAfterLast(".", "").ifEmpty {
            "m4a"
        }
        val output = MediaStorage.getVideoFile(suffix)
        return (DialogHelper.awaitResponse(SuspendTask(DownloadAction(output, url, 4), 3), 4) as String?)!!
    }

    suspend fun downloadVideoToCache(url: String): String {
        val suffix = url.substringAfterLast("/").substringAfterLast(".", "").ifEmpty {
            "m4a"
        }
        // ensureDirectory and ensureNoMediaFile are both applied to the VideoCache folder before
        // the timestamped child path is resolved inside it.
        val output = "VideoCache".let {
            NetworkConverterUtils.resolveChild(MediaStorage.cacheDirectory, it)
                .also(NetworkConverterUtils::ensureDirectory)
                .also(MediaStorage::ensureNoMediaFile)
                .let { dir -> NetworkConverterUtils.resolveChild(dir, "BoxVideo_${MediaStorage.getTimestamp()}.${suffix}") }
        }
        return (DialogHelper.awaitResponse(SuspendTask(DownloadAction(output, url, 3), 3), 4) as String?)!!
    }
}
