package video.export.sink

import android.media.MediaCodec
import android.media.MediaMuxer
import app.cache.DiskCache
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Writes the encoded video samples of an export into an MP4 [muxer] at [target] (the output
 * path). Until the track is added and the muxer [started], samples are copied into
 * [pendingBuffer] back to back and described in [pendingSamples]; FrameRenderer writes them
 * once the encoder's format is known.
 */
class MuxerSinkImpl(outputPath: String) {
    /** One queued sample: its size, presentation time (us) and buffer flags. */
    class PendingSample(val size: Int, val presentationTimeUs: Long, val flags: Int)

    val muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    var target: String? = outputPath
    var started = false
    var trackIndex = -1
    val pendingSamples = ArrayList<PendingSample>()
    var pendingBuffer: ByteBuffer? = null

    /** Writes [buffer] as described by [info], or queues it while the muxer has not started. */
    fun onSample(buffer: ByteBuffer?, info: MediaCodec.BufferInfo) {
        if (buffer == null) {
            return
        }
        if (started) {
            muxer.writeSampleData(trackIndex, buffer, info)
            return
        }
        buffer.limit(info.offset + info.size)
        buffer.position(info.offset)
        var pending = pendingBuffer
        if (pending == null) {
            pending = ByteBuffer.allocateDirect(BUFFER_SIZE).order(ByteOrder.nativeOrder())
            pendingBuffer = pending
        }
        if (pending!!.remaining() < info.size) {
            // Grows the queue to fit the sample, keeping what it already holds.
            val grown = ByteBuffer.allocateDirect(pending.position() + info.size + BUFFER_SIZE).order(ByteOrder.nativeOrder())
            pending.flip()
            grown.put(pending)
            pending = grown
            pendingBuffer = grown
        }
        pending.put(buffer)
        pendingSamples.add(PendingSample(info.size, info.presentationTimeUs, info.flags))
        logger.logVerbose("Queued sample of " + info.size + " bytes at " + info.presentationTimeUs)
    }

    /** Stops (when started) and releases the muxer. */
    fun release() {
        if (started) {
            muxer.stop()
            started = false
        }
        muxer.release()
    }

    companion object {
        private const val BUFFER_SIZE = 64 * 1024

        @JvmField
        val logger = DiskCache(MuxerSinkImpl::class.java.simpleName, 5, false)
    }
}
