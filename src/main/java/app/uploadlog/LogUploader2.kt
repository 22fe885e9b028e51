/*
 * Buffers error-level log entries for upload, each carrying a snapshot of the key-value extras set
 * through write(). Construction opens a Room database and gives its upload DAO, one IO coroutine
 * scope and the config to both the uploader and the log store. log() queues entries and signals
 * the store's channel once a batch is full, flush() signals at any size, and close() launches a
 * ChannelSendLambda in the shared scope.
 */
package app.uploadlog

import android.app.Application
import android.util.Log
import androidx.room.Room
import app.bundle.BaseLogger
import app.bundle.LogSink
import app.prefs2.AppUtils
import io.belvinor.android.log.upload.UploadLogDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

internal class LogUploader2(
    application: Application,
    val config: UploadLogConfig,
) : BaseLogger(), LogSink {

    /**
     * Extras set through write() are attached to every later log entry; the concurrent map lets
     * write() and log() run on different threads.
     */
    private val extras = ConcurrentHashMap<String, String>()

    private val db = Room
        .databaseBuilder(
            application.applicationContext,
            UploadLogDatabase::class.java, "io.belvinor.android.log.upload.db"
        )
        .addMigrations(migration_6_7)
        .build()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * These come after db and scope because property initializers run in declaration order, and
     * both helpers share that DAO and scope.
     */
    internal val uploader = LogUploader(application, scope, config, db.uploadLogDao)
    internal val logBuffer = LogStore(db.uploadLogDao, config, scope)

    init {
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler().apply {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        })
        val preferences = application.getSharedPreferences("io.belvinor.android.log.upload.log", 0)
        AppUtils.sp = preferences
        // With a default of true, this branch runs only when the flag was stored as false; it then
        // stores true and calls close() once.
        if (!preferences.getBoolean("has_pre_crash", true)) {
            val editor = AppUtils.sp.edit()
            editor.putBoolean("has_pre_crash", true)
            editor.commit()
            close()
        }
    }

    override fun write(key: String, value: String) {
        extras[key] = value
    }

    override fun close() {
        scope.launch {
            ChannelSendLambda(this@LogUploader2).invoke()
        }
    }

    override fun log(
        level: Int,
        tag: String?,
        throwable: Throwable?,
        message: () -> Any?
    ) {
        // Only ERROR (6) and higher levels pass, so WARN (5), for example, returns here.
        if (level < Log.ERROR) return
        val log = UploadLog(
            id = 0L,
            content = message()?.toString(),
            error = throwable?.stackTraceToString(),
            level = when (level) {
                Log.VERBOSE -> "VERBOSE"
                Log.DEBUG -> "DEBUG"
                Log.INFO -> "INFO"
                Log.WARN -> "WARN"
                Log.ERROR -> "ERROR"
                Log.ASSERT -> "ASSERT"
                else -> "UNKNOWN"
            },
            tag = tag.orEmpty(),
            ts = System.currentTimeMillis(),
            extras = JSONObject().apply {
                // Snapshot of the extras taken at logging time
                val map = HashMap<String, String>()
                map.putAll(extras)
                for ((key, value) in map) {
                    put(key, value)
                }
            }.toString()
        )
        logBuffer.queue.offer(log)
        // Signal an upload once a full batch is buffered
        if (logBuffer.queue.size >= logBuffer.batchSize) {
            logBuffer.channel.trySend(Unit)
        }
    }

    override fun flush() {
        // Signals without checking the queue size; trySend does not suspend and simply fails if
        // the channel cannot take the value.
        logBuffer.channel.trySend(Unit)
    }
}
