/*
 * Stores byte arrays as files named by the SHA-1 hex of each key under the directory held in name,
 * and returns them only while they are younger than two days. The same name field also serves as a
 * join separator, a log tag or the text returned by toString, depending on which constructor set
 * type. put, get and remove need name to be a directory path, while join and log read it as plain
 * text. No method synchronizes file access.
 */
package app.cache

import android.util.Log
import androidx.compose.animation.core.OooO0O0_2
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
import org.json.JSONException
import org.json.JSONObject

/**
 * Multi-purpose implementation selected by [type]: a file cache keyed by SHA-1 names under the
 * directory [name], a joiner using [name] as separator, a logger tagged with [name],
 * a response validator and a mapper.
 */
class DiskCache {
    /**
     * Read only by toString: 3 and 4 return name, 11 builds a string starting with '<', and any
     * other value falls back to Object.toString.
     */
    @JvmField
    var type: Int = 0

    @JvmField
    var name: String? = null

    /**
     * The middle argument is ignored; kind alone becomes type.
     */
    constructor(value: String?, ignored: Int, kind: Int) {
        type = kind
        name = value
    }

    /**
     * flag is not read.
     */
    constructor(value: String?, kind: Int, flag: Boolean) {
        type = kind
        name = value
    }

    /**
     * extras is not read, and type is always 10.
     */
    constructor(value: String?, extras: HashMap<*, *>?) {
        type = 10
        name = value
    }

    /**
     * Any kind other than 8 is replaced by type 3 with a fixed name, so only 8 leaves name null.
     */
    constructor(kind: Int) {
        type = kind
        if (kind != 8) {
            type = 3
            name = "\u6708\u671b"
        }
    }

    /**
     * Delegates with type 3, so toString returns value; extra is ignored.
     */
    constructor(value: String?, extra: Any?) : this(value, 0, 3)

    constructor(value: String?, kind: Int) {
        type = kind
        name = value
    }

    companion object {
        @JvmStatic
        fun sha1Hex(input: String?): String? {
            return try {
                val digest = MessageDigest.getInstance("SHA-1")
                // A null input throws here, and the catch turns that into a null result.
                val hashBytes = digest.digest(input!!.toByteArray())
                buildString {
                    for (byte in hashBytes) {
                        // Adding 256 forces three hex digits so substring(1) keeps two with any
                        // leading zero, e.g. byte 0x0A gives 266, "10a", then "0a".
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
                // A null element throws rather than being appended.
                val first = Objects.requireNonNull(iterator.next())
                builder.append(if (first is CharSequence) first else first.toString())
                while (iterator.hasNext()) {
                    // The separator goes only between elements: [a, b, c] with "," gives "a,b,c",
                    // and an empty iterator appends nothing.
                    builder.append(name as CharSequence?)
                    val next = Objects.requireNonNull(iterator.next())
                    builder.append(if (next is CharSequence) next else next.toString())
                }
            }
            return
        } catch (e: IOException) {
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

    fun remove(key: String?) {
        File(name, sha1Hex(key)).delete()
    }

    fun put(key: String?, data: ByteArray) {
        // A null key skips the write without any error.
        if (key != null) {
            val file = File(name, sha1Hex(key))
            var outputStream: FileOutputStream? = null
            try {
                // FileOutputStream truncates an existing file, so a repeated key overwrites the
                // earlier entry.
                outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
                outputStream.write(data)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Close runs even when the write failed.
            outputStream?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun get(key: String?): ByteArray? {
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
                // Only one read is made, and the whole buffer is returned even if it was filled
                // only partly.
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

        // An empty file or a failed open leaves bytesRead at 0, which gives null.
        return if (bytesRead == 0) null else buffer
    }

    override fun toString(): String {
        return when (type) {
            // Throws if name is null.
            3 -> name!!
            4 -> name!!
            11 -> {
                val builder = StringBuilder("<")
                OooO0O0_2.appendTextThenEnd('>', name, builder)
            }
            else -> super.toString()
        }
    }
}
