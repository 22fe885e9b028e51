package app.bufferpool

import java.io.BufferedInputStream
import java.io.InputStream

/**
 * A buffered stream whose buffer is taken from the shared byte-array pool of
 * [UpdateManager.getInstance] and given back when the stream is closed. UpdateManager keeps the
 * opened streams marked, so a later open of the same source can reset() and read them again.
 */
class CacheEntry(input: InputStream?) : BufferedInputStream(input, 1) {
    init {
        buf = UpdateManager.getInstance().getByteArray(BUFFER_SIZE)
    }

    override fun close() {
        val buffer = buf
        super.close()
        if (buffer != null) {
            UpdateManager.getInstance().putByteArray(buffer)
        }
    }

    companion object {
        private const val BUFFER_SIZE = 64 * 1024
    }
}
