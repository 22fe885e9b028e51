package io.belvinor.android.packaging

import io.belvinor.android.packaging.v2.APKSignatureScheme

import java.io.File
import java.io.IOException
import java.util.HashMap

import org.json.JSONObject

/**
 * Writes channel data into a copy of an APK, as the counterpart of ChannelReader.
 */
object ChannelWriter {
    @JvmOverloads
    @JvmStatic
    @Throws(IOException::class, SignatureNotFoundException::class)
    fun put(input: File, output: File, channel: String, extraInfo: Map<String, String>? = null) {
        val info = HashMap<String, String>()
        extraInfo?.let { info.putAll(it) }
        // Set after the extras are copied, so this argument overrides any "channel" entry in
        // extraInfo.
        info[ChannelReader.CHANNEL_KEY] = channel
        val sig = APKSignatureScheme.parse(input, false)
        // The map is serialized to JSON and handed to sig.modify, and the result is written to
        // output, leaving input untouched.
        JSONObject(info as Map<*, *>).toString()
            .let { sig.modify(it) }
            .write(output)
    }
}
