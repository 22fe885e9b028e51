/*
 * Runs an APK download as a started service. onCreate may promote the service to the foreground
 * with a notification. onStartCommand reads the target file and URL from the intent and builds a
 * FileDownloader wired to two progress handlers and a file task. It then runs the downloader on a
 * background worker pool through nested TaskStep stages. Bad input is reported to
 * InstallState.callback on the main thread instead of starting a download.
 */
package io.belvinor.android.update.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import callbacks.DefaultCallbacks
import app.hitokoto.widget.TaggedCallback as TaggedConsumer
import app.error.DownloadError
import app.download.FileDownloader
import app.download2.DownloadProgressHandler
import app.download2.DownloadRegistry
import app.push.image.ImageTask
import app.rx.SourceCreate as TaskSource
import pipeline.TaskChain as TaskStep
import app.client.ApiClient
import installer.InstallState
import io.reactivex.functions.Consumer
import app.update.FeatureFlags
import workers.WorkerPools
import workers.runOn
import java.io.File

class DownloadService : Service() {

    /**
     * Assigned only when silent download is off, so in silent mode reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notiManager: DownloadNotification

    override fun onCreate() {
        super.onCreate()
        // In silent mode no notification is built and the service is not made foreground.
        if (!FeatureFlags.isSilentDownload) {
            notiManager = DownloadNotification(this)
            startForeground(1629449609, notiManager.primary.build())
        }
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // The safe cast turns a missing extra, or one that is not a File, into null.
        val apkFile =
            intent?.getSerializableExtra("extra_apk_file") as? File
        val downloadUrl = intent?.getStringExtra("extra_download_url")
        // A null intent, a missing or non-File extra_apk_file, or a null or empty URL all end
        // here. Error code 6 goes to the install callback if one is set, and no download starts.
        if (apkFile == null || downloadUrl.isNullOrEmpty()) {
            ApiClient.postOnMain { InstallState.callback?.onError(DownloadError(6, null)) }
        } else {
            val pendingTasks = DownloadRegistry.pendingTasks
            val primaryCallback = DownloadProgressHandler(this, 0)
            val fileCallback = ImageTask(5, this, apkFile)
            // The handler with index 1 is used twice: inside the downloader and as the consumer of
            // the last chain stage.
            val secondaryCallback = DownloadProgressHandler(this, 1)
            val downloader = FileDownloader(
                downloadUrl,
                secondaryCallback,
                apkFile,
                primaryCallback,
                fileCallback,
                1
            )
            // run the download in the background, then chain the follow-up steps
            val scheduled = TaskSource(downloader, 0).runOn(WorkerPools.background)
            val step = TaskStep(scheduled, TaggedAction(28), 1)
            // Stages wrap one another: the scheduled source, then TaggedAction under kind 1, then
            // the tagged consumer under kind 0. Results and errors that reach the end go to the
            // default callbacks.
            TaskStep(step, TaggedConsumer(secondaryCallback, 15), 0)
                .subscribe(DefaultCallbacks.onNext, DefaultCallbacks.onError)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}

/**
 * The start step of the update download (TaskStep kind 1, run with the subscription's Disposable):
 * records the running download among DownloadRegistry.pendingTasks, the list onStartCommand reads
 * before building the chain.
 */
class TaggedAction(private val kind: Int) : Consumer<Any?> {
    override fun accept(disposable: Any?) {
        // The parameter is Any?, so whatever value the stage passes, null included, is appended as
        // is.
        DownloadRegistry.pendingTasks.add(disposable)
    }
}
