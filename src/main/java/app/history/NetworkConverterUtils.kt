/*
 * Gathers a base class for metadata decoders and a companion of shared static helpers.
 * decodeMetadata validates the input's buffer and then hands it to the subclass's
 * parseMetadataBytes. The helpers cover tagged logging, form-encoded query strings and URL
 * building, lenient "%s" formatting, file and okio directory handling, byte-buffer copies and
 * reads, and MediaFormat and MediaExtractor lookups. buildUrl relies on buildQueryString, and
 * findVideoTrack relies on getMime. The two plain resolveChild and ensureDirectory forms delegate
 * to their File extension versions. The companion's @JvmField fields are mutable, process-wide
 * state.
 */
package app.history

import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import com.google.android.exoplayer2.util.Assertions
import com.blankj.utilcode.util.FileUtils
import app.layout.Alignment2
import app.layout.WrapMode
import app.layout.metrics.FloatOptional
import com.google.android.exoplayer2.metadata.MetadataInputBuffer
import app.platform.ApiLogger
import app.session2.SessionListener
import okio.Path
import okio.FileSystem
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import model.Pair2
import com.google.android.exoplayer2.metadata.Metadata
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

abstract class NetworkConverterUtils : SessionListener {
    /**
     * Receives only the input's own data buffer, after decodeMetadata's checks: position zero,
     * array-backed, array offset zero, so an implementation may index buffer.array() from 0.
     */
    abstract fun parseMetadataBytes(input: MetadataInputBuffer, block: ByteBuffer): Metadata?

    fun decodeMetadata(input: MetadataInputBuffer): Metadata? {
        val buffer = Assertions.checkNotNull(input.data)
        var decoded: Metadata? = null
        // The checks run before the decode-only test, so even a decode-only input must carry a
        // fresh, heap-backed, unsliced buffer.
        Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        // Decode-only input skips parsing and returns null, which callers cannot tell apart from a
        // parser that found nothing.
        if (!input.isDecodeOnly) {
            decoded = parseMetadataBytes(input, buffer)
        }
        return decoded
    }

    companion object {
        @JvmField
        var items: List<Any>? = null
        @JvmField
        var lastUpdateTime = 0L
        @JvmField
        var enabled = false
        /** Receives every built tracking event and login; none is registered when null (events then go to NoOpSessionListener). */
        @JvmField
        var sessionListener: SessionListener? = null

        @JvmStatic
        fun logInfo(tag: String, message: String) {
            // Both log helpers put the same fixed prefix before the caller's tag, so tag "net" is
            // logged under "SecurityComp10200303: net".
            Log.i("SecurityComp10200303: $tag", message)
        }

        @JvmStatic
        fun logError(tag: String, message: String) {
            Log.e("SecurityComp10200303: $tag", message)
        }

        @JvmStatic
        fun buildQueryString(params: Map<String?, String?>?): String? {
            // A null map gives null, while an empty map gives an empty string.
            if (params == null) return null

            "utf-8".isBlank()

            val sb = StringBuilder(64)

            val iterator: Iterator<Map.Entry<String?, String?>> = params.entries.iterator()
            while (iterator.hasNext()) {
                val entry: Map.Entry<String?, String?> = iterator.next()
                try {
                    var k: String? = null
                    if (entry.key != null) {
                        // Form encoding turns a space into "+" and reserved characters into
                        // percent escapes, so "a b&c" becomes "a+b%26c".
                        k = URLEncoder.encode(entry.key, "utf-8")
                    }
                    var v: String? = null
                    if (entry.value != null) {
                        v = URLEncoder.encode(entry.value, "utf-8")
                    }
                    // A null key or value goes through StringBuilder.append as the text null, and
                    // pairs come out in the map's iteration order: {"q":"a b","n":"1"} gives
                    // "q=a+b&n=1".
                    sb.append(k)
                    sb.append("=")
                    sb.append(v)
                    // The separator is added only when another entry follows, so the result never
                    // ends with "&".
                    if (iterator.hasNext()) {
                        sb.append("&")
                    }
                } catch (e: Throwable) {
                    // An encoding failure is logged and the loop moves on to the next entry.
                    ApiLogger.info("mtopsdk.NetworkConverterUtils", null as String?, "[createParamQueryStr]getQueryStr error ---$e")
                }
            }
            return sb.toString()
        }

        // Removes the first registered internal insets listener through reflection
        @JvmStatic
        fun removeInsetsListeners(observer: ViewTreeObserver?) {
            val listListener: java.util.ArrayList<*>?
            if (observer != null) {
                try {
                    val observerClz = Class.forName("android.view.ViewTreeObserver")
                    // The field is looked up on the observer's runtime class, so it is found only
                    // when that class itself declares it.
                    val observerFiled = observer.javaClass.getDeclaredField("mOnComputeInternalInsetsListeners")
                    observerFiled.setAccessible(true)
                    val mOnComputeInternalInsetsListeners = observerFiled.get(observer)

                    val f = mOnComputeInternalInsetsListeners.javaClass.getDeclaredMethod("getArray")
                    f.setAccessible(true)
                    listListener = f.invoke(mOnComputeInternalInsetsListeners) as java.util.ArrayList<*>?
                    val c = Class.forName("android.view.ViewTreeObserver\$OnComputeInternalInsetsListener")
                    // Holds the single parameter type used to find the remove method by its exact
                    // signature.
                    val cs = arrayOfNulls<Class<*>>(1)
                    cs[0] = c
                    // A null or empty listener list leaves the observer unchanged.
                    if (listListener != null && listListener.size > 0) {
                        val method = observerClz.getDeclaredMethod("removeOnComputeInternalInsetsListener", *cs)
                        method.invoke(observer, listListener[0])
                    }
                } catch (e: Exception) {
                    // Any reflective failure, such as a missing class, field or method, is printed
                    // and swallowed.
                    e.printStackTrace()
                }
            }
        }

        // Replaces each "%s" in the template with the next argument; arguments left over are appended in brackets
        @JvmStatic
        fun formatMessage(template: String?, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val actualArgs = args as Array<Any?>
            var i = 0
            while (i < actualArgs.size) {
                val arg = actualArgs[i]
                if (arg == null) {
                    actualArgs[i] = "null"
                } else {
                    try {
                        actualArgs[i] = arg.toString()
                    } catch (e: Exception) {
                        val objectToString = StringBuilder()
                        val objectClass: String = arg.javaClass.name
                        val hashCode = System.identityHashCode(arg)
                        objectToString.append(objectClass)
                        objectToString.append('@')
                        objectToString.append(Integer.toHexString(hashCode))
                        val identityToString: String = objectToString.toString()
                        val errorMeta = "Exception during lenientFormat for $identityToString"

                        val errorMeta1: String = errorMeta

                        Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, errorMeta1, e)
                        val errorMeta2 = "<$identityToString threw ${e.javaClass.name}>"

                        val errorMeta22: String = errorMeta2
                        actualArgs[i] = errorMeta22
                    }
                }
                ++i
            }
            // A null template throws here. The capacity estimate allows 16 characters per
            // argument.
            val builder = StringBuilder(template!!.length + actualArgs.size * 16)
            var templateStart = 0
            i = 0
            while (i < actualArgs.size) {

                // Trace: template "a=%s b=%s" with arguments 1, 2, 3 fills two placeholders and
                // leaves 3 for the bracketed tail, giving "a=1 b=2 [3]".
                val placeholderStart = template.indexOf("%s", templateStart)

                if (placeholderStart == -1) {
                    break
                }


                builder.append(template, templateStart, placeholderStart)
                builder.append(actualArgs[i])

                templateStart = placeholderStart + 2
                ++i
            }
            // The remaining template is copied verbatim, so surplus placeholders stay literal:
            // "x=%s y=%s" with the single argument 5 gives "x=5 y=%s".
            builder.append(template, templateStart, template.length)
            if (i < actualArgs.size) {

                builder.append(" [")
                builder.append(actualArgs[i])
                ++i

                while (i < actualArgs.size) {
                    builder.append(", ")
                    builder.append(actualArgs[i])
                    ++i
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun MediaFormat.getMime(): String? {
            // Returns null when the format has no "mime" entry.
            return this.getString("mime")
        }

        @JvmStatic
        fun File.resolveChild(name: String): File {
            return File(this, name)
        }

        // Plain-call forms of the two File extensions (callers write NetworkConverterUtils.resolveChild(dir, name)
        // and NetworkConverterUtils::ensureDirectory).
        @JvmName("resolveChildOf")
        fun resolveChild(dir: File, name: String): File = dir.resolveChild(name)

        @JvmName("ensureDirectoryOf")
        fun ensureDirectory(dir: File) = dir.ensureDirectory()

        @JvmStatic
        fun convertTime(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE and
            // Long.MAX_VALUE, so 1500 milliseconds converts to 1 second.
            val javaUnit: TimeUnit = sourceUnit.toTimeUnit()
            val desired: TimeUnit = targetUnit.toTimeUnit()
            return desired.convert(duration, javaUnit)
        }

        @JvmStatic
        fun deleteRecursively(fileSystem: FileSystem, path: Path) {
            val children: List<Path> = try {
                fileSystem.list(path)
            } catch (e: FileNotFoundException) {
                // A path that does not exist counts as already deleted.
                return
            }
            var firstException: IOException? = null
            // Deletion is depth-first, and only the contents are removed, never the path itself.
            // Every child is attempted, and only the first IOException is kept and rethrown at the
            // end.
            for (child in children) {
                try {
                    if (fileSystem.metadata(child).isDirectory) {
                        deleteRecursively(fileSystem, child)
                    }
                    fileSystem.delete(child)
                } catch (e: IOException) {
                    if (firstException == null) {
                        firstException = e
                    }
                }
            }
            val exception = firstException
            if (exception != null) {
                throw exception
            }
        }

        @JvmStatic
        fun sliceBuffer(buffer: ByteBuffer, offset: Int, length: Int): ByteBuffer {
            // Indexes the backing array directly and ignores position and arrayOffset, so offset 4
            // with length 2 copies array bytes 4 and 5. Out-of-range values throw from
            // copyOfRange.
            val bufferBytes = buffer.array()
            val slicedBytes = bufferBytes.copyOfRange(offset, (offset + length))
            // The copy keeps the source's byte order.
            return ByteBuffer.wrap(slicedBytes).order(buffer.order())
        }

        @JvmStatic
        fun File.ensureDirectory() {
            // A plain file sitting at the directory's path is deleted first so that mkdirs can
            // create the directory there. The result of mkdirs is not checked.
            if (this.exists() && !this.isDirectory) {
                FileUtils.delete(this)
            }
            if (!this.exists()) {
                this.mkdirs()
            }
        }

        @JvmStatic
        fun buildUrl(baseUrl: String?, params: HashMap<String?, String?>?): URL? {
            // A null or blank base URL is logged and yields null.
            if (baseUrl.isNullOrBlank()) {
                ApiLogger.info("mtopsdk.NetworkConverterUtils", null as String?, "[initUrl]baseUrl is blank,initUrl error")
                return null
            }
            var fullUrl: URL? = null
            try {
                val urlBuilder = StringBuilder(baseUrl)
                if (params != null) {
                    val queryStr = buildQueryString(params)
                    if (!queryStr.isNullOrBlank() && !baseUrl.contains("?")) {
                        urlBuilder.append("?")
                        urlBuilder.append(queryStr)
                    }
                }
                // A malformed result is caught and logged, and the method returns null.
                fullUrl = URL(urlBuilder.toString())
            } catch (e: Exception) {
                ApiLogger.log("mtopsdk.NetworkConverterUtils", null as String?, e, "[initUrl] build fullUrl error")
            }
            return fullUrl
        }

        @JvmStatic
        @Throws(IOException::class)
        fun FileChannel.readLittleEndian(position: Long, length: Int): ByteBuffer {
            val buffer = ByteBuffer.allocate(length)
            // Moves the channel's own position, which affects later relative reads on the same
            // channel.
            this.position(position)
            // A single read may fill fewer than length bytes near end of file, leaving the rest
            // zero. The buffer comes back unflipped, with its position after the bytes read, so
            // the caller must flip it or use absolute gets.
            this.read(buffer)
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            return buffer
        }

        @JvmStatic
        fun MediaFormat.getOptionalInteger(key: String): Int? {
            val v: Int?
            if (this.containsKey(key)) {
                v = this.getInteger(key)
            } else {
                v = null
            }
            return v
        }

        @JvmStatic
        fun Int.splitDigits(): Pair2<Int, Int> {
            // 7 gives (0, 7), 42 gives (4, 2), 123 gives (12, 3), and any negative value such as
            // -5 gives (0, -5).
            return if (this < 10) Pair2(0, this) else Pair2(this / 10, this % 10)
        }

        @JvmStatic
        fun MediaExtractor.findVideoTrack(): Int {
            // Returns the index of the first track whose MIME type starts with "video/", or -1
            // when there is none. A track without a MIME type reads as "" and never matches.
            val count: Int = this.trackCount
            var index = 0
            var videoTrack: Int?
            while (true) {
                if (index >= count) {
                    videoTrack = null
                    break
                }
                val mimeCheck: String? = this.getTrackFormat(index).getMime()
                val mime: String = mimeCheck ?: ""

                if (mime.startsWith("video/")) {
                    videoTrack = index
                    break
                }
                ++index
            }
            val v: Int = videoTrack ?: -1
            return v
        }

        @JvmStatic
        fun FloatOptional.toFloatArray(): FloatArray {
            // Each of the four values appears twice in the eight-element array, in the order one,
            // two, four, three.
            return floatArrayOf(this.valueOrDefault(this.valueOne), this.valueOrDefault(this.valueOne), this.valueOrDefault(this.valueTwo),
                this.valueOrDefault(this.valueTwo), this.valueOrDefault(this.valueFour), this.valueOrDefault(this.valueFour),
                this.valueOrDefault(this.valueThree), this.valueOrDefault(this.valueThree))
        }
    }
}
