/*
 * Encodes a frame sequence to video: each drainOutput call first moves finished encoder output
 * into the muxer sink, then advances the decoder-backed source by one frame. A frame-rate tracker
 * decides for each frame whether it is drawn. A drawn bitmap goes through a Canvas onto the
 * renderer's surface, is latched into a texture, scaled and rotated, and drawn with GL onto the
 * EGL window surface with a presentation time before the swap. The muxer track is added and
 * started only once the encoder reports its output format, and samples held back until then are
 * written at that point. After the source's last index the encoder input is ended, and draining
 * stops once an end-of-stream buffer comes out.
 */
package video.export

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaFormat
import android.opengl.EGL14
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.opengl.Matrix
import app.media3.MediaTaskCallback
import app.video2.FrameRateTracker
import app.video2.SurfaceRenderer
import video.export.egl.EglCore
import video.export.encoder.GLDelegate
import video.export.error.ExportException
import video.export.gl.GlUtil
import video.export.program.TextureProgram
import video.export.sink.MuxerSinkImpl
import video.export.source.DecoderFrameSource
import video.export.source.FrameSource
import video.export.surface.EglWindowSurface
import video.export.time.TimestampConverter

/**
 * Draws the frames of a [FrameSource] onto the input surface of a [MediaCodec]
 * encoder through OpenGL and writes the encoded samples to the muxer of the
 * given [MuxerSinkImpl].
 *
 * A [FrameRateTracker] decides which frames are rendered or dropped, and the
 * [TimestampConverter] gives the presentation time of each rendered frame.
 */
class FrameRenderer(
    val frameSource: FrameSource,
    val muxerSink: MuxerSinkImpl,
    val timestampConverter: TimestampConverter
) {
    /**
     * Reused for every dequeueOutputBuffer call, so its contents are only valid until the next
     * dequeue.
     */
    val bufferInfo = MediaCodec.BufferInfo()
    /**
     * Holds the current bitmap in source and its timestamp in metadata; the bitmap is kept across
     * calls so the final frame can reuse the previous one.
     */
    val frameHolder = FrameHolder(0L, null)
    /**
     * Set on the end-of-stream output buffer; after that drainEncoder returns false immediately.
     */
    var outputEnded = false
    var glSurface: SurfaceRenderer? = null
    var eglContext: GLDelegate? = null
    /**
     * Output buffers are dequeued and released on this codec, while end of input is signalled on
     * surfaceEncoder.
     */
    var encoder: MediaCodec? = null
    var surfaceEncoder: MediaCodec? = null
    var sourceHolder: MediaTaskCallback? = null
    /**
     * Once set, feedInput returns 0 on every call without touching the source.
     */
    var inputEos = false
    /**
     * Set on the first format change; a second change throws, and output buffers before the first
     * change also throw.
     */
    var outputFormat: MediaFormat? = null
    var pendingFlag = false
    var frameRateTracker: FrameRateTracker? = null

    /**
     * Drains the encoder for any encoded frames and feeds the encoder surface
     * with the next frame of the source.
     *
     * @return true if any output was handled or a frame was fed
     */
    fun drainOutput(): Boolean {
        // Draining runs before feeding, so output from frames fed on earlier calls reaches the
        // muxer before another frame is added.
        var outputAvailable = drainEncoder()
        // 0: nothing was fed, 2: a frame was fed; only 1 would repeat the loop.
        var status: Int
        do {
            status = feedInput()
            if (status != 0) {
                outputAvailable = true
            }
        } while (status == 1)
        // False only when the encoder had nothing ready and the source was already finished.
        return outputAvailable
    }

    private fun drainEncoder(): Boolean {
        var outputAvailable = false
        while (!outputEnded) {
            // A timeout of 0 makes this a non-blocking poll; the loop keeps going until the codec
            // has nothing ready or end of stream was seen.
            val index = encoder!!.dequeueOutputBuffer(bufferInfo, 0)
            when (index) {
                MediaCodec.INFO_TRY_AGAIN_LATER -> break // No output available yet.
                MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    val outputFormat = encoder!!.outputFormat
                    this.outputFormat?.let {
                        throw RuntimeException("Audio output format changed twice.")
                    }
                    this.outputFormat = outputFormat
                    val muxer = muxerSink.muxer
                    // Only asserts that a target exists; a null target throws here before the
                    // track is added.
                    muxerSink.target!!
                    val mime = outputFormat.getString(MediaFormat.KEY_MIME)
                    if (MediaFormat.MIMETYPE_VIDEO_AVC != mime) {
                        throw ExportException("Video codecs other than AVC is not supported, actual mime type: $mime")
                    }
                    // If the muxer was already started, the new format adds no track and nothing
                    // else happens in this branch.
                    if (!muxerSink.started) {
                        val logger = MuxerSinkImpl.logger
                        muxerSink.trackIndex = muxer.addTrack(outputFormat)
                        logger.logVerbose("Added track #${muxerSink.trackIndex} with ${outputFormat.getString(MediaFormat.KEY_MIME)} to muxer")
                        muxer.start()
                        muxerSink.started = true

                        // Write the pending samples to the muxer, if any.
                        val pendingSamples = muxerSink.pendingSamples
                        if (pendingSamples.isNotEmpty()) {
                            // Pending samples are stored back to back in this one buffer, so each
                            // sample's offset is the sum of the earlier sizes: sizes 100 and 50
                            // give offsets 0 and 100.
                            val pendingBuffer = muxerSink.pendingBuffer!!
                            // Prepare the collected data for reading.
                            pendingBuffer.flip()
                            logger.log(
                                1,
                                "Output format determined, writing pending data into the muxer. samples:${pendingSamples.size} bytes:${pendingBuffer.limit()}",
                                null
                            )
                            val bufferInfo = MediaCodec.BufferInfo()
                            var offset = 0
                            for (sample in pendingSamples) {
                                bufferInfo.set(
                                    offset,
                                    sample.size,
                                    sample.presentationTimeUs,
                                    sample.flags
                                )
                                muxerSink.onSample(
                                    pendingBuffer,
                                    bufferInfo
                                )
                                offset += sample.size
                            }
                            // Clearing both the list and the buffer keeps these samples from being
                            // written a second time.
                            pendingSamples.clear()
                            muxerSink.pendingBuffer = null
                        }
                    }
                }
                MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                    // Output buffers are fetched by index, only the holder has to be present.
                    sourceHolder!!
                }
                else -> {
                    // Perform some basic validations.
                    outputFormat ?: throw RuntimeException("Could not determine actual output format.")
                    bufferInfo.let {
                        // The end-of-stream buffer is zeroed to offset 0, size 0 and time 0 but
                        // keeps its flags, so the muxer gets an empty sample carrying the flag.
                        if ((it.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            outputEnded = true
                            it.set(0, 0, 0, it.flags)
                        }
                        // Config output is released without rendering and never reaches the muxer;
                        // an end-of-stream buffer that also carries this flag is not passed on
                        // either.
                        if ((it.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            // Codec config data is not passed to the muxer.
                            encoder!!.releaseOutputBuffer(index, false)
                        } else {
                            // Pass the encoder's output to the muxer.
                            val buffer = (sourceHolder!!.target as MediaCodec).getOutputBuffer(index)
                            muxerSink.onSample(
                                buffer,
                                it
                            )
                            encoder!!.releaseOutputBuffer(index, false)
                        }
                    }
                }
            }
            // Every handled index counts as output, including format and buffer-change notices, so
            // drainOutput reports progress for them too.
            outputAvailable = true
        }
        return outputAvailable
    }

    private fun feedInput(): Int {
        // Returns 0 without feeding once the source has finished; 2 means exactly one frame went
        // through processNextFrame.
        if (inputEos) {
            return 0
        }
        // Only a DecoderFrameSource can be fed; any other FrameSource makes this cast throw.
        val source = frameSource as DecoderFrameSource
        // The index has already reached the last frame, which processNextFrame ended with
        // signalEndOfInputStream, so input is marked finished.
        if (source.index == source.frameCount - 1) {
            inputEos = true
            return 0
        }
        processNextFrame(source)
        return 2
    }

    private fun processNextFrame(source: DecoderFrameSource) {
        source.decoder.advance()
        val frameIndex = ++source.index
        // Timestamps accumulate from the delay of the previous frame; with delays 40 and 60,
        // frames 0, 1 and 2 get 10, 40010 and 100010.
        if (frameIndex == 0) {
            source.timestamp = 10L
            frameHolder.source = source.decoder.nextFrame
        } else if (frameIndex < source.decoder.frameCount - 1) {
            source.timestamp = source.decoder.getDelay(source.index - 1) * 1000L + source.timestamp
            frameHolder.source = source.decoder.nextFrame
        } else {
            // The last frame keeps the previous bitmap and only extends the timestamp.
            source.timestamp = source.decoder.getDelay(source.index - 1) * 1000L + source.timestamp
        }
        frameHolder.metadata = source.timestamp

        val bitmap = frameHolder.source as Bitmap?
        val timestamp = frameHolder.metadata
        // Checked after the index was incremented, so it is true for the frame just advanced to;
        // the encoder input is ended after it whether it is rendered or dropped.
        val isLastFrame = source.index == source.frameCount - 1
        val presentationTimeUs = timestampConverter.convert(timestamp)
        var rendered = false
        frameRateTracker!!.run {
            val logger = FrameRateTracker.logger
            // Credit grows by frameRateReciprocal each frame and a frame is drawn when it strictly
            // exceeds lastRenderedFrameRateReciprocal: with 0.02 and 0.03, frames 0, 1 and 3 are
            // drawn (sums 0.02, 0.04→0.01, 0.03 dropped, 0.05→0.02).
            frameRateReciprocalSum += frameRateReciprocal
            when {
                // The first frame is always drawn and subtracts nothing from the credit.
                count++ == 0 -> {
                    logger.logVerbose("RENDERING (first frame) - frameRateReciprocalSum:$frameRateReciprocalSum")
                    rendered = true
                }
                else -> {
                    rendered = frameRateReciprocalSum > lastRenderedFrameRateReciprocal
                    if (rendered) {
                        frameRateReciprocalSum -= lastRenderedFrameRateReciprocal
                        logger.logVerbose("RENDERING - frameRateReciprocalSum:$frameRateReciprocalSum")
                    }
                    else logger.logVerbose("DROPPING - frameRateReciprocalSum:$frameRateReciprocalSum")
                }
            }
        }
        if (rendered) {
            val renderer = glSurface!!

            // Draw the bitmap into the surface that feeds the texture.
            val canvas = renderer.surface.lockCanvas(null)
            // A null bitmap throws here, and the bitmap must match the surface exactly because it
            // is drawn unscaled at the origin.
            if (bitmap!!.width != canvas.width || bitmap.height != canvas.height) {
                throw RuntimeException(
                    "Unexpected width / height. bw:${bitmap.width} bh:${bitmap.height} cw:${canvas.width} ch:${canvas.height}"
                )
            }
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null)
            renderer.surface.unlockCanvasAndPost(canvas)

            // Wait until the drawn frame arrives at the texture.
            synchronized(renderer.frameSyncObject) {
                // The loop ends only once frameAvailable is true; a wait that returns with it
                // still false, by timeout or early wakeup, throws instead of waiting again.
                while (!renderer.frameAvailable) {
                    try {
                        (renderer.frameSyncObject as java.lang.Object).wait(10000L)
                        if (!renderer.frameAvailable) {
                            throw RuntimeException("Surface frame wait timed out")
                        }
                    } catch (e: InterruptedException) {
                        throw RuntimeException(e)
                    }
                }
                // Reset inside the lock so the next frame must wait for its own arrival.
                renderer.frameAvailable = false
            }
            // getTransformMatrix overwrites textureMatrix, so the transforms below start fresh for
            // each frame instead of piling up.
            renderer.surfaceTexture.updateTexImage()
            renderer.surfaceTexture.getTransformMatrix(renderer.textureProgram.textureMatrix)

            // Scale and rotate the texture around its center.
            val inverseScaleX = 1.0f / renderer.scaleX
            val inverseScaleY = 1.0f / renderer.scaleY
            // Each Matrix call multiplies on the right, so texture coordinates are centered,
            // rotated, moved back, scaled and then offset; for scaleX 2 the inverse is 0.5 and the
            // offset 0.25, mapping 0..1 onto 0.25..0.75, the middle half.
            Matrix.translateM(renderer.textureProgram.textureMatrix, 0, (1.0f - inverseScaleX) / 2.0f, (1.0f - inverseScaleY) / 2.0f, 0.0f)
            Matrix.scaleM(renderer.textureProgram.textureMatrix, 0, inverseScaleX, inverseScaleY, 1.0f)
            Matrix.translateM(renderer.textureProgram.textureMatrix, 0, 0.5f, 0.5f, 0.0f)
            Matrix.rotateM(renderer.textureProgram.textureMatrix, 0, renderer.rotation.toFloat(), 0.0f, 0.0f, 1.0f)
            Matrix.translateM(renderer.textureProgram.textureMatrix, 0, -0.5f, -0.5f, 0.0f)

            // Draw the texture into the encoder surface.
            val program = renderer.textureProgram
            val shape = renderer.shape
            val modelViewProjectionMatrix = shape.mvpMatrix
            GlUtil.checkGlError("draw start")
            GLES20.glUseProgram(program.programHandle)
            GlUtil.checkGlError("glUseProgram")
            GLES20.glActiveTexture(program.textureUnit)
            val textureTarget = program.textureTarget
            GLES20.glBindTexture(textureTarget, program.textureId)
            // The model-view-projection matrix comes from the shape, and the texture matrix is the
            // one just built above.
            GLES20.glUniformMatrix4fv(program.mvpMatrixUniform.location, 1, false, modelViewProjectionMatrix, 0)
            GlUtil.checkGlError("glUniformMatrix4fv")
            GLES20.glUniformMatrix4fv(program.textureMatrixUniform.location, 1, false, program.textureMatrix, 0)
            GlUtil.checkGlError("glUniformMatrix4fv")
            val positionAttribute = program.positionAttribute
            GLES20.glEnableVertexAttribArray(positionAttribute.location)
            GlUtil.checkGlError("glEnableVertexAttribArray")
            val coordsPerVertex = shape.coordsPerVertex
            // The stride is coordsPerVertex times 4 bytes per float, so positions must be tightly
            // packed floats.
            GLES20.glVertexAttribPointer(
                positionAttribute.location,
                coordsPerVertex,
                GLES20.GL_FLOAT,
                false,
                coordsPerVertex * 4,
                shape.vertexBuffer
            )
            GlUtil.checkGlError("glVertexAttribPointer")
            val textureCoordAttribute = program.textureCoordAttribute
            GLES20.glEnableVertexAttribArray(textureCoordAttribute.location)
            GlUtil.checkGlError("glEnableVertexAttribArray")
            // The stride of 8 bytes is two floats, one u and one v per vertex.
            GLES20.glVertexAttribPointer(
                textureCoordAttribute.location,
                2,
                GLES20.GL_FLOAT,
                false,
                8,
                TextureProgram.textureCoordinates
            )
            GlUtil.checkGlError("glVertexAttribPointer")
            // The vertex count is the buffer capacity divided by coordsPerVertex; for example, 8
            // values with 2 per vertex draw a 4-vertex strip.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, shape.vertexBuffer.capacity() / coordsPerVertex)
            GlUtil.checkGlError("glDrawArrays")
            // Attributes, texture binding, active unit and program are restored to defaults so
            // later GL work on this context starts from a known state.
            GLES20.glDisableVertexAttribArray(positionAttribute.location)
            GLES20.glDisableVertexAttribArray(textureCoordAttribute.location)
            GLES20.glBindTexture(textureTarget, 0)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GlUtil.checkGlError("onPostDraw end")
            GLES20.glUseProgram(0)
            GlUtil.checkGlError("draw end")

            // The EGL presentation time is given in nanoseconds.
            val windowSurface = eglContext!!.windowSurface as EglWindowSurface
            // Must precede the swap, since the swap submits the frame and the encoder takes this
            // time with it; 40010 µs becomes 40,010,000 ns.
            EGLExt.eglPresentationTimeANDROID(
                (windowSurface.eglCore as EglCore).display as EGLDisplay,
                windowSurface.eglSurface as EGLSurface,
                presentationTimeUs * 1000L
            )
            EGL14.eglSwapBuffers(
                (windowSurface.eglCore as EglCore).display as EGLDisplay,
                windowSurface.eglSurface as EGLSurface
            )
        }
        if (isLastFrame) {
            // Sent on surfaceEncoder after the last frame is drawn or dropped; the end-of-stream
            // buffer it causes is what stops drainEncoder.
            surfaceEncoder!!.signalEndOfInputStream()
        }
    }
}
