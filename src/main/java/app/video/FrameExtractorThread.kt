/*
 * Decodes a video clip on a background thread and saves sampled, cropped frames as PNG files.
 * run() takes the MediaExtractor and MediaFormat from the PushConfigInfo, seeks to startTime, and
 * feeds samples into a MediaCodec decoder while draining its output. Each output frame inside the
 * clip window, and at least one sampling step past the last kept frame, is converted to bytes,
 * cropped and scaled by SessionStore, and written to the Gif folder. All times are milliseconds;
 * the saved results go to callback, and any throwable goes to failure instead.
 */
package app.video

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log
import app.errors.failure
import app.push.config.PushConfigInfo
import app.push.config.seekMode
import app.widget4.prepareDirectory
import app.widget4.GlideImageEngine
import app.widget4.MediaStorage
import imaging.SessionStore
import storage.FileUtils
import java.io.IOException

/**
 * endTime comes before startTime in the parameter list, so callers passing positional arguments
 * must pass the end first.
 */
class FrameExtractorThread constructor(
    private val dataSource: PushConfigInfo,
    private val endTime: Long,
    private val startTime: Long,
    private val scale: Int,
    private val cropX: Int,
    private val cropY: Int,
    private val cropSize: Int,
    private val callback: (Any?) -> Unit,
) : Thread() {
    override fun run() {
        super.run()
        val startTime = startTime

        val scale = scale
        val dx = cropX
        val dy = cropY
        val size = cropSize
        try {
            // Without an extractor the thread ends here, and neither callback nor failure is
            // called.
            val extractor = (dataSource.mExtractor) ?: return
            val format = dataSource.mMediaFormat
            val input = dataSource.mRequestTime
            // The clip end is clamped to mRequestTime: with endTime 5000 and mRequestTime 3000,
            // decoding stops at 3000.
            val endTime = if (endTime < input) endTime else input
            val result = ArrayList<Any?>()
            val currentTimeMillis = System.currentTimeMillis()
            // Integer division gives an 83 ms step between kept frames, about 12 per second.
            val millis = 1000 / 12
            val millio = 1000L
            // seekTo takes microseconds, hence the factor 1000. seekMode decides which sync frame
            // decoding restarts from, and the window check below drops frames decoded before
            // startTime.
            extractor.seekTo(startTime * millio, dataSource.seekMode)

            val mark = 1
            // pass is the earliest timestamp the next kept frame may have. It advances by the step
            // from its own value, not from the kept frame's time.
            var pass = startTime
            val frameStore = SessionStore(dataSource.mContext!!)
            val mime = format!!.getString(MediaFormat.KEY_MIME)
            // If no decoder exists for the MIME type, codec is null, the block below is skipped,
            // and the thread ends without calling callback.
            val codec = try {
                MediaCodec.createDecoderByType(mime!!)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            codec?.apply {
                format.setInteger(
                    MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible,
                )
                val width = format.getInteger(MediaFormat.KEY_WIDTH)
                val height = format.getInteger(MediaFormat.KEY_HEIGHT)
                // No output surface is given, so decoded frames stay in codec buffers, where
                // getOutputImage can read them.
                configure(format, null, null, 0)
                start()
                try {
                val info = MediaCodec.BufferInfo()
                var inputEnded = false
                loop@ while (true) {
                    // input
                    var inputStatus = 0
                    // Waits up to 500000 µs (0.5 s) for a free input buffer. On timeout
                    // inputStatus stays 0 and only output is drained.
                    val inputIndex = if (inputEnded) -1 else dequeueInputBuffer(500000)
                    // inputIndex is -1 once end-of-stream has been queued, or when the wait times
                    // out.
                    if (inputIndex >= 0) {
                        getInputBuffer(inputIndex)!!.let { buffer ->
                            val timeUs = extractor.sampleTime
                            // The sample is read before advance(). When advance() fails, the last
                            // sample is still queued if it has data; an empty read queues the
                            // end-of-stream flag instead.
                            val size = extractor.readSampleData(buffer, 0)
                            if (extractor.advance()) {
                                queueInputBuffer(inputIndex, 0, size, timeUs, 0)
                                inputStatus = mark
                            } else {
                                inputStatus = if (size > 0) {
                                    queueInputBuffer(inputIndex, 0, size, timeUs, 0)
                                    mark
                                } else {
                                    queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                    inputEnded = true
                                    mark
                                }
                            }
                        }
                    }
                    if (inputStatus == -1) {
                        break@loop
                    }
                    when (inputStatus) {
                        else -> {
                            val outputIndex = dequeueOutputBuffer(info, 500000)
                            if (outputIndex >= 0) {
                                val curTime = info.presentationTimeUs / millio
                                // With startTime 1000 and frames at 1000, 1033, 1066 and 1100:
                                // 1000 is kept and pass becomes 1083; 1033 and 1066 are skipped;
                                // 1100 is kept and pass becomes 1166.
                                if (info.size > 0 && startTime <= curTime && curTime <= endTime && curTime >= pass) {
                                    val bytes = PushConfigInfo.imageToByteArray(
                                        getOutputImage(outputIndex)!!
                                    )
                                    val frame = frameStore.decodeFrame(
                                        bytes,
                                        width,
                                        height,
                                        scale * 0.0989677F,
                                        dx,
                                        scale,
                                        dy,
                                        size
                                    )
                                    val gifDir = FileUtils.child(MediaStorage.externalFilesDirectory, "Gif")
                                    FileUtils.ensureDirectory(gifDir)
                                    MediaStorage.prepareDirectory(gifDir)
                                    result += GlideImageEngine.saveBitmapToFile(
                                        frame,
                                        FileUtils.child(
                                            gifDir,
                                            "GIF_TEMP_${System.currentTimeMillis()}.png",
                                        ),
                                        40
                                    )
                                    // Logs progress in percent; coerceAtLeast(1) avoids division
                                    // by zero when the end equals the start. For example, start
                                    // 1000, end 3000 and pass 2000 log 50.
                                    Log.d(
                                        "====================",
                                        "p = ${((pass - startTime) * 100 / (endTime - startTime).coerceAtLeast(1L)).toInt()}"
                                    )
                                    pass += millis
                                }
                                // Every dequeued output buffer is handed back, kept or not, so the
                                // decoder can keep producing frames.
                                releaseOutputBuffer(outputIndex, true)
                                // Stops at the first output frame at or beyond the clip end,
                                // whether or not that frame was kept, or at the end of the stream.
                                if (curTime >= endTime || (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    break@loop
                                }
                            }
                        }
                    }
                }
                Log.d("================", "encoder->time = ${System.currentTimeMillis() - currentTimeMillis}")
                Log.d("================", "over")
                // Receives the files saved in presentation order. Any throwable in this thread is
                // reported through failure instead.
                callback(result)
                } finally {
                    // The decoder is stopped and released on normal exit and on exceptions alike;
                    // an exception then reaches the outer catch.
                    stop()
                    release()
                }
            }
        } catch (e: Throwable) {
            failure(e)
        }
    }
}
