package download

import android.content.Context
import android.content.Intent
import io.belvinor.android.update.download.DownloadService
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import installer.InstallState
import java.io.File

/**
 * Downloads [url] into [file] through DownloadService (extras extra_apk_file and
 * extra_download_url); completes when the service reports the APK ready through
 * [InstallState], or fails with the service's error.
 */
class DownloadRequest : CompletableOnSubscribe {
    lateinit var context: Context
    lateinit var file: File
    lateinit var url: String

    @Volatile
    private var emitter: CompletableEmitter? = null

    override fun subscribe(emitter: CompletableEmitter) {
        this.emitter = emitter
        InstallState.callback = this
        emitter.setCancellable {
            if (InstallState.callback === this) {
                InstallState.callback = null
            }
        }
        val intent = Intent(context, DownloadService::class.java)
            .putExtra("extra_apk_file", file)
            .putExtra("extra_download_url", url)
        context.startService(intent)
    }

    fun onComplete(file: File) {
        emitter?.onComplete()
    }

    fun onError(error: Throwable) {
        emitter?.onError(error)
    }
}
