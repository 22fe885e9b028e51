package app.mediacodec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.Surface
import com.google.android.exoplayer2.decoder.CryptoInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import java.nio.ByteBuffer

/**
 * A [MediaCodecAdapter] that drives an already configured and started [codec] in synchronous
 * mode: every call goes straight to the codec, and dequeues never wait (timeout 0).
 */
class SyncCodecAdapter(private val codec: MediaCodec) : MediaCodecAdapter {

    override fun dequeueInputBufferIndex(): Int = codec.dequeueInputBuffer(0)

    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        var index: Int
        // A buffers-changed signal carries no buffer, so the dequeue is repeated until it gives
        // a buffer index or another status.
        do {
            index = codec.dequeueOutputBuffer(bufferInfo, 0)
        } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        return index
    }

    override fun getOutputFormat(): MediaFormat = codec.outputFormat

    override fun getInputBuffer(index: Int): ByteBuffer? = codec.getInputBuffer(index)

    override fun getOutputBuffer(index: Int): ByteBuffer? = codec.getOutputBuffer(index)

    override fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
    }

    override fun queueSecureInputBuffer(index: Int, offset: Int, info: CryptoInfo, presentationTimeUs: Long, flags: Int) {
        codec.queueSecureInputBuffer(index, offset, info.frameworkCryptoInfo, presentationTimeUs, flags)
    }

    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        codec.releaseOutputBuffer(index, render)
    }

    override fun releaseOutputBuffer(index: Int, renderTimeStampNs: Long) {
        codec.releaseOutputBuffer(index, renderTimeStampNs)
    }

    override fun flush() {
        codec.flush()
    }

    override fun release() {
        codec.release()
    }

    override fun setOnFrameRenderedListener(listener: MediaCodecAdapter.OnFrameRenderedListener, handler: Handler) {
        codec.setOnFrameRenderedListener(
            { _, presentationTimeUs, nanoTime -> listener.onFrameRendered(this, presentationTimeUs, nanoTime) },
            handler
        )
    }

    override fun setOutputSurface(surface: Surface) {
        codec.setOutputSurface(surface)
    }

    override fun setParameters(params: Bundle) {
        codec.setParameters(params)
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        codec.setVideoScalingMode(scalingMode)
    }

    override fun needsReconfiguration(): Boolean = false

    override fun getMetrics(): PersistableBundle = codec.metrics
}
