/*
 * Extracts channel data from an APK's signing block. The block is parsed, a payload is looked up
 * by its numeric ID, and its UTF-8 text is decoded as a flat JSON object.
 */
package io.belvinor.android.packaging

import io.belvinor.android.packaging.v2.APKSignatureScheme

import java.io.File
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.HashMap

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

@Suppress("MemberVisibilityCanBePrivate")
object ChannelReader {
    const val CHANNEL_KEY = "channel"

    /** size bytes of the file at position, little-endian (readData's form; WidgetUtils.findEocd). */
    @JvmStatic
    fun read(fileChannel: FileChannel, position: Long, size: Int): ByteBuffer = fileChannel.readData(position, size)

    @JvmStatic
    fun getInfo(apkFile: File): ChannelInfo? {
        val info = HashMap<String, String>()
        val sig = runCatching { APKSignatureScheme.parse(apkFile, true) }.getOrNull()
        // ID of the channel payload in the APK signing block
        val payload = sig?.asb?.findPayload(1903654775)
        payload?.data?.toString(Charsets.UTF_8)?.let {
            try {
                val json = JSONObject(it)
                val keys = json.keys()
                // Values are stored as strings. A JSONException stops the loop, and entries copied
                // so far are kept.
                while (keys.hasNext()) {
                    val k = keys.next().toString()
                    info[k] = json.getString(k)
                }
            } catch (e: JSONException) {
            }
        }
        // The "channel" key is removed and the rest becomes extras, so {"channel":"store","k":"v"}
        // gives ChannelInfo("store", {k=v}). A missing key returns null.
        return info.remove(CHANNEL_KEY)?.let { ChannelInfo(it, info) }
    }
}
