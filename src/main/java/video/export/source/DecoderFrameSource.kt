package video.export.source

import com.bumptech.glide.gifdecoder.GifDecoder

/**
 * The frames of a GIF, read one after the other through [decoder]. [index] is the frame last
 * processed (-1 before the first) and [timestamp] its presentation time in us.
 */
class DecoderFrameSource(val decoder: GifDecoder) : FrameSource {
    override val frameCount: Int = decoder.frameCount
    var index: Int = -1
    var timestamp: Long = 0L
}
