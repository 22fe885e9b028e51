/*
 * Routes media-picker results, switch toggles and a few helper operations through one class. An
 * integer kind picks the behavior, and target is cast to whatever type that behavior needs, so a
 * mismatched kind and target fails at the cast on first use. Picked media goes from onResult into
 * one of five branches: audio extraction on an Rx io scheduler, storing a path in a Ref, updating
 * an upload draft, transcoding or trimming a clip for the GIF maker, or saving a watermark photo.
 * The zip helpers expect a File target, the color-picker save expects SharedPreferences, and
 * getInstance caches one preferences-backed instance in a static field.
 */
package app.media3

import adapters.ConsumerAdapter
import app.analytics.WidgetUtils
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.widget5.WidgetRegistry
import audio.AudioExtractTask
import app.debug2.DialogDismisser
import app.debug2.PathPickerFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.meizu.cloud.pushinternal.DebugLogger
import com.skydoves.colorpickerview.ColorPickerView
import common.Callback
import deletion.DeleteTask
import dispatch.CallbackDispatcher
import dns.CommonUtils
import drafts.VideoDraft
import app.widget.gif.GifWidgetEditFragment as GifMakerFragment
import app.widget4.DialogUtils as DialogHelper
import helpers.FileHelper
import helpers.MediaHelper
import app.widget4.MediaStorage as StorageHelper
import holders.MultiHolder
import io.belvinor.android.box.view.BoxSwitchView
import lists.ListUtils
import media.PathCallback
import media.ResultHandler
import resize.DefaultResizer
import resize.ResizerChain
import resolvers.LocalResolver
import schedulers.SchedulerPool
import sink.FileDataSink
import source.FilePathDataSource
import io.reactivex.Observable
import strategy.VideoStrategy
import strategy.VideoStrategyOptions
import app.search.view.MoonSettingHandler as SwitchState
import text.StringBuilders
import app.push.core.ToastUtils as Toasts
import transcode.NamedThreadFactory
import transcode.TranscodeTask
import transcode.Transcoder
import transfer.TaskHandler
import app.core2.UploadBlock
import io.reactivex.android.schedulers.AndroidSchedulers
import app.lorlaZa.UploadViewModel
import validate.DefaultValidator
import app.photo.setting.WatermarkPhotoFragment
import app.photo.setting.WatermarkPhotoViewModel2 as WatermarkPhotoViewModel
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
    OnResultCallbackListener<LocalMedia>,
    SwitchListener,
    Callback {

    /**
     * Selects the branch in onSwitchOn and onSwitchOff (26 versus any other value) and in onResult
     * (21, 23, 25, 27, or any other value for the watermark photo). It is fixed once the
     * constructor runs.
     */
    @JvmField
    val kind: Int

    /**
     * Cast on use to the type the active behavior expects: File for zipFiles, SharedPreferences
     * for saveColorPickerData, BoxSwitchView or SwitchState for the switches, and a fragment, view
     * model or Ref for the onResult branches.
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
     * Kind 1 instance whose target is the archive file that zipFiles writes.
     */
    constructor(path: String) {
        kind = 1
        target = File(path)
    }

    /**
     * Kind 17 instance backed by the private preferences file named after the package (mode 0),
     * which is the store saveColorPickerData writes to.
     */
    constructor(context: Context) {
        kind = 17
        target = context.getSharedPreferences(context.packageName, 0)
    }

    /**
     * Kind 20 instance wrapping the LocalResolver instance; no method here has a separate case for
     * 20.
     */
    constructor() {
        kind = 20
        target = LocalResolver.instance
    }

    companion object {
        @JvmField
        var instance: MediaTaskCallback? = null

        /**
         * Builds the cached instance on the first call and returns that same object afterward, so
         * contexts passed on later calls are ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): MediaTaskCallback? {
            if (instance == null) {
                instance = MediaTaskCallback(context)
            }
            return instance
        }

        @JvmStatic
        @Throws(IOException::class)
        fun addFileToZip(stream: ZipOutputStream, file: File, parentPath: String) {
            // The separator is added only when parentPath is non-blank after trimming. A top-level
            // call with an empty parentPath therefore puts no separator before the file name, and
            // each nested directory level adds one.
            val entryName = androidx.compose.material3.OooO00o_2.builderOf(parentPath)
                .append(if (parentPath.trim { it <= ' ' }.length == 0) "" else File.separator)
                .append(file.name).toString()
            val directory = file.isDirectory
            if (directory) {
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
                    // The copy buffer and the input buffer are both 1,048,576 bytes. A 3.5 MB file
                    // typically takes four reads (three full, one half) before read returns -1.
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
                    // The input and the current entry are closed before returning, so the caller's
                    // loop can open the next entry with putNextEntry.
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
     * Kind 26 mirrors the on state onto the target BoxSwitchView, and every other kind sets the
     * SwitchState's checked value. The view argument is ignored either way.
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

    /**
     * Same dispatch as onSwitchOn, with the state set to false.
     */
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

    /**
     * Overwrites the target archive with those of names that exist under the oldFile directory,
     * and missing names are skipped. For example, with names ["a.log", "b.log"] and only a.log
     * present, the archive gets one entry. Because addFileToZip drops files of 10 MB or more, the
     * archive can still hold fewer files than tmpList.
     */
    @Throws(IOException::class)
    fun zipFiles(oldFile: String, names: List<String>) {
        val oldZipFile = target as File
        if (!oldZipFile.exists()) {
            // The archive's parent directories are created only when the archive itself does not
            // exist yet, so that opening the output stream below can succeed.
            oldZipFile.parentFile.mkdirs()
        }
        val tmpList = ArrayList<File>()
        for (name in names) {
            val file = File(androidx.compose.material3.OooO00o_2.join(oldFile, "/", name))
            if (file.exists()) {
                tmpList.add(file)
            }
        }
        // FileOutputStream truncates an existing archive, so its earlier contents are replaced,
        // not appended to.
        val newZipStream = ZipOutputStream(
            BufferedOutputStream(
                FileOutputStream(oldZipFile), 1048576
            )
        )
        for (file in tmpList) {
            addFileToZip(newZipStream, file, "")
        }
        // Closing the ZipOutputStream writes the archive's central directory; until this runs, the
        // archive is incomplete.
        newZipStream.close()
    }

    /**
     * Persists the picker's state under keys derived from its preferenceName: the color, the
     * selector's x and y, and the alpha and brightness slider positions when those sliders are
     * attached. A null view or a null preferenceName stores nothing.
     */
    fun saveColorPickerData(view: ColorPickerView?) {
        val preferences = target as SharedPreferences
        if (view != null && view.preferenceName != null) {
            val preferenceName = view.preferenceName
            val color = view.color
            // Each value is written through its own edit().apply(), so each is committed
            // asynchronously and on its own.
            preferences.edit().putInt(preferenceName + "_COLOR", color).apply()
            val selectedPoint = view.selectedPoint
            preferences.edit()
                .putInt(androidx.compose.material3.OooO00o_2.OooOOO(preferenceName, "_SELECTOR_X"), selectedPoint.x)
                .apply()
            preferences.edit()
                .putInt(androidx.compose.material3.OooO00o_2.OooOOO(preferenceName, "_SELECTOR_Y"), selectedPoint.y)
                .apply()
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

    /**
     * Cancelling the picker does nothing for any kind, so the target keeps its current state.
     */
    override fun onCancel() {
    }

    /**
     * Every branch uses only the first picked item. A null list or a missing realPath is turned
     * into an empty path.
     */
    override fun onResult(result: ArrayList<LocalMedia>?) {
        var path: String? = null
        when (kind) {
            21 -> {
                val media = if (result != null) ListUtils.firstOrNull(result) as LocalMedia? else null
                var realPath = media?.realPath
                if (realPath == null) {
                    realPath = ""
                }
                val loadingDialog = DialogHelper.showLoadingDialog(context = (target as PathPickerFragment).getRootContext())
                val destFilePath = StorageHelper.getSharedAudioFile("mp3").absolutePath
                val extractTask = AudioExtractTask(realPath, destFilePath, 0)
                // Extraction runs on the io pool and its result is delivered on the main thread,
                // so the success and error consumers run on the UI thread.
                val scheduled = Observable.fromCallable(extractTask).subscribeOn(SchedulerPool.io)
                    .observeOn(AndroidSchedulers.mainThread())
                val successHandler = PathCallback(realPath, destFilePath, 5)
                val successConsumer = ConsumerAdapter(successHandler, 12)
                val source = scheduled.doOnNext(successConsumer)
                val errorHandler = ResultHandler(19)
                // doFinally dismisses the loading dialog whether extraction succeeds or fails.
                source.doOnError(ConsumerAdapter(errorHandler, 13))
                    .doFinally(DialogDismisser(loadingDialog, 0))
                    .subscribe()
            }

            23 -> {
                // Writes the picked path into the caller's Ref; the caller reads it from
                // ref.element after this callback returns.
                val ref = target as kotlin.jvm.internal.Ref.ObjectRef<String>
                val media = if (result != null) ListUtils.firstOrNull(result) as LocalMedia? else null
                val realPath = media?.realPath
                ref.element = realPath ?: ""
            }

            25 -> {
                val media = if (result != null) ListUtils.firstOrNull(result) as LocalMedia? else null
                val realPath = media?.realPath
                val videoPath = realPath ?: ""
                // An empty path, from no pick or no realPath, leaves the draft untouched and shows
                // nothing.
                if (videoPath.length > 0) {
                    // 40 * 1024 * 1024L is 41,943,040 bytes. A 50 MB clip gets a toast and leaves
                    // the draft unchanged.
                    if (File(videoPath).length() > 40 * 1024 * 1024L) {
                        Toasts.show("选择的文件过大，请重新选择")
                    } else {
                        val viewModel = target as UploadViewModel
                        // A new draft is built from the current one with the picked path and the
                        // "VIDEO" marker, then published through draftState so observers of the
                        // view model receive it.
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
                        viewModel.draftState.value = draft
                        WidgetUtils.trackEvent("select_video_success")
                    }
                }
            }

            27 -> {
                val media = if (result != null) ListUtils.firstOrNull(result) as LocalMedia? else null
                var realPath = media?.realPath
                if (realPath == null) {
                    realPath = ""
                }
                // Clips that need transcoding are first re-encoded into a temporary mp4, and the
                // result is handed back through TaskHandler; all other clips go straight to the
                // trimmer.
                if (MediaHelper.needsTranscode(realPath)) {
                    val fragment = target as GifMakerFragment
                    val dialog = DialogHelper.showLoadingDialog(context = fragment.getRootContext())
                    // Clears the temp directory, three levels deep, before a new output file is created in it.
                    val videoTarget = StorageHelper.gifToVideoDirectory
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
                    // The temp file is stored on the fragment before transcoding starts, so the
                    // fragment holds the same output path the sink writes to.
                    fragment.cacheFile =
                        File.createTempFile("BoxAudio_GIFCompressor", ".mp4", StorageHelper.gifToVideoDirectory)
                    val outputPath = fragment.cacheFile?.absolutePath
                    val sink = FileDataSink(outputPath ?: "")
                    val sources = ArrayList<FilePathDataSource>()
                    val context = fragment.getRootContext()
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
                    // Output is encoded as video/avc at 30 frames per second, with a key-frame
                    // interval of 3.0, through a chain holding a single DefaultResizer.
                    strategyOptions.frameRate = 30
                    strategyOptions.bitRate = Long.MIN_VALUE
                    strategyOptions.keyFrameInterval = 3.0f
                    strategyOptions.mimeType = "video/avc"
                    val videoStrategy = VideoStrategy(strategyOptions)
                    val listener = TaskHandler(15, dialog, false, fragment)
                    // Double-checked creation of the shared Transcoder: the second null check
                    // inside the lock stops two threads from each building a pool. The pool has a
                    // fixed size of processors + 1 threads (9 on an 8-core device) and an
                    // unbounded queue.
                    if (Transcoder.instance == null) {
                        synchronized(Transcoder::class.java) {
                            if (Transcoder.instance == null) {
                                val created = Transcoder()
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
                    // sources always holds the single source added above, so this check does not
                    // fire on this path.
                    if (sources.isEmpty()) {
                        throw IllegalStateException("we need at least one data source")
                    }
                    // Callbacks go to the calling thread's looper, or to the main looper when the
                    // caller has none.
                    val looper = Looper.myLooper()
                    val handler = Handler(looper ?: Looper.getMainLooper())
                    val validator = DefaultValidator()
                    val holder = MultiHolder()
                    holder.third = listener
                    holder.fifth = sources
                    holder.first = sink
                    holder.fourth = handler
                    holder.sixth = videoStrategy
                    holder.second = validator
                    // The dispatcher reads its handler and listener back out of the holder, so
                    // holder.fourth and holder.third must be set before these casts run.
                    val callbackHandler = holder.fourth as Handler
                    val callbackListener = holder.third as TaskHandler
                    val dispatcher = CallbackDispatcher('\u0000', 25)
                    dispatcher.handler = callbackHandler
                    dispatcher.listener = callbackListener
                    // Submitting returns at once; completion reaches the fragment later through
                    // the dispatcher's handler and TaskHandler, which also holds the loading
                    // dialog.
                    transcoder!!.executor.submit(TranscodeTask(dispatcher, holder))
                } else {
                    // Clips that need no transcoding open the trimmer directly on the picked path.
                    GifMakerFragment.launchVideoTrimmer(target as GifMakerFragment, realPath)
                }
            }

            else -> {
                // This branch serves every kind not listed above, so its target must be a
                // WatermarkPhotoFragment.
                val fragment = target as WatermarkPhotoFragment
                if (result != null) {
                    val media = ListUtils.firstOrNull(result) as LocalMedia?
                    if (media != null) {
                        path = media.realPath
                    }
                }
                if (path == null) {
                    path = ""
                }
                // The picked photo is shown in the preview before its path is stored for the widget
                // (the icon stays).
                fragment.applyWatermark(path, fragment.currentPhoto.iconImagePath)
                // Reading the value creates the view model before the static save below runs.
                val viewModel = fragment.viewModel.value
                // The fragment's position serves as the widget id under which the new photo path
                // is saved.
                val widgetId = fragment.position
                WatermarkPhotoViewModel.updatePhotoPath(widgetId, path)
                Toasts.show("保存成功，刷新组件中，请查看")
                // After the path is saved, the registry is asked to refresh widgets of the
                // watermark-photo type.
                WidgetRegistry.requestUpdateOfType("watermark-photo", null)
            }
        }
    }
}
