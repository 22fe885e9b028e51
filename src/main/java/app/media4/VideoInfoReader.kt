package app.media4

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import app.blur.PushResultConsumer
import app.muxer.DecoderSurface

/**
 * Everything one transcode needs: the [source] file, the output file ([metadataSource]), the
 * render [config] (effects, output-info transform, crop box) and the [listener] the caller
 * passed. It also reads the source's [VideoInfo].
 */
class VideoInfoReader(
    val context: Context,
    val source: FileHolder,
    val metadataSource: FileRef,
    val config: VideoConfig,
    val listener: PushResultConsumer?
) {
    /** The decoder-side surface of the running transcode; set by VideoTranscoder. */
    lateinit var renderer: DecoderSurface

    /**
     * Size, rotation, bit rate, frame rate and duration of the video track [track]. Values the
     * track format does not carry are taken from MediaMetadataRetriever; what neither knows is 0.
     */
    fun readInfo(extractor: MediaExtractor, track: Int): VideoInfo {
        val format = extractor.getTrackFormat(track)
        var rotation = 0
        var bitRate = if (format.containsKey(MediaFormat.KEY_BIT_RATE)) format.getInteger(MediaFormat.KEY_BIT_RATE) else 0
        val frameRate = if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) format.getInteger(MediaFormat.KEY_FRAME_RATE).toFloat() else 0f
        var durationUs = if (format.containsKey(MediaFormat.KEY_DURATION)) format.getLong(MediaFormat.KEY_DURATION) else 0L
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(source.file.absolutePath)
            rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull() ?: 0
            if (bitRate <= 0) {
                bitRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toIntOrNull() ?: 0
            }
            if (durationUs <= 0L) {
                durationUs = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) * 1000L
            }
        } catch (e: RuntimeException) {
            // The track format alone is used when the retriever cannot open the file.
        } finally {
            retriever.release()
        }
        return VideoInfo(
            format.getInteger(MediaFormat.KEY_WIDTH),
            format.getInteger(MediaFormat.KEY_HEIGHT),
            rotation,
            bitRate,
            frameRate,
            durationUs
        )
    }
}
