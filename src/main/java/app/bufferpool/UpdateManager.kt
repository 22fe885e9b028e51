package app.bufferpool

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.os.Build
import android.os.Environment
import android.util.Base64
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.install.ApkInstaller
import arraypool.Pool
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.SilenceSkippingAudioProcessor
import com.google.android.exoplayer2.audio.SonicAudioProcessor
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.common.primitives.Ints
import app.headers.CallbackRunnable as BoundErrorConsumer
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory as HttpDataSourceFactory
import download.DownloadRequest
import upgrade.UpgradeErrorHandler as DownloadResultConsumer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import io.belvinor.android.sdk.ktx.util.child
import io.belvinor.android.sdk.ktx.util.ensure
import groupedmap.GroupedLinkedMap
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import io.belvinor.android.update.R
import io.belvinor.android.update.model.Upgrade
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileInputStream
import keypool.KeyPool
import com.google.android.exoplayer2.MediaItem.DrmConfiguration as DrmConfig
import com.google.android.exoplayer2.MediaItem
import io.reactivex.internal.observers.CallbackCompletableObserver
import org.json.JSONObject
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins as RxPlugins
import update.verify.Md5VerifyObserver
import io.reactivex.Completable
import app.error.AppException
import app.error.DownloadError
import app.flow.UpdateCallback as UpdateFlow
import app.update.prefs.UpdatePrefs
import app.update.FeatureFlags
import android.widget.Toast
import io.belvinor.android.update.util.ActivityLifecycleUtil
import com.google.android.exoplayer2.util.Assertions
import app.util.Helpers
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import logging.Base64Encoder
import logging.FileFilter
import java.io.BufferedWriter
import java.io.FileWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date

/**
 * One class fills many roles. kind is fixed by the constructor and decides which members apply and
 * what first, second and third hold. Calling a member meant for another kind fails on its casts.
 */
@Suppress("UNCHECKED_CAST")
class UpdateManager : ObjectConstructor<Any?> {
    companion object {
        @JvmField
        @Volatile
        var instance: UpdateManager? = null

        @JvmStatic
        fun createDrmSession(drmInitData: DrmConfig): DefaultDrmSessionManager {
            // Builds a fresh DRM session manager from the config. Headers are copied into the
            // callback, and the forced track types must each be 1 or 2, else checkArgument throws.
            val dataSourceFactory = HttpDataSourceFactory()
            val licenseUri = drmInitData.licenseUri
            val callback = HttpMediaDrmCallback(
                licenseUri?.toString(),
                drmInitData.forceDefaultLicenseUri,
                dataSourceFactory
            )
            val iterator = drmInitData.licenseRequestHeaders.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key = entry.key as String
                val value = entry.value as String
                // Each header is written while holding the callback's own lock.
                callback.setKeyRequestProperty(key, value)
            }
            val keyRequestParameters = HashMap<String, String>()
            val mediaDrmProvider = FrameworkMediaDrm.DEFAULT_PROVIDER
            val uuid: UUID = drmInitData.scheme
            val multiSession = drmInitData.multiSession
            val playClearSamplesWithoutKeys = drmInitData.playClearContentWithoutKey
            val trackTypes = Ints.toArray(drmInitData.forcedSessionTrackTypes)
            for (trackType in trackTypes) {
                // Only track types 1 and 2 are accepted
                Assertions.checkArgument(trackType == 2 || trackType == 1)
            }
            val manager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid, mediaDrmProvider)
                .setKeyRequestParameters(keyRequestParameters)
                .setMultiSession(multiSession)
                .setUseDrmSessionsForClearContent(*trackTypes.clone())
                .setPlayClearSamplesWithoutKeys(playClearSamplesWithoutKeys)
                .build(callback)
            val keySetId = drmInitData.keySetId
            // The key set id is copied, so the manager and the config never share one array.
            val keySetIdCopy = keySetId?.copyOf()
            // The offline key set id may only be set while the manager has no sessions, which
            // holds for one just built.
            manager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, keySetIdCopy)
            return manager
        }

        @JvmStatic
        fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            // For NullRequestDataException the fallback drawable wins and the error drawable is
            // the second choice. Any other throwable uses only the error drawable. The result may
            // be null.
            var drawable: Drawable?
            if (throwable is NullRequestDataException) {
                val defaults = request.defaults
                drawable = defaults.fallback
                if (drawable == null) {
                    drawable = request.error
                }
            } else {
                drawable = request.error
            }
            return ErrorResult(drawable, request, throwable)
        }

        @JvmStatic
        fun getInstance(): UpdateManager {
            if (instance == null) {
                synchronized(UpdateManager::class.java) {
                    if (instance == null) {
                        instance = UpdateManager(0)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun parseUploadToken(token: String?): UpdateManager? {
            var result: UpdateManager? = null
            if (token != null) {
                val parts: Array<String>
                try {
                    // Trailing empty parts are dropped, so "a:b:" has two parts and is rejected.
                    parts = token.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                } catch (e: Exception) {
                    return null
                }
                if (parts.size == 3) {
                    var policy: ByteArray? = null
                    try {
                        policy = Base64.decode(parts[2], Base64.URL_SAFE or Base64.NO_WRAP)
                    } catch (e: RuntimeException) {
                        // An undecodable policy is rejected when it is parsed below
                    }
                    val json: JSONObject
                    try {
                        // If decoding failed, policy is null; the resulting exception is caught
                        // here and the token is rejected.
                        json = JSONObject(String(policy!!))
                    } catch (e: Exception) {
                        return null
                    }
                    val scope = json.optString("scope")
                    if (scope != "") {
                        var scopeParts: Array<out String?> = arrayOfNulls(2)
                        try {
                            scopeParts = scope.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                        } catch (e: Exception) {
                            // Keeps the empty parts on failure
                        }
                        // The bucket is the scope's first segment, e.g. "photos:key" gives
                        // "photos". A scope without a colon is used whole.
                        val bucket = if (scopeParts.isNotEmpty()) scopeParts[0] else null
                        if (json.optInt("deadline") != 0) {
                            json.optString("returnUrl")
                            // Kind 11: first is the whole token, which toString returns; second is
                            // the first part; third is the bucket.
                            result = UpdateManager(token, parts[0], 11, bucket)
                        }
                    }
                }
            }
            return result
        }
    }

    // Selects which of the behaviours below this instance provides
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(first: Any?, second: Any?, kind: Int, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                first = Any()
            }

            else -> {
                first = HashSet<String>()
                second = ConcurrentHashMap<String, Any>()
                third = Pool(2)
            }
        }
    }

    constructor(context: Context, config: (UpdatePrefs) -> Unit) {
        kind = 14
        first = context.applicationContext
        val prefs = UpdatePrefs(context)
        config.invoke(prefs)
        second = prefs
    }

    constructor(code: Int, name: String?, items: ArrayList<*>?, data: ByteArray?) {
        kind = 5
        first = name
        // unmodifiableList is a read-only view, so later changes to the caller's list still show
        // through.
        second = if (items == null) Collections.EMPTY_LIST else Collections.unmodifiableList(items)
        third = data
    }

    constructor(audioProcessors: Array<AudioProcessor>) {
        kind = 12
        val silenceSkipping = SilenceSkippingAudioProcessor()
        val sonic = SonicAudioProcessor()
        // Speed and pitch of 1.0 leave audio unchanged until they are set. Formats start NOT_SET
        // and buffers start empty (SonicAudioProcessor's own constructor sets these private fields).
        // The caller's processors come first, then silence skipping, then sonic last. Two given
        // processors give an array of four, with the added ones at indices 2 and 3.
        val processors = arrayOfNulls<AudioProcessor>(audioProcessors.size + 2)
        first = processors
        System.arraycopy(audioProcessors, 0, processors, 0, audioProcessors.size)
        second = silenceSkipping
        third = sonic
        processors[audioProcessors.size] = silenceSkipping
        processors[audioProcessors.size + 1] = sonic
    }

    constructor(rawType: Class<*>, type: Type) {
        kind = 3
        second = rawType
        third = type
        var allocator: UnsafeAllocator
        // Allocation strategies are tried in order and the first that resolves wins:
        // Unsafe.allocateInstance, then ObjectStreamClass, then ObjectInputStream, then the final
        // fallback.
        // (gson builds that chain once, in UnsafeAllocator.INSTANCE.)
        allocator = UnsafeAllocator.INSTANCE
        first = allocator
    }

    constructor(pending: ArrayDeque<String>, reader: BufferedReader) {
        kind = 6
        // Kind 6. Lines queued in pending are served before the reader, and third holds the line
        // already looked ahead.
        second = pending
        first = reader
    }

    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        val buffer = this.second as ArrayDeque<String>

        if ((this.third as String?) == null) {
            // Use preloaded line from buffer
            if (!buffer.isEmpty()) {
                // Queued lines are returned as they are, without trimming or skipping blanks.
                this.third = buffer.poll()!!
                return true
            }

            // Fetch next non-blank line from reader
            var line: String
            do {
                val nextLine = (this.first as BufferedReader).readLine()
                third = nextLine
                if (nextLine == null) {
                    return false
                }
                // Lines from the reader are trimmed of characters at or below space, and blank
                // lines are skipped. At end of stream third is left null and false is returned.
                line = nextLine.trim { it <= ' ' }
                third = line
            } while (line.isEmpty())
        }
        return true
    }

    fun getByteArray(size: Int): ByteArray {
        val pool = this.third as Pool

        val result: Any?
        synchronized(pool) {
            // Try to find an exact-or-up-fit bucket first
            val sizes = pool.sizes(ByteArray::class.java)
            // The smallest pooled size that is at least the requested size, or null when none is
            // big enough.
            val matchKey = sizes.ceilingKey(size)
            val alloc: PoolKey
            if (matchKey != null) {
                // If the pool is more than half full and the bucket is much larger, use the requested size instead
                val currentSize = pool.currentSize
                // maxSize / currentSize < 2 means the pool is more than half full. Example:
                // maxSize 100, currentSize 60, request 10, candidate 100 > 80, so a fresh size-10
                // key is used. A currentSize of 0 skips the division.
                val wastedTooMuch =
                    currentSize != 0 && (pool.maxSize / currentSize) < 2 && matchKey.toInt() > size * 8

                if (wastedTooMuch) {
                    val backing = pool.backing as KeyPool
                    alloc = backing.get(size, ByteArray::class.java)
                } else {
                    val backing = pool.backing as KeyPool
                    alloc = backing.get(matchKey, ByteArray::class.java)
                }
            } else {
                val backing = pool.backing as KeyPool
                alloc = backing.get(size, ByteArray::class.java)
            }

            result = pool.takeValue(alloc)
        }

        return result as ByteArray
    }

    fun getDrmSessionManager(mediaItem: MediaItem): DrmSessionManager {
        // Only kind 7, whose first is a plain lock object. The manager is cached for the last
        // DrmConfig. An equal config reuses it and a different one replaces it.
        val drmInitData = Assertions.checkNotNull(mediaItem.localConfiguration).drmConfiguration
        // Needs API 18 or later. Without DRM data, or on older SDKs, NONE is returned.
        if (drmInitData != null && Helpers.SDK_INT >= 18) {
            return synchronized(this.first!!) {
                if (drmInitData != (this.second as DrmConfig?)) {
                    this.second = drmInitData
                    this.third = createDrmSession(drmInitData)
                }
                this.third as DefaultDrmSessionManager
            }
        }
        return DrmSessionManager.DRM_UNSUPPORTED
    }

    override fun construct(): Any? {
        try {
            val allocator = this.first as UnsafeAllocator
            // Any failure is rethrown as a RuntimeException that names the requested type.
            return allocator.newInstance(this.second as Class<Any>)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to invoke no-args constructor for " + (this.third as Type?) +
                    ". Registering an InstanceCreator with Gson for this type may fix this problem.",
                e
            )
        }
    }

    fun joinParts(): String {
        val headErr = this.third as String?
        val client = this.second as String?

        var url = ""
        if (client != null) {
            url = androidx.compose.material3.OooO00o_2.OooOooO("", client)
        }
        if (headErr != null) {
            return androidx.compose.material3.OooO00o_2.OooOOO(url, headErr)
        }
        return url
    }

    @Throws(IOException::class)
    fun nextLine(): String {
        // Consumes the looked-ahead line by clearing third, so the next call reads a new one.
        if (!hasNextLine()) {
            throw NoSuchElementException()
        }
        val result = this.third as String
        this.third = null
        return result
    }

    /**
     * Decide whether to notify user of version/status and possibly show upgrade UI.
     */
    fun onUpgradeChecked(upgrade: Upgrade, userAction: Boolean) {
        // 1) Sync version info and persist
        val availableVersion = upgrade.availableVersion
        val st = this.second as UpdatePrefs
        val sp = st.prefs

        val cachedVersion = sp.getString(
            "update_spf_key_current_update_version",
            null
        )

        // A newly seen version resets the ignore flag, so an ignore chosen for an older version
        // does not hide it.
        if (availableVersion != cachedVersion) {
            // Mark "no ignore" when a new version appears
            sp.edit { putBoolean("update_spf_key_ignore_current_update", false) }

            // Store the new available version
            val newVersion = upgrade.availableVersion
            sp.edit { putString("update_spf_key_current_update_version", newVersion) }
        }

        // 2) Main logic
        if (upgrade.hasUpdate) {
            // Avoid repeating the flow for an equal Upgrade
            if ((this.third as Upgrade?) != upgrade) {
                this.third = upgrade
                startUpgradeFlow(userAction)
                return
            }
        } else {
            if (userAction) {
                Log.d("DefaultViewListener", "notifyLatestVersion")
                ActivityLifecycleUtil.curActivity?.let { Toast.makeText(it, R.string.update_already_latest_version, Toast.LENGTH_SHORT).show() }
            }

            // Clean the download folder when already on the latest version
            val ctx = this.first as Context
            // With no external files directory, nothing is deleted.
            val dir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val downloadDir = if (dir == null) {
                null
            } else {
                dir.child("/update")
            }

            if (downloadDir != null) {
                downloadDir.deleteRecursively()
                return
            }
        }
    }

    fun handleDownloadError(upgrade: Upgrade, userAction: Boolean, throwable: Throwable) {
        val updater = FeatureFlags.executor

        if (throwable is DownloadError) {
            updater.notifyDownloadFail(throwable)
        } else if (throwable is AppException) {
            Log.d("DefaultViewListener", "notifyFileMD5Invalid error: $throwable")
            ActivityLifecycleUtil.curActivity?.let { Toast.makeText(it, R.string.update_md5_verify_fail, Toast.LENGTH_SHORT).show() }
        }

        // Clearing third lets a later equal upgrade start a new flow. A forced update re-enters
        // onUpgradeChecked at once, which therefore restarts it.
        this.third = null

        if (upgrade.forceUpdate) {
            onUpgradeChecked(upgrade, userAction)
        }
    }

    fun downloadApk(isStartFlow: Boolean, file: File?, upgrade: Upgrade, userAction: Boolean) {
        val appContext = this.first as Context?

        if (isStartFlow) {
            // Install path if APK already present and verified
            ApkInstaller.installApk(appContext!!, file!!, upgrade.forceUpdate)

            this.third = null
            if (upgrade.forceUpdate) {
                onUpgradeChecked(upgrade, userAction)
            }
            return
        }

        // Resolve download folder and canonical APK path
        val canonicalFile: File?
        if (appContext != null) {
            val base = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val downloadDir =
                if (base == null) null else base.child("/update")

            canonicalFile = if (downloadDir != null) {
                downloadDir.ensure()
                downloadDir.child("/upgrade.apk")
            } else {
                null
            }
        } else {
            canonicalFile = null
        }

        if (canonicalFile == null) {
            // Error code 1 means no download location could be resolved, and 2 means the download
            // URL is null or empty.
            handleDownloadError(upgrade, userAction, DownloadError(1, null))
            return
        }

        var url = upgrade.downloadUrl
        if (url == null || url.length <= 0) {
            url = null
        }
        if (url == null) {
            handleDownloadError(upgrade, userAction, DownloadError(2, null))
            return
        }

        // Build download request and fire it
        val req = DownloadRequest()
        req.context = appContext!!
        req.file = canonicalFile
        req.url = url

        val mapper = io.sentry.android.core.cache.OooO00o_2(18, upgrade, canonicalFile)
        val onError = BoundErrorConsumer(this, 2)
        val onSuccess = DownloadResultConsumer(this, upgrade, userAction)
        val observer = CallbackCompletableObserver(onSuccess, onError::run)
        // Run the download as a single whose result is mapped and delivered to the consumers
        try {
            val mapObserver = Md5VerifyObserver(observer, mapper)
            try {
                Completable.create(req).subscribe(mapObserver)
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                RxPlugins.onError(e)
                val wrapped = NullPointerException("Actually not, but can't pass out an exception otherwise...")
                wrapped.initCause(e)
                throw wrapped
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            RxPlugins.onError(e)
            val wrapped = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            wrapped.initCause(e)
            throw wrapped
        }
    }

    fun putByteArray(b: ByteArray) {
        val pool = this.third as Pool

        synchronized(pool) {
            val arrayClass = b.javaClass
            val adapter = pool.kindOf(arrayClass)
            val size = adapter.sizeOf(b)
            // Span is the array's length times its bytes per element, which for a ByteArray is the
            // length itself.
            val span = adapter.bytesPerElement() * size

            // Reject entries larger than half of the total capacity
            if (span > pool.maxSize / 2) {
                return
            }

            val key = (pool.backing as KeyPool).get(size, arrayClass)

            // Put into evictor as reusable
            (pool.evictor as GroupedLinkedMap).put(key, b)

            // Update size index
            val sizes = pool.sizes(arrayClass)
            val current = sizes[key.key]
            // Counts how many pooled arrays exist per length, so getByteArray's ceilingKey lookup
            // can find them.
            sizes[key.key] = if (current != null) 1 + current.toInt() else 1

            // currentSize grows before eviction, so evict sees the new total and trims back to
            // maxSize.
            pool.currentSize += span

            // Evict if needed
            pool.evict(pool.maxSize)
        }
    }

    fun openUriStream(resolver: ContentResolver, uri: Uri): CachedInputStream? {
        var stream: CachedInputStream? = null
        try {
            stream = CachedInputStream(resolver.openInputStream(uri))
            val available = stream.available()
            // Fall back to an 8 MiB mark limit when nothing is reported as available
            stream.mark(if (available <= 0) 8388608 else available)
            (this.second as ConcurrentHashMap<String, Any>)[uri.toString()] = stream
            (this.first as HashSet<String>).add(uri.toString())
            return stream
        } catch (e: Exception) {
            e.printStackTrace()
            return stream
        }
    }

    fun startUpgradeFlow(userAction: Boolean) {
        val state = this.second as UpdatePrefs
        val context = this.first as Context?
        val upgrade = this.third as Upgrade? ?: return
        val updater = FeatureFlags.executor

        // 1. Resolve destination file (download dir). If already downloaded, verify it.
        val updateDir = context!!.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val canonical: File? = if (updateDir == null) {
            null
        } else {
            updateDir.child("/update")
        }

        var destinationFile: File? = if (canonical == null) {
            null
        } else {
            canonical.ensure()
            canonical.child("/upgrade.apk")
        }
        if (destinationFile != null) {
            // A file failing the MD5 check is deleted, so the next attempt downloads afresh.
            val valid = ApkInstaller.verifyMd5(upgrade, destinationFile)
            if (!valid) {
                destinationFile.deleteRecursively()
            }
            if (!valid) {
                destinationFile = null
            }
        } else {
            destinationFile = null
        }

        val fileAlreadyReady = destinationFile != null

        // 2. Auto-download condition:
        //    - Not already downloaded
        //    - Auto download on Wi-Fi enabled (or its default)
        //    - Currently connected to Wi-Fi
        if (!fileAlreadyReady) {
            // The preference defaults to state.checked. A missing ConnectivityManager or any
            // exception counts as not on Wi-Fi.
            val shouldAutoDownload = state.prefs.getBoolean(
                "update_spf_key_wifi_auto_download",
                state.checked
            ) &&
                run {
                    try {
                        val cm = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
                        if (cm != null) {
                            val netCaps = cm.getNetworkCapabilities(cm.activeNetwork)
                            netCaps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        false
                    }
                }

            // An auto-download on Wi-Fi starts even if the user chose to ignore this version.
            if (shouldAutoDownload) {
                downloadApk(fileAlreadyReady, destinationFile, upgrade, userAction)
                return
            }
        }

        // 3. Not forced, not requested by the user and the user chose to ignore this version: skip the flow.
        if (!upgrade.forceUpdate &&
            !userAction &&
            state.prefs.getBoolean(
                "update_spf_key_ignore_current_update",
                false
            )
        ) {
            // Clearing third lets a later check start the flow again for the same upgrade.
            this.third = null
        } else {
            // 4. Start flow (UI interaction) delegated to updater.
            updater.notifyDownloadOrInstall(
                fileAlreadyReady,
                upgrade,
                UpdateFlow(this, fileAlreadyReady, destinationFile, upgrade, userAction)
            )
        }
    }

    fun openFileStream(path: String): CachedInputStream? {
        var stream: CachedInputStream? = null
        try {
            stream = CachedInputStream(SentryFileInputStream.Factory.create(FileInputStream(path), path))
            val available = stream.available()
            // Fall back to an 8 MiB mark limit when nothing is reported as available
            stream.mark(if (available <= 0) 8388608 else available)
            (this.second as ConcurrentHashMap<String, Any>)[path] = stream
            (this.first as HashSet<String>).add(path)
            return stream
        } catch (e: Exception) {
            e.printStackTrace()
            return stream
        }
    }

    @Throws(Throwable::class)
    fun finalize() {
        // Only the EGL wrapper needs a release guard
        if (this.kind == 9) {
            // Only the EGL kind is checked. A display not yet set to EGL_NO_DISPLAY means release
            // was never called.
            if ((this.first as EGLDisplay?) !== EGL14.EGL_NO_DISPLAY) {
                SentryLogcatAdapter.e(
                    "OooO00o",
                    "WARNING: EglCore was not explicitly released - state may be leaked"
                )
                release()
            }
        }
    }

    fun release() {
        when (kind) {
            else -> {
                val display = this.first as EGLDisplay?
                if (display !== EGL14.EGL_NO_DISPLAY) {
                    val surface = EGL14.EGL_NO_SURFACE
                    // The context is made non-current on this thread before it is destroyed and
                    // the display terminated.
                    EGL14.eglMakeCurrent(display, surface, surface, EGL14.EGL_NO_CONTEXT)
                    EGL14.eglDestroyContext(this.first as EGLDisplay?, this.second as EGLContext?)
                    EGL14.eglReleaseThread()
                    EGL14.eglTerminate(this.first as EGLDisplay?)
                }

                // Resetting to the no-display and no-context values makes a second release, or
                // finalize, skip the teardown.
                this.first = EGL14.EGL_NO_DISPLAY
                this.second = EGL14.EGL_NO_CONTEXT
                this.third = null
            }
        }
    }

    override fun toString(): String {
        return if (kind == 11) {
            first as String
        } else {
            super.toString()
        }
    }

    fun openLogFile(path: String) {
        val logDir = File(path)
        if (!logDir.exists() && !logDir.mkdirs()) {
            throw IOException("create $path dir failed!!!")
        }
        val stamp = (first as SimpleDateFormat).format(Date())
        val logFile = File(path, androidx.compose.material3.OooO00o_2.OooOOO(stamp, ".log.txt"))
        if (!logFile.exists()) {
            if (!logFile.createNewFile()) {
                Log.e("EncryptionWriter", "create new file $stamp failed !!!")
            } else {
                // Old files are pruned only when a new file was just created, so at most once per
                // new day file.
                val oldLogs: Array<File>? = logDir.listFiles(FileFilter())
                if (oldLogs != null) {
                    var i = 7
                    // Keep only the first seven log files after sorting
                    if (oldLogs.size > 7) {
                        Arrays.sort(oldLogs, com.google.gson.internal.NewestOrSelectedFirstComparator(1))
                        while (i < oldLogs.size) {
                            oldLogs[i].delete()
                            i = i + 1
                        }
                    }
                }
            }
        }
        // The second argument opens the file in append mode, so reopening on the same day keeps
        // earlier lines.
        this.third = BufferedWriter(FileWriter(logFile, true))
    }

    fun writeLine(level: String, tag: String, message: String) {
        // Does nothing until openLogFile has put a writer in third, and again once closeLog has
        // cleared it.
        if ((this.third as BufferedWriter?) != null) {
            // Level and tag are joined with no separator. The space means the line always has at
            // least one byte, so the empty branch below is never taken.
            val line = level + tag + " " + message
            val writer: Writer = this.third as BufferedWriter
            val encoder = this.second as Base64Encoder
            val bytes = line.toByteArray()
            val fourBitMask = Base64Encoder.FOUR_BIT_MASK.code
            val twoBitMask = Base64Encoder.TWO_BIT_MASK.code

            // Base64 with the encoder's rotated table
            val result: String?
            if (bytes.isNotEmpty()) {
                // Every three input bytes become four characters, rounded up. Five bytes need (5 +
                // 2) / 3 * 4 = 8 characters: one full group, then a two-byte tail.
                val sb = StringBuilder((bytes.size + 2) / 3 * 4)
                val size = bytes.size
                var index = 0
                while (index < size) {
                    val nextIndex = index + 1
                    // Masking with 0xFF turns the signed byte into 0..255, so the shifts below
                    // take the intended bits.
                    val b = bytes[index].toInt() and 0xFF
                    val padding: String
                    // A single trailing byte yields two characters plus "==".
                    if (nextIndex == size) {
                        sb.append(encoder.table[b ushr 2])
                        sb.append(encoder.table[(b and twoBitMask) shl 4])
                        padding = "=="
                    } else {
                        val lastIndex = index + 2
                        val c1 = bytes[nextIndex].toInt() and 0xFF
                        // A full group of three bytes emits four characters and loops again. Only
                        // a one- or two-byte tail reaches the padding and ends the loop.
                        if (lastIndex != size) {
                            index += 3
                            val c2 = bytes[lastIndex].toInt() and 0xFF
                            sb.append(encoder.table[b ushr 2])
                            sb.append(encoder.table[(b and twoBitMask) shl 4 or (c1 ushr 4)])
                            sb.append(encoder.table[(c1 and fourBitMask) shl 2 or (c2 ushr 6)])
                            sb.append(encoder.table[Base64Encoder.SIX_BIT_MASK.code and c2])
                            continue
                        }
                        // Two trailing bytes yield three characters plus "=".
                        sb.append(encoder.table[b ushr 2])
                        sb.append(encoder.table[(twoBitMask and b) shl 4 or (c1 ushr 4)])
                        sb.append(encoder.table[(c1 and fourBitMask) shl 2])
                        padding = "="
                    }
                    sb.append(padding)
                    break
                }
                result = sb.toString()
            } else {
                result = null
            }

            // Each record is one encoded line ended by CRLF. A reader can split on line breaks and
            // must decode with the same rotated table.
            writer.write(result)
            (this.third as BufferedWriter).write("\r\n")
        }
    }

    fun closeLog() {
        // Flushes before closing and clears third. Later writeLine and closeLog calls then do
        // nothing.
        val w = this.third as BufferedWriter?
        if (w != null) {
            w.flush()
            (third as BufferedWriter).close()
            third = null
        }
    }
}
