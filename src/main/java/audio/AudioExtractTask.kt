package audio

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.Callable

/**
 * Copies the first audio track of [sourcePath] into [destPath] (an MPEG-4 audio file, samples
 * copied without re-encoding) and returns [destPath]. Throws IOException when the source has no
 * audio track. [kind] is the construction tag of the merged original.
 */
class AudioExtractTask(
    @JvmField val sourcePath: String,
    @JvmField val destPath: String,
    @JvmField val kind: Int
) : Callable<String> {
    override fun call(): String {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(sourcePath)
            var track = -1
            for (i in 0 until extractor.trackCount) {
                if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) {
                    track = i
                    break
                }
            }
            if (track < 0) {
                throw IOException("no audio track in $sourcePath")
            }
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            val output = MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            muxer = output
            val outputTrack = output.addTrack(format)
            output.start()
            val capacity = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 1024 * 256
            val buffer = ByteBuffer.allocateDirect(capacity)
            val info = MediaCodec.BufferInfo()
            while (true) {
                info.offset = 0
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0) {
                    break
                }
                info.presentationTimeUs = extractor.sampleTime
                info.flags = extractor.sampleFlags
                output.writeSampleData(outputTrack, buffer, info)
                extractor.advance()
            }
            output.stop()
            return destPath
        } finally {
            muxer?.release()
            extractor.release()
        }
    }
}
