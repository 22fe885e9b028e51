package app.muxer

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Size
import app.extractor.findVideoTrack
import app.media4.VideoInfoReader
import app.mesh.TextureRenderer

/**
 * The video half of a transcode: decoder -> [renderer] (SurfaceTexture, GL renderers) ->
 * encoder input surface ([eglState]) -> encoder -> muxer ([buffers]). Built on the thread that
 * later runs MediaTranscoder.execute, since the EGL context is made current here.
 *
 * Output size, bit rate and frame rate come from the config's transform applied to the source's
 * VideoInfo. Frames are drawn upright (the renderers undo the source's rotation), so the output
 * size is in the displayed orientation and needs no orientation hint.
 */
class VideoTranscoder(
    val extractor: MediaExtractor,
    val buffers: MuxerHolder,
    val options: VideoInfoReader
) {
    val videoTrack: Int = extractor.findVideoTrack()
    val decoder: MediaCodec
    val encoder: MediaCodec
    val eglState: EglState
    val renderer: DecoderSurface

    /** Decoder output info (read while feeding the encoder surface). */
    val encodeInfo = MediaCodec.BufferInfo()

    /** Encoder output info (read while writing to the muxer). */
    val decodeInfo = MediaCodec.BufferInfo()

    /** The muxer track of the encoded video; -1 until the encoder's format is known. */
    var pendingIndex = -1

    /** All input has been queued into the decoder. */
    var outputFinished = false

    /** The decoder reached end of stream and the encoder was told so. */
    var inputFinished = false

    /** The encoder's end-of-stream buffer has been written. */
    var encodeFinished = false

    init {
        val inputFormat = extractor.getTrackFormat(videoTrack)
        val inputInfo = options.readInfo(extractor, videoTrack)
        val config = options.config
        val outputInfo = config.transform?.apply2(inputInfo) ?: inputInfo

        val outputFormat = MediaFormat.createVideoFormat(MIME_AVC, outputInfo.width, outputInfo.height)
        outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, if (outputInfo.bitRate > 0) outputInfo.bitRate else DEFAULT_BIT_RATE)
        outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, if (outputInfo.frameRate > 0f) outputInfo.frameRate.toInt() else DEFAULT_FRAME_RATE)
        outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        encoder = MediaCodec.createEncoderByType(MIME_AVC)
        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        eglState = EglState(encoder.createInputSurface())

        val textureId = TextureRenderer.createExternalTexture()
        @Suppress("UNCHECKED_CAST")
        val items = (config.effects as List<TextureRenderer>?) ?: emptyList()
        val outputSize = Size(outputInfo.width, outputInfo.height)
        for (item in items) {
            item.setup(textureId, outputSize, config.options, inputInfo.rotation)
        }
        renderer = DecoderSurface(textureId, items)
        options.renderer = renderer

        val mime = inputFormat.getString(MediaFormat.KEY_MIME)!!
        decoder = MediaCodec.createDecoderByType(mime)
        decoder.configure(inputFormat, renderer.surface, null, 0)
    }

    companion object {
        const val MIME_AVC = "video/avc"
        const val DEFAULT_BIT_RATE = 2457600
        const val DEFAULT_FRAME_RATE = 30
    }
}
