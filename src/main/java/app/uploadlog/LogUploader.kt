/*
 * Sends stored log rows to a log service through a producer client. Each element on the channel
 * starts a CrashLogCoroutine, and a run still in progress is cancelled when a new one starts. An
 * upload run fetches temporary credentials over HTTP and applies them to the shared producer
 * config. It then turns each row newer than a cutoff into a Log with build and device fields, and
 * saves the last uploaded timestamp in shared preferences.
 */
package app.uploadlog

import android.app.Application
import androidx.core.content.edit
import androidx.core.content.pm.PackageInfoCompat
import app.prefs2.AppUtils
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class LogUploader(
    application: Application,
    scope: CoroutineScope,
    private val config: UploadLogConfig,
    private val dao: UploadLogDao
)
{
    private val httpClient = OkHttpClient()
    private val jsonType = "application/json; charset=utf-8".toMediaType()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    // Each element sent here triggers an upload of the pending logs
    val channel = Channel<Unit>(1, BufferOverflow.DROP_OLDEST)
    /**
     * Queued logs persist to log.dat under filesDir, capped at 10 files of 10485760 bytes and
     * 65536 logs.
     */
    private val logConfig = LogProducerConfig(
        application,
        "https://cn-hangzhou.log.aliyuncs.com",
        "example-android-log",
        "widget_box",
        "",
        ""
    ).apply {
        setPersistent(1)
        setPersistentFilePath("${application.applicationContext.filesDir.absolutePath}/log.dat")
        setPersistentForceFlush(1)
        setPersistentMaxFileCount(10)
        setPersistentMaxFileSize(10 * 1024 * 1024)
        setPersistentMaxLogCount(64 * 1024)
        setDropUnauthorizedLog(0)
    }
    private val logClient = LogProducerClient(logConfig)

    private val buildCode: String
    private val buildVersion: String

    init
    {
        @Suppress("DEPRECATION")
        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        // A null versionName becomes an empty string.
        buildCode = PackageInfoCompat.getLongVersionCode(info).toString()
        buildVersion = info.versionName.orEmpty()

        scope.launch {
            // Because the channel has capacity 1 and DROP_OLDEST, a burst of signals leaves at
            // most one element waiting.
            channel
                .receiveAsFlow()
                .collectLatest { CrashLogCoroutine(this@LogUploader)() }
        }
    }

    suspend fun uploadPending()
    {
        val getSTSTokenRequest = Request.Builder()
            // The JVM setting app.backend.url points the token request at the stand-in (stubs/server).
            .url((System.getProperty("app.backend.url") ?: "https://${config.host}") + "/1.0/getSTSToken")
            .header("x-midway-app-id", "YOUR_APP_ID")
            .post(JSONObject(mapOf("provider" to "aliyun", "service" to "sls", "ttl" to 900)).toString().toRequestBody(jsonType))
            .build()
        // This call blocks the calling thread. The response's data field is itself a JSON string,
        // so it is parsed twice. A missing body or field throws and ends the run before any row is
        // read.
        val stsToken = httpClient.newCall(getSTSTokenRequest)
            .execute()
            .body!!
            .string()
            .let { JSONObject(it).getString("data") }
            .let { JSONObject(it) }

        // The config object is shared with logClient, so the client sees the new credentials.
        logConfig.resetSecurityToken(
            stsToken.getString("accessKeyId"),
            stsToken.getString("accessKeySecret"),
            stsToken.getString("securityToken")
        )

        // Never go back more than three days, nor before the last uploaded log
        val afterTs = (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3))
            .coerceAtLeast(AppUtils.sp.getLong("last_upload_date", 0L))
        // If the last upload was an hour ago, afterTs is that stored time. If it was a week ago,
        // afterTs is now minus 259200000 ms.
        val items = dao.queryLogs(afterTs)
        items.forEach { item ->
            val log = Log()
            log.putContent("ts", dateFormat.format(item.ts))
            log.putContent("id", item.id.toString())
            log.putContent("tag", item.tag)
            log.putContent("level", item.level)
            log.putContent("buildCode", buildCode)
            log.putContent("buildVersion", buildVersion)
            log.putContent("deviceId", config.deviceId)
            item.content?.let { log.putContent("content", it) }
            item.error?.let { log.putContent("error", it) }
            // Each top-level key of the extras JSON object becomes its own field, with its value
            // as a string.
            item.extras?.let { extras ->
                JSONObject(extras).let { json ->
                    json.keys().asSequence().associateWith { json.getString(it) }
                }.let { log.putContents(it) }
            }
            logClient.addLog(log)
        }
        // With no rows, the cutoff itself is stored as the new mark.
        val lastTs = items.lastOrNull()?.ts ?: afterTs
        AppUtils.sp.edit(commit = true) {
            putLong("last_upload_date", lastTs)
        }
    }
}
