package app.media3

import adapters.ConsumerAdapter
import analytics.Tracker
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.widget5.WidgetRegistry
import audio.AudioExtractTask
import app.debug2.DialogDismisser
import app.debug2.PathPickerFragment
import auth.UploadToken
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.meizu.cloud.pushinternal.DebugLogger
import com.skydoves.colorpickerview.ColorPickerView
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.ui.MediaSelectionFragment
import com.zhihu.matisse.ui.MatisseActivity
import common.Callback
import deletion.DeleteTask
import dispatch.CallbackDispatcher
import dns.CommonUtils
import dns.DnsQuery
import dns.DnsResolver
import drafts.VideoDraft
import encoding.UrlEncoder
import gif.GifMakerFragment
import helpers.DialogHelper
import helpers.FileHelper
import helpers.MediaHelper
import helpers.StorageHelper
import holders.MultiHolder
import http.ResponseInfo
import io.belvinor.android.box.view.BoxSwitchView
import lists.ListUtils
import media.PathCallback
import media.ResultHandler
import metrics.RequestMetrics
import options.UploadOptions
import records.ResolvedRecord
import report.LogReporter
import resize.DefaultResizer
import resize.ResizerChain
import resolvers.LocalResolver
import retry.RetryCondition
import runnables.CallbackRunnable
import schedulers.SchedulerPool
import sink.FileDataSink
import source.FilePathDataSource
import io.reactivex.Observable
import strategy.VideoStrategy
import strategy.VideoStrategyOptions
import strings.StringUtils
import switches.SwitchState
import sync.LatchWaiter
import tasks.AsyncRunner
import text.StringBuilders
import toast.Toasts
import transcode.NamedThreadFactory
import transcode.TranscodeTask
import transcode.Transcoder
import transfer.CompletionListener
import transfer.HttpClient
import transfer.RequestHandler
import transfer.RequestInfo
import transfer.TaskHandler
import app.core2.UploadBlock
import transfer.UploadChunk
import uischedulers.MainScheduler
import upload.BaseUploader
import upload.ResumeUploader
import app.lorlaZa.UploadViewModel
import validate.DefaultValidator
import app.photo.setting.WatermarkPhotoFragment
import watermark.WatermarkPhotoViewModel
import app.lyric.view.SwitchListener
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.json.JSONObject

/**
 * Several callbacks merged into one class: [kind] tells which one an instance serves,
 * [target] is the object that callback acts on.
 */
class MediaTaskCallback :
    CompletionListener,
    ActivityResultCallback<Any?>,
    OnResultCallbackListener<LocalMedia>,
    SwitchListener,
    Callback {

    /**
     * Values of kind used in this file: 1 (zip file), 11 (latch), 15 (mkfile callback), 17
     * (preferences), 20 (resolver), 21/23/25/27 (media picks), and 26 (switch view).
     */
    @JvmField
    val kind: Int

    /**
     * Every method casts target to the type its kind expects, so a mismatch throws
     * ClassCastException.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 1 makes target the archive file written by zipFiles.
     */
    constructor(path: String) {
        kind = 1
        target = File(path)
    }

    constructor(context: Context) {
        kind = 17
        // Mode 0 is Context.MODE_PRIVATE, and the preferences file is named after the package.
        target = context.getSharedPreferences(context.packageName, 0)
    }

    constructor() {
        kind = 20
        target = LocalResolver.instance
    }

    companion object {
        @JvmField
        var instance: MediaTaskCallback? = null

        @JvmStatic
        fun getInstance(context: Context): MediaTaskCallback? {
            // Only the first context is used; later calls return the same instance and ignore
            // their argument.
            if (instance == null) {
                instance = MediaTaskCallback(context)
            }
            return instance
        }

        @JvmStatic
        @Throws(IOException::class)
        fun addFileToZip(stream: ZipOutputStream, file: File, parentPath: String) {
            // The separator is added only when parentPath is non-blank, so top-level entries have
            // no leading separator.
            val entryName = androidx.compose.material3.OooO00o_2.OooOOoo(parentPath)
                .append(if (parentPath.trim { it <= ' ' }.length == 0) "" else File.separator)
                .append(file.name).toString()
            val directory = file.isDirectory
            if (directory) {
                // Directories are walked recursively, and an empty directory adds no entry. The
                // `!!` throws if the directory cannot be listed.
                val files = file.listFiles()!!
                for (child in files) {
                    addFileToZip(stream, child, entryName)
                }
            } else {
                DebugLogger.i(
                    "ZipTask",
                    StringBuilders.of("current file ", entryName, "/").append(file.name).append(" size is ")
                        .append(file.length() / 1024L).append("KB").toString()
                )
                // Only files under 10 MB are added to the archive.
                if (file.length() < 10485760L) {
                    // The 1 MiB buffer copies a file in chunks. A file at or above the size limit
                    // adds no entry at all.
                    val buffer = ByteArray(1048576)
                    val input = BufferedInputStream(FileInputStream(file), 1048576)
                    stream.putNextEntry(ZipEntry(entryName))
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            break
                        }
                        stream.write(buffer, 0, read)
                    }
                    input.close()
                    stream.flush()
                    stream.closeEntry()
                    return
                }
            }
        }
    }

    private fun noOpZip() {}

    private fun noOpUpload() {}

    private fun noOpDns() {}

    private fun noOpPicker() {}

    private fun noOpColor() {}

    /**
     * The view argument is not used. Kind 26 updates the target view, and all other kinds set the
     * SwitchState.
     */
    override fun onSwitchOn(view: BoxSwitchView?) {
        when (kind) {
            26 -> {
                (target as BoxSwitchView).setOpened(true)
            }

            else -> {
                (target as SwitchState).checked.value = true
            }
        }
    }

    override fun onComplete(
        info: ResponseInfo,
        metrics: RequestMetrics?,
        response: JSONObject?,
    ) {
        val reporter = target as LogReporter
        val isOk = info.isOk()
        val headers = info.headers
        if (isOk) {
            reporter.lastReportTime = Date().time
            // The client id is adopted from the header only once and never overwritten. A non-OK
            // response leaves the log file in place.
            if (reporter.clientId == null && headers != null && headers["x-log-client-id"] != null) {
                reporter.clientId = headers["x-log-client-id"] as String?
            }
            // 如果当前日志上传成功, 将记录当前文件的剩余日志数据删除
            val logFile = reporter.logFile
            if (logFile.exists()) {
                logFile.delete()
            }
        }
        // The flag is cleared on every outcome, so the next upload can start after a failure as
        // well.
        reporter.uploading = false
    }

    override fun onSwitchOff(view: BoxSwitchView?) {
        when (kind) {
            26 -> {
                (target as BoxSwitchView).setOpened(false)
            }

            else -> {
                (target as SwitchState).checked.value = false
            }
        }
    }

    @Throws(IOException::class)
    fun zipFiles(oldFile: String, names: List<String>) {
        // target is the output archive. FileOutputStream replaces any existing archive, and
        // missing parent directories are created first.
        val oldZipFile = target as File
        if (!oldZipFile.exists()) {
            oldZipFile.parentFile.mkdirs()
        }
        val tmpList = ArrayList<File>()
        // Names are resolved against oldFile; names that do not exist are skipped without error.
        for (name in names) {
            val file = File(androidx.compose.material3.OooO00o_2.OooOOOO(oldFile, "/", name))
            if (file.exists()) {
                tmpList.add(file)
            }
        }
        val newZipStream = ZipOutputStream(
            BufferedOutputStream(
                FileOutputStream(oldZipFile), 1048576
            )
        )
        for (file in tmpList) {
            addFileToZip(newZipStream, file, "")
        }
        newZipStream.close()
    }

    fun uploadBlocks() {
        val session = target as ResumeUploader
        val blocks = session.uploadData.blocks
        var uploadOver = true
        if (blocks != null && blocks.size != 0) {
            // A slice whose chunks are null counts as finished. The do-while stops at the first
            // chunk not yet uploaded, which marks the whole upload unfinished; continue@outer
            // moves on once a slice's chunks are all uploaded.
            outer@ for (slice in blocks as ArrayList<UploadBlock>) {
                val chunks = slice.chunks ?: continue
                val iterator = chunks.iterator()
                do {
                    if (!iterator.hasNext()) {
                        continue@outer
                    }
                } while ((iterator.next() as UploadChunk).uploaded)
                uploadOver = false
                break
            }
        }
        // A recorded pendingResponse takes precedence even when every chunk is uploaded; mkfile is
        // sent only when all chunks are done and no response is pending.
        if (uploadOver && session.pendingResponse == null) {
            // Kind 15 wraps this instance so that onRequestResult can reach the session through
            // target.target.
            val callback = MediaTaskCallback(this, 15)
            val data = session.uploadData
            val transaction = session.transaction()
            val dataBlocks = data.blocks
            val ctxList: ArrayList<String>?
            if (dataBlocks != null && dataBlocks.size != 0) {
                ctxList = ArrayList()
                // Block contexts keep block order, and blocks without a context are dropped. If
                // none remain, the upload fails with -4 "block ctx invalid" and no request is
                // sent.
                for (block in dataBlocks as ArrayList<UploadBlock>) {
                    val context = block.context
                    if (context != null) {
                        ctxList.add(context)
                    }
                }
            } else {
                ctxList = null
            }
            if (ctxList != null && ctxList.size != 0) {
                val blockContexts: Array<String>? = ctxList.toTypedArray()
                val totalSize = data.totalSize
                val fileName = session.fileName
                val handler = TaskHandler(2, session, callback)
                val options = transaction.sixth as UploadOptions
                (transaction.third as RequestInfo).action = "mkfile"
                if (blockContexts == null) {
                    transaction.finishRequest(ResponseInfo.errorInfo(-4, "invalid blockContexts"), null, null, handler)
                } else {
                    val token = (transaction.second as UploadToken).token as String?
                    val headers = androidx.databinding.OooO00o_2.OooOOO(
                        "Authorization",
                        "UpToken " + (token ?: ""), "Content-Type", "application/octet-stream"
                    )
                    headers.put("User-Agent", transaction.first as String)
                    val mimeType = options.mimeType as String?
                    val params = options.params as HashMap<String, String?>?
                    val mimeTypePath = androidx.compose.material3.OooO00o_2.OooOooO(
                        "/mimeType/",
                        UrlEncoder.encode(mimeType)
                    )
                    // The path starts as "/mkfile/<totalSize>" followed by the mime type segment.
                    // For example, a totalSize of 1048576 gives "/mkfile/1048576" and then
                    // "/mimeType/...".
                    var path = String.format("/mkfile/%d%s", totalSize, mimeTypePath)
                    // Each param with a non-null value adds "/key/<encoded value>"; null values
                    // are skipped. The file name segment always comes last.
                    if (params != null) {
                        for (key in params.keys) {
                            val value = params[key]
                            if (value != null) {
                                path = androidx.compose.material3.OooO00o_2.OooOOO(
                                    path,
                                    StringBuilders.of("/", key, "/").append(UrlEncoder.encode(value)).toString()
                                )
                            }
                        }
                    }
                    val url = androidx.compose.material3.OooO00o_2.OooOOO(
                        path,
                        androidx.compose.material3.OooO00o_2.OooOooO("/fname/", UrlEncoder.encode(fileName))
                    )
                    // The body is the contexts joined by commas, for example "c1,c2,c3", encoded
                    // with the platform default charset.
                    val body = StringUtils.join(",", blockContexts).toByteArray(Charset.defaultCharset())
                    val retryCondition = RetryCondition(21)
                    (transaction.fourth as HttpClient)
                        .request(url, true, body, headers, retryCondition, null, RequestHandler(transaction, handler, 0))
                }
                return
            }
            callback.onRequestResult(ResponseInfo.errorInfo(-4, "block ctx invalid"), null)
            return
        }
        // Retryable responses first try the next region, and are completed only when no region
        // remains. Other responses complete directly.
        if (session.pendingResponse!!.isRetryable()) {
            if (!session.retryInNextRegion()) {
                session.completeAction(session.pendingResponse, session.pendingResult)
            }
            return
        }
        session.completeAction(session.pendingResponse, session.pendingResult)
    }

    fun onTaskFinished(
        i: Int,
        info: ResponseInfo?,
        metrics: RequestMetrics?,
    ) {
        when (kind) {
            // Kind 11 only releases the latch; the arguments are ignored.
            11 -> {
                (target as LatchWaiter).latch.countDown()
            }

            else -> {
                val resolver = target as BaseUploader
                // Metrics are recorded before the outcome is checked, so failures are counted too.
                resolver.metricsCollector.addMetrics(metrics)
                if (i == 0) {
                    val result = resolver.prepare()
                    // prepare() returns 0 for success; any other value becomes the error code of
                    // the reported failure.
                    if (result == 0) {
                        resolver.startUpload()
                    } else {
                        resolver.completeAction(ResponseInfo.errorInfo(result, null), null)
                    }
                } else {
                    // A nonzero i requires a non-null info.
                    val failure = info!!
                    resolver.completeAction(failure, failure.response)
                }
            }
        }
    }

    fun onRequestResult(info: ResponseInfo, obj: JSONObject?) {
        val session = (target as MediaTaskCallback).target as ResumeUploader
        if (!info.isOk()) {
            // On failure the upload is retried in the next region when one is available. The
            // failure is reported only when no other region is left.
            if (!session.retryInNextRegion()) {
                session.completeAction(info, obj)
            }
            return
        }
        // The record is removed before completion is reported, so completion listeners run after
        // removal.
        AsyncRunner.run(CallbackRunnable(this, 17))
        session.removeRecord()
        session.completeAction(info, obj)
    }

    fun getDnsRecords(host: String): ArrayList<ResolvedRecord>? {
        val query = DnsQuery(host)
        var dnsRecords: ArrayList<ResolvedRecord>? = null
        try {
            val records = (target as DnsResolver).resolve(query)
            // An empty result or an IOException returns null, never an empty list.
            if (records.size > 0) {
                dnsRecords = ArrayList()
                for (record in records) {
                    val type = record.source
                    // 4: system, 2 and 3: httpdns, 1: none, anything else: customized
                    val source = if (type == 4) {
                        "system"
                    } else if (type != 2 && type != 3) {
                        if (type == 1) "none" else "customized"
                    } else {
                        "httpdns"
                    }
                    dnsRecords.add(ResolvedRecord(host, record.value, record.ttl, source, record.timestamp))
                }
                return dnsRecords
            }
        } catch (e: IOException) {
        }
        return dnsRecords
    }

    fun saveColorPickerData(view: ColorPickerView?) {
        val preferences = target as SharedPreferences
        if (view != null && view.preferenceName != null) {
            val preferenceName = view.preferenceName
            val color = view.color
            // Keys are preferenceName plus a suffix, for example "bg_COLOR" and "bg_SLIDER_ALPHA"
            // for "bg". Each value is applied by its own edit.
            preferences.edit().putInt(preferenceName + "_COLOR", color).apply()
            val selectedPoint = view.selectedPoint
            preferences.edit()
                .putInt(androidx.compose.material3.OooO00o_2.OooOOO(preferenceName, "_SELECTOR_X"), selectedPoint.x)
                .apply()
            preferences.edit()
                .putInt(androidx.compose.material3.OooO00o_2.OooOOO(preferenceName, "_SELECTOR_Y"), selectedPoint.y)
                .apply()
            // The slider values are saved only when the view has that slider.
            if (view.alphaSlideBar != null) {
                val selectedX = view.alphaSlideBar!!.selectedX
                preferences.edit().putInt(preferenceName + "_SLIDER_ALPHA", selectedX).apply()
            }
            if (view.brightnessSlider != null) {
                val selectedX = view.brightnessSlider!!.selectedX
                preferences.edit().putInt(preferenceName + "_SLIDER_BRIGHTNESS", selectedX).apply()
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val activity = target as MatisseActivity
        // -1 is Activity.RESULT_OK; cancelled results or results without data change nothing.
        if (activityResult.resultCode == -1) {
            val data: Intent? = activityResult.data
            if (data != null) {
                val bundle = data.getBundleExtra("extra_result_bundle")
                if (bundle != null) {
                    val selected = bundle.getParcelableArrayList<Item>("state_selection")
                    activity.OooOOo0 = data.getBooleanExtra("extra_result_original_enable", false)
                    val collectionType = bundle.getInt("state_collection_type", 0)
                    // Applying returns the selection to the caller. Uris and paths are parallel
                    // lists in selection order, and the activity is finished.
                    if (data.getBooleanExtra("extra_result_apply", false)) {
                        val result2 = Intent()
                        val selectedUris = ArrayList<Parcelable>()
                        val selectedPaths = ArrayList<String?>()
                        if (selected != null) {
                            for (item in selected) {
                                selectedUris.add(item.uri)
                                selectedPaths.add(CommonUtils.getPath(activity, item.uri))
                            }
                        }
                        result2.putParcelableArrayListExtra("extra_result_selection", selectedUris)
                        result2.putStringArrayListExtra("extra_result_selection_path", selectedPaths)
                        result2.putExtra("extra_result_original_enable", activity.OooOOo0)
                        activity.setResult(-1, result2)
                        activity.finish()
                        return
                    }
                    val selection = activity.OooO0oO
                    // Without apply, the selection is restored into the activity. The `!!`
                    // requires the bundle to carry "state_selection", and an empty selection
                    // resets the collection type to 0.
                    if (selected!!.size == 0) {
                        selection.collectionType = 0
                    } else {
                        selection.collectionType = collectionType
                    }
                    selection.items.clear()
                    selection.items.addAll(selected)
                    val mediaSelectionFragment = activity
                        .supportFragmentManager
                        .findFragmentByTag(MediaSelectionFragment::class.java.simpleName)
                    if (mediaSelectionFragment is MediaSelectionFragment) {
                        mediaSelectionFragment.OooO0oo.notifyDataSetChanged()
                    }
                    activity.OooOOoo()
                    return
                }
            }
        }
    }

    override fun onCancel() {
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        var path: String? = null
        when (kind) {
            21 -> {
                // An empty pick still runs the extraction, with "" as the source path.
                val media = if (result != null) ListUtils.firstOrNull(result) as LocalMedia? else null
                var realPath = media?.realPath
                if (realPath == null) {
                    realPath = ""
                }
                val loadingDialog = DialogHelper.createLoading(7, null, (target as PathPickerFragment).hostContext())
                val destFilePath = StorageHelper.newFile("mp3").absolutePath
                val extractTask = AudioExtractTask(realPath, destFilePath, 0)
                // Extraction runs on the io scheduler and results arrive on the main thread. The
                // loading dialog is dismissed in the finally step after both success and error.
                val scheduled = Observable.fromCallable(extractTask).subscribeOn(SchedulerPool.io)
                    .observeOn(MainScheduler.get())
                val successHandler = PathCallback(realPath, destFilePath, 5)
                val successConsumer = ConsumerAdapter(successHandler, 12)
                val source = scheduled.doOnNext(successConsumer)
                val errorHandler = ResultHandler(19)
                source.doOnError(ConsumerAdapter(errorHandler, 13))
                    .doFinally(DialogDismisser(loadingDialog, 0))
                    .subscribe()
            }

            23 -> {
                val ref = target as kotlin.jvm.internal.Oooo00O_2
                val media = if (result != null) ListUtils.firstOrNull(result) as LocalMedia? else null
                val realPath = media?.realPath
                // A missing pick stores "" instead of null.
                ref.OooO0o0 = realPath ?: ""
            }

            25 -> {
                val media = if (result != null) ListUtils.firstOrNull(result) as LocalMedia? else null
                val realPath = media?.realPath
                val videoPath = realPath ?: ""
                if (videoPath.length > 0) {
                    // The limit is 40 * 1024 * 1024 = 41943040 bytes. Larger files only show a
                    // toast, and an empty path is ignored.
                    if (File(videoPath).length() > 40 * 1024 * 1024L) {
                        Toasts.show("选择的文件过大，请重新选择")
                    } else {
                        val viewModel = target as UploadViewModel
                        val draft = VideoDraft.copyDefaults(
                            viewModel.currentDraft(),
                            null,
                            videoPath,
                            "",
                            "VIDEO",
                            false,
                            false,
                            113
                        )
                        // Publishing the copied draft replaces the current one; the event is
                        // tracked only on success.
                        viewModel.draftState.value = draft
                        Tracker.trackEvent(6, "select_video_success", null)
                    }
                }
            }

            27 -> {
                val media = if (result != null) ListUtils.firstOrNull(result) as LocalMedia? else null
                var realPath = media?.realPath
                if (realPath == null) {
                    realPath = ""
                }
                if (MediaHelper.needsTranscode(realPath)) {
                    val fragment = target as GifMakerFragment
                    val dialog = DialogHelper.createLoading(7, null, fragment.hostContext())
                    // Clears the temp directory, three levels deep, before a new output file is created in it.
                    val videoTarget = StorageHelper.tempDir()
                    if (videoTarget.exists()) {
                        if (videoTarget.isFile) {
                            videoTarget.delete()
                        } else if (videoTarget.isDirectory) {
                            val files = videoTarget.listFiles()
                            if (files != null) {
                                for (file in files) {
                                    if (file.exists()) {
                                        if (file.isFile) {
                                            file.delete()
                                        } else if (file.isDirectory) {
                                            val subFiles = file.listFiles()
                                            if (subFiles != null) {
                                                for (subFile in subFiles) {
                                                    if (subFile.exists()) {
                                                        if (subFile.isFile) {
                                                            subFile.delete()
                                                        } else if (subFile.isDirectory) {
                                                            val deepFiles = subFile.listFiles()
                                                            if (deepFiles != null) {
                                                                for (deepFile in deepFiles) {
                                                                    FileHelper.deleteChildren(deepFile)
                                                                    // Each entry is deleted through safeRun after its
                                                                    // children have been removed, so directories are
                                                                    // empty when their turn comes.
                                                                    CommonUtils.safeRun(null, DeleteTask(deepFile, 4))
                                                                }
                                                            }
                                                        }
                                                    }
                                                    CommonUtils.safeRun(null, DeleteTask(subFile, 4))
                                                }
                                            }
                                        }
                                    }
                                    CommonUtils.safeRun(null, DeleteTask(file, 4))
                                }
                            }
                        }
                    }
                    // The output file is created after the temp directory is cleared, so it is not
                    // deleted by that cleanup.
                    fragment.compressedFile =
                        File.createTempFile("BoxAudio_GIFCompressor", ".mp4", StorageHelper.tempDir())
                    val outputPath = fragment.compressedFile?.absolutePath
                    val sink = FileDataSink(outputPath ?: "")
                    val sources = ArrayList<FilePathDataSource>()
                    val context = fragment.hostContext()
                    val dataSource = FilePathDataSource()
                    dataSource.position = 0
                    dataSource.bufferDuration = 10L
                    dataSource.lastTimestamp = Long.MIN_VALUE
                    dataSource.context = context.applicationContext
                    dataSource.path = realPath
                    sources.add(dataSource)
                    val resizer = DefaultResizer()
                    val resizerChain = ResizerChain()
                    resizerChain.resizers.add(resizer)
                    val strategyOptions = VideoStrategyOptions()
                    strategyOptions.resizer = resizerChain
                    // The output is H.264 at 30 fps with a key frame interval of 3.0, and each
                    // source is scaled by the resizer chain.
                    strategyOptions.frameRate = 30
                    strategyOptions.bitRate = Long.MIN_VALUE
                    strategyOptions.keyFrameInterval = 3.0f
                    strategyOptions.mimeType = "video/avc"
                    val videoStrategy = VideoStrategy(strategyOptions)
                    val listener = TaskHandler(15, dialog, false, fragment)
                    if (Transcoder.instance == null) {
                        // This is double-checked creation, so only one Transcoder is built even if
                        // two picks race.
                        synchronized(Transcoder::class.java) {
                            if (Transcoder.instance == null) {
                                val created = Transcoder()
                                // The pool size is cores + 1, for example 9 threads on 8 cores.
                                // Core equals max and core timeout is not enabled, so the 60 s
                                // keep-alive does not apply. The queue is unbounded, so extra
                                // tasks wait.
                                val threads = Runtime.getRuntime().availableProcessors() + 1
                                val unit = TimeUnit.SECONDS
                                val queue = LinkedBlockingQueue<Runnable>()
                                val threadFactory = NamedThreadFactory()
                                threadFactory.count = AtomicInteger(1)
                                created.executor = ThreadPoolExecutor(threads, threads, 60L, unit, queue, threadFactory)
                                Transcoder.instance = created
                            }
                        }
                    }
                    val transcoder = Transcoder.instance
                    if (sources.isEmpty()) {
                        throw IllegalStateException("we need at least one data source")
                    }
                    val looper = Looper.myLooper()
                    // Transcode callbacks run on the calling thread's looper, falling back to the
                    // main looper when the thread has none.
                    val handler = Handler(looper ?: Looper.getMainLooper())
                    val validator = DefaultValidator()
                    val holder = MultiHolder()
                    holder.third = listener
                    holder.fifth = sources
                    holder.first = sink
                    holder.fourth = handler
                    holder.sixth = videoStrategy
                    holder.second = validator
                    val callbackHandler = holder.fourth as Handler
                    val callbackListener = holder.third as TaskHandler
                    val dispatcher = CallbackDispatcher('\u0000', 25)
                    dispatcher.handler = callbackHandler
                    dispatcher.listener = callbackListener
                    transcoder!!.executor.submit(TranscodeTask(dispatcher, holder))
                } else {
                    GifMakerFragment.handlePicked(target as GifMakerFragment, realPath)
                }
            }

            else -> {
                val fragment = target as WatermarkPhotoFragment
                if (result != null) {
                    val media = ListUtils.firstOrNull(result) as LocalMedia?
                    if (media != null) {
                        path = media.realPath
                    }
                }
                // With no pick, an empty path is saved and the widget is still refreshed.
                if (path == null) {
                    path = ""
                }
                // The photo is saved under the config key before the path is stored for the widget
                // id.
                fragment.savePhoto(fragment.photoConfig.key, path)
                // The cast fails when the view model is missing, before the static save below runs.
                val viewModel = fragment.viewModelLazy.value as WatermarkPhotoViewModel
                val widgetId = fragment.widgetId
                WatermarkPhotoViewModel.savePhotoPath(widgetId, path)
                Toasts.show("保存成功，刷新组件中，请查看")
                WidgetRegistry.refresh("watermark-photo", fragment.widgetName)
            }
        }
    }
}
