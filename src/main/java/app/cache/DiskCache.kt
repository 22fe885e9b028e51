package app.cache

import android.util.Log
import androidx.compose.animation.core.OooO0O0_2
import download.FileRequest
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.Date
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit
import mainthread.MainThread
import mapping.Mapper
import media.BitReader
import model.JsonEntry
import network.Response
import org.json.JSONException
import org.json.JSONObject
import service.ServiceHolder
import storage.Cache
import tasks.MappedTask
import tasks.ScheduledTask
import tasks.Task
import text.JoinSpec
import threading.WorkerPools
import validation.ResponseValidator

/**
 * Multi-purpose implementation selected by [type]: a file cache keyed by SHA-1 names under the
 * directory [name], a joiner using [name] as separator, a logger tagged with [name],
 * a response validator and a mapper.
 */
class DiskCache : ResponseValidator, Cache, Mapper {
    @JvmField
    var type: Int = 0

    @JvmField
    var name: String? = null

    constructor(spec: JoinSpec?, separator: String?) {
        type = 14
        name = separator
    }

    constructor(value: String?, ignored: Int, kind: Int) {
        type = kind
        name = value
    }

    constructor(value: String?, kind: Int, flag: Boolean) {
        type = kind
        name = value
    }

    constructor(value: String?, extras: HashMap<*, *>?) {
        type = 10
        name = value
    }

    constructor(kind: Int) {
        type = kind
        // Every kind except 8 becomes type 3 with a fixed name. Kind 8 keeps a null [name].
        if (kind != 8) {
            type = 3
            name = "\u6708\u671b"
        }
    }

    constructor(value: String?, extra: Any?) : this(value, 0, 3)

    constructor(value: String?, kind: Int) {
        type = kind
        name = value
    }

    companion object {
        @JvmStatic
        fun parseCodec(reader: BitReader): DiskCache? {
            reader.skip(2)
            val byte1 = reader.readByte()
            val codecType = byte1 shr 1
            val byte2 = reader.readByte()
            // Compatibility joins the low bit of the first byte (as bit 5) with the top five bits
            // of the second: first byte 11 and second byte 48 give 32 + 6 = 38.
            val codecCompatibility = ((byte1 and 1) shl 5) or ((byte2 shr 3) and 31)
            val baseName = when (codecType) {
                5, 4, 7 -> "dvhe"
                8 -> "hev1"
                9 -> "avc3"
                else -> return null
            }
            // Both numbers are padded to two digits: codec type 5 with compatibility 6 gives
            // "dvhe.05.06", and compatibility 38 gives "dvhe.05.38".
            val formattedName = "$baseName.0$codecType" + (if (codecCompatibility >= 10) "." else ".0") + codecCompatibility
            return DiskCache(formattedName, 1, false)
        }

        @JvmStatic
        fun sha1Hex(input: String?): String? {
            return try {
                val digest = MessageDigest.getInstance("SHA-1")
                val hashBytes = digest.digest(input!!.toByteArray())
                buildString {
                    for (byte in hashBytes) {
                        // Adding 256 before hex conversion always yields three digits, and
                        // dropping the first keeps a zero-padded pair: byte 0x0A gives 266, "10a",
                        // "0a"; byte -1 gives 511, "1ff", "ff".
                        val hex = Integer.toString((byte.toInt() and 255) + 256, 16).substring(1)
                        append(hex)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    fun appendTo(builder: StringBuilder, iterator: Iterator<*>) {
        try {
            if (iterator.hasNext()) {
                // Null elements throw NullPointerException instead of being appended as "null".
                val first = Objects.requireNonNull(iterator.next())
                builder.append(if (first is CharSequence) first else first.toString())
                while (iterator.hasNext()) {
                    // The separator goes only between elements: ["a", "b"] with "," gives "a,b",
                    // and an empty iterator appends nothing.
                    builder.append(name as CharSequence?)
                    val next = Objects.requireNonNull(iterator.next())
                    builder.append(if (next is CharSequence) next else next.toString())
                }
            }
            return
        } catch (e: IOException) {
            // Appending to a StringBuilder does not throw IOException, so reaching this is treated
            // as an error.
            throw AssertionError(e)
        }
    }

    fun join(list: List<*>): String {
        val iterator = list.iterator()
        val builder = StringBuilder()
        appendTo(builder, iterator)
        return builder.toString()
    }

    // 0 = verbose, 1 = info, 2 = warning, 3 = error; other levels are ignored
    fun log(level: Int, message: String?, exception: Throwable?) {
        val tag = name
        when (level) {
            0 -> Log.v(tag, message, exception)
            1 -> Log.i(tag, message, exception)
            2 -> SentryLogcatAdapter.w(tag, message, exception)
            3 -> SentryLogcatAdapter.e(tag, message, exception)
        }
    }

    fun logVerbose(message: String?) {
        log(0, message, null)
    }

    override fun remove(key: String?) {
        File(name, sha1Hex(key)).delete()
    }

    override fun put(key: String?, data: ByteArray) {
        if (key != null) {
            // Keys are stored under their SHA-1 hex, so any key becomes a 40-character file name
            // inside [name].
            val file = File(name, sha1Hex(key))
            var outputStream: FileOutputStream? = null
            try {
                outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
                outputStream.write(data)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            outputStream?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun accept(response: Response?, json: JSONObject?): Boolean {
        return when (type) {
            6 -> {
                var needsUpdate = true
                if (json != null) {
                    var crcValue: String? = null
                    var zipName: String? = null
                    try {
                        zipName = json.getString("ctx")
                        crcValue = json.getLong("crc32").toString()
                    } catch (e: JSONException) {
                        // missing fields leave the values null
                    }
                    // The cached entry is current only when the response is valid, both fields
                    // parse, and [name] equals the CRC as a decimal string. A non-null json with a
                    // null response throws here.
                    if (response!!.isValid() && zipName != null && crcValue != null && name == crcValue) {
                        needsUpdate = false
                    }
                }
                needsUpdate
            }
            else -> {
                var needsUpdate = true
                if (json != null) {
                    var crcValue: String? = null
                    var zipName: String? = null
                    try {
                        zipName = json.getString("ctx")
                        crcValue = json.getLong("crc32").toString()
                    } catch (e: JSONException) {
                        // missing fields leave the values null
                    }
                    if (response!!.isValid() && zipName != null && crcValue != null && name == crcValue) {
                        needsUpdate = false
                    }
                }
                needsUpdate
            }
        }
    }

    override fun apply(input: Any?): Any? {
        return when (type) {
            12 -> {
                val json = input as JSONObject
                val value = name
                JsonEntry(value, json)
            }
            13 -> {
                val path = input as String
                val service = ServiceHolder.instance
                val token = name
                val request = FileRequest(path, token)
                // The request runs on the background pool, its result is delivered on the main
                // scheduler, then a type-12 instance keyed by the path wraps it in a JsonEntry.
                val scheduledTask = Task(request, 0).runOn(WorkerPools.background)
                val mainScheduler = MainThread.scheduler()
                val observedTask = ScheduledTask(scheduledTask, mainScheduler, 0)
                val mapper = DiskCache(path, 12, false)
                MappedTask(observedTask, mapper, 2)
            }
            else -> {
                val url = input as String
                val service = ServiceHolder.instance
                val token = name
                val task = Task(url, 2)
                // The token in [name] is passed on to the type-13 step, which builds the file
                // request.
                val mapper = DiskCache(token, 13, false)
                MappedTask(task, mapper, 1).prepare()
            }
        }
    }

    override fun get(key: String?): ByteArray? {
        val file = File(name, sha1Hex(key))
        var bytesRead = 0
        var inputStream: FileInputStream? = null
        var buffer: ByteArray? = null

        try {
            // entries older than two days are discarded
            if (file.lastModified() + TimeUnit.DAYS.toMillis(2) < Date().time) {
                file.delete()
                return null
            } else {
                buffer = ByteArray(file.length().toInt())
                inputStream = SentryFileInputStream.Factory.create(FileInputStream(file), file)
                bytesRead = inputStream.read(buffer)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        inputStream?.let {
            try {
                it.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // An empty file, or an IOException before any byte is read, leaves bytesRead at 0 and
        // returns null rather than an empty array.
        return if (bytesRead == 0) null else buffer
    }

    override fun toString(): String {
        return when (type) {
            // Types 3 and 4 return [name] directly and throw if it is null.
            3 -> name!!
            4 -> name!!
            11 -> {
                val builder = StringBuilder("<")
                OooO0O0_2.OooOOo0('>', name, builder)
            }
            else -> super.toString()
        }
    }
}
