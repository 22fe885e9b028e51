/*
 * Transcodes the video track of one source file and copies its first audio track unchanged into a
 * muxer. The constructor opens the file with a MediaExtractor, builds a VideoTranscoder when a
 * video track exists, and registers the audio track format with the muxer right away. execute()
 * runs on the calling thread and blocks. It pushes video samples through the decoder, then draws
 * each decoded frame with GLES into the encoder's input surface, then writes the encoded output.
 * After that it writes the audio samples straight through. The muxer starts only once both
 * videoAdded and audioAdded are set, and close() must run after execute() to release the codecs,
 * EGL objects, muxer and extractor.
 */
package app.media4

import android.media.MediaCodec
import android.media.MediaCodec.BUFFER_FLAG_END_OF_STREAM
import android.media.MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
import android.media.MediaCodec.INFO_TRY_AGAIN_LATER
import android.media.MediaExtractor
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.view.Surface
import app.audio.AudioTrackState
import app.extractor.findVideoTrack
import app.extractor.mimeType
import app.muxer.MuxerHolder
import app.muxer.VideoTranscoder
import java.io.Closeable
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

public class MediaTranscoder(
    reader: VideoInfoReader
) : Closeable {
    /**
     * One extractor serves both video and audio; execute selects and unselects each track in turn,
     * so the two passes never read interleaved samples.
     */
    val extractor = MediaExtractor()
    /**
     * Shared by the video and audio paths; its videoAdded and audioAdded flags decide when
     * startIfReady can start the muxer.
     */
    val muxerState: MuxerHolder
    /**
     * Null when the source has no video track; execute and close then skip all codec and EGL work.
     */
    val codecSession: VideoTranscoder?
    val audioTrack: AudioTrackState?

    init {
        // setDataSource throws if the file cannot be opened, so construction fails before any
        // muxer holder exists.
        extractor.setDataSource(reader.source.file.absolutePath)
        muxerState = MuxerHolder(reader.metadataSource)

        // video
        if (extractor.findVideoTrack() > -1) {
            // The video track is not added to the muxer here; that waits for the encoder's output
            // format change in execute, so videoAdded stays unset for now.
            codecSession = VideoTranscoder(extractor, muxerState, reader)
        } else {
            // no video to transcode
            codecSession = null
            // With no video to wait for, video is marked as added so the muxer can start on audio
            // alone.
            muxerState.videoAdded = true
            if (muxerState.pending) {
                muxerState.startIfReady()
            }
        }

        // audio: first track whose mime type starts with "audio/"
        var audioIndex = -1
        // A track whose format has no mime type maps to the empty string, which never matches the
        // audio prefix.
        for (i in 0 until extractor.trackCount) {
            val mime = extractor.getTrackFormat(i).mimeType() ?: ""
            if (mime.startsWith("audio/")) {
                audioIndex = i
                break
            }
        }
        // audioIndex stays -1 when no track matched, so the audio side is marked done without
        // adding a muxer track.
        if (audioIndex <= -1) {
            audioTrack = null
            muxerState.audioAdded = true
            if (muxerState.pending) {
                muxerState.startIfReady()
            }
        } else {
            val state = AudioTrackState(0)
            state.extractor = extractor
            state.muxerState = muxerState
            state.trackIndex = audioIndex
            val trackFormat = extractor.getTrackFormat(audioIndex)
            state.outputTrack = -1
            // The source track format is registered as-is, because audio samples are later copied
            // without decoding.
            state.outputTrack = muxerState.muxer.addTrack(trackFormat)
            muxerState.audioAdded = true
            if (muxerState.pending) {
                muxerState.startIfReady()
            }
            audioTrack = state
        }
    }

    /**
     * Codecs are stopped before they are released, and the EGL context is unbound before its
     * surface and context are destroyed.
     */
    public override fun close() {
        codecSession?.let { session: VideoTranscoder ->

            // stop before release
            val decoder = session.decoder
            decoder.stop()
            decoder.release()
            val encoder = session.encoder
            encoder.stop()
            encoder.release()

            val renderer = session.renderer
            renderer.surfaceTexture.release()
            renderer.surface.release()

            // release eglSurface
            val eglState = session.eglState
            // eglState holds the EGL objects by position, as the casts show: primary is the
            // EGLSurface, secondary the Surface, tertiary the EGLContext and quaternary the
            // EGLDisplay.
            val display = eglState.quaternary as EGLDisplay
            val current = EGL14.eglGetCurrentContext()
            val eglContext = eglState.tertiary as EGLContext
            // eglGetCurrentContext is per thread, so unbinding happens only when this thread still
            // has the transcoder's context current.
            if (current == eglContext) {
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            }
            EGL14.eglDestroySurface(display, eglState.primary as EGLSurface)
            EGL14.eglDestroyContext(display, eglContext)
            (eglState.secondary as Surface).release()
        }
        val muxerState = muxerState
        val muxer = muxerState.muxer
        // MediaMuxer.stop throws if the muxer was never started, for example when the video format
        // never arrived.
        if (muxerState.started) {
            muxer.stop()
        }
        muxer.release()
        extractor.release()
    }

    /**
     * Must run after construction and before close. Video is processed fully before audio, all on
     * the calling thread.
     */
    public fun execute() {
        // When both tracks are already registered (no video, audio present), this starts the muxer
        // now; with video, start waits for the encoder format change.
        muxerState.startIfReady()

        // Video
        codecSession?.let { session ->
            val options = session.options
            session.apply {
                // The three flags drive the loop: outputFinished stops feeding the decoder,
                // inputFinished stops draining it, and encodeFinished ends everything.
                outputFinished = false
                inputFinished = false
                encodeFinished = false
            }
            val encoder = session.encoder
            encoder.start()
            val decoder = session.decoder
            decoder.start()
            val extractor = session.extractor
            val videoIndex = session.videoTrack
            extractor.selectTrack(videoIndex)
            // Reads from the sync sample at or before time 0, so the whole track is transcoded.
            extractor.seekTo(0L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            // Each pass feeds at most one sample to the decoder, handles at most one decoder
            // output, and drains the encoder until it has nothing ready.
            while (!session.encodeFinished) {
                if (!session.outputFinished) {
                    // MediaCodec dequeue timeouts are in microseconds, so this waits up to 2.5 ms.
                    val inputBufferId = decoder.dequeueInputBuffer(2500L)
                    if (inputBufferId >= 0) {
                        val inputBuffer = decoder.getInputBuffer(inputBufferId)
                        inputBuffer!!.clear()
                        // readSampleData returns -1 at end of track; a zero size is handled the
                        // same way, as end of stream.
                        val chunkSize = extractor.readSampleData(inputBuffer, 0)
                        if (chunkSize > 0) {
                            session.decoder.queueInputBuffer(inputBufferId, 0, chunkSize, extractor.sampleTime, 0)
                            extractor.advance()
                        } else {
                            // An empty buffer carrying the end-of-stream flag tells the decoder no
                            // more input will come.
                            session.decoder.queueInputBuffer(inputBufferId, 0, 0, 0, BUFFER_FLAG_END_OF_STREAM)
                            session.outputFinished = true
                        }
                    }
                }

                // Extract pending frame from decoder.
                val eglState = session.eglState
                val bufferInfo = session.encodeInfo
                if (!session.inputFinished) {
                    // Format-change and try-later codes are ignored here; only real buffer indices
                    // are rendered or checked for end of stream.
                    val decoderOutputId = decoder.dequeueOutputBuffer(bufferInfo, 2500L)
                    if (decoderOutputId != INFO_TRY_AGAIN_LATER && decoderOutputId != INFO_OUTPUT_FORMAT_CHANGED) {
                        if (decoderOutputId >= 0) {
                            // Releasing with render=true sends the frame to the decoder's output
                            // surface, which feeds renderer.surfaceTexture; empty buffers are
                            // dropped unrendered.
                            val doRender = bufferInfo.size != 0
                            decoder.releaseOutputBuffer(decoderOutputId, doRender)
                            if (doRender) {
                                val renderer = session.renderer
                                val lock = renderer.lock
                                // Under the renderer lock, this waits until frameAvailable is set,
                                // with up to 2500 ms per await; if the flag is still false after a
                                // wait, TimeoutException aborts execute.
                                lock.lock()
                                try {
                                    while (!renderer.frameAvailable) {
                                        renderer.frameCondition.await(2500L, TimeUnit.MILLISECONDS)
                                        if (renderer.frameAvailable) {
                                            continue
                                        }
                                        throw TimeoutException("surface frame wait timed out")
                                    }
                                    // Clearing the flag makes the next rendered frame wait for its
                                    // own arrival.
                                    renderer.frameAvailable = false
                                } finally {
                                    lock.unlock()
                                }
                                val surfaceTexture = renderer.surfaceTexture
                                // Latches the newest decoded frame into the external OES texture
                                // that the items sample; this needs the EGL context current on
                                // this thread.
                                surfaceTexture.updateTexImage()
                                // draw
                                GLES20.glClearColor(0f, 0f, 0f, 0f)
                                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                                renderer.items.forEach { item ->
                                    val mainProgram = item.mainProgram
                                    GLES20.glUseProgram(mainProgram)
                                    GLES20.glUniformMatrix4fv(item.drawMatrixHandle, 1, false, item.drawMatrix, 0)
                                    GLES20.glUniformMatrix4fv(item.cropMatrixHandle, 1, false, item.cropMatrix, 0)
                                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                                    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, item.textureId)
                                    GLES20.glUniform1i(item.samplerHandle, 0)
                                    GLES20.glViewport(0, 0, item.outputSize.width, item.outputSize.height)
                                    GLES20.glEnableVertexAttribArray(item.aPosition)
                                    item.roundVertexBuffer.position(0)
                                    val a = item.aPosition
                                    // The stride of 20 bytes is five 4-byte values per vertex:
                                    // three position components from element 0, then two ratio
                                    // components from element 3 (set by position(3) below).
                                    GLES20.glVertexAttribPointer(
                                        a,
                                        3,
                                        GLES20.GL_FLOAT,
                                        false,
                                        20,
                                        item.roundVertexBuffer
                                    )
                                    GLES20.glEnableVertexAttribArray(item.aRatio)
                                    item.roundVertexBuffer.position(3)
                                    val b = item.aRatio
                                    GLES20.glVertexAttribPointer(
                                        b,
                                        2,
                                        GLES20.GL_FLOAT,
                                        false,
                                        20,
                                        item.roundVertexBuffer
                                    )
                                    val size = item.indexCount
                                    // Draws indexCount indices of unsigned shorts as triangles
                                    // from the item's index buffer.
                                    GLES20.glDrawElements(GLES20.GL_TRIANGLES, size, GLES20.GL_UNSIGNED_SHORT, item.roundIndicesBuffer)
                                    GLES20.glDisableVertexAttribArray(item.aPosition)
                                    GLES20.glDisableVertexAttribArray(item.aRatio)
                                }

                                // set presentation timestamp
                                val timeNanos = bufferInfo.presentationTimeUs * 1000
                                // Converts the decoder's microsecond timestamp to nanoseconds
                                // (33,333 µs becomes 33,333,000 ns) and stamps it on the frame
                                // before the swap, so the encoder uses the source timing.
                                EGLExt.eglPresentationTimeANDROID(eglState.quaternary as EGLDisplay, eglState.primary as EGLSurface, timeNanos)
                                // Swapping submits the drawn frame to the encoder's input surface.
                                EGL14.eglSwapBuffers(eglState.quaternary as EGLDisplay, eglState.primary as EGLSurface)
                            }

                            // Decoder reached end of stream: signal it to the encoder.
                            if ((bufferInfo.flags and BUFFER_FLAG_END_OF_STREAM) != 0) {
                                // With surface input, end of stream goes to the encoder through
                                // signalEndOfInputStream instead of an input buffer.
                                encoder.signalEndOfInputStream()
                                session.inputFinished = true
                            }
                        }
                    }
                }
                val oldBuffers = session.buffers
                val muxer = oldBuffers.muxer
                val encodeInfo = session.decodeInfo
                // Drains encoder output until it reports try-later or the end-of-stream buffer has
                // been handled.
                while (!session.encodeFinished) {
                    val encoderOutputId = encoder.dequeueOutputBuffer(encodeInfo, 2500L)
                    if (encoderOutputId == INFO_TRY_AGAIN_LATER) {
                        break
                    }
                    if (encoderOutputId == INFO_OUTPUT_FORMAT_CHANGED) {
                        // The video track is added at most once; setting videoAdded can start the
                        // muxer if the audio side is already registered.
                        if (session.pendingIndex < 0) {
                            val format = encoder.outputFormat
                            session.pendingIndex = muxer.addTrack(format)
                            oldBuffers.videoAdded = true
                            if (oldBuffers.pending) {
                                oldBuffers.startIfReady()
                            }
                        }
                        continue
                    }
                    if (encoderOutputId >= 0L) {
                        val encoderOutputBuffer = encoder.getOutputBuffer(encoderOutputId)!!
                        // Samples are written only when non-empty and after the muxer track
                        // exists.
                        if (encodeInfo.size != 0 && session.pendingIndex >= 0) {
                            // Restricts the buffer to the valid bytes given by offset and size.
                            encoderOutputBuffer.position(encodeInfo.offset).limit(encodeInfo.offset + encodeInfo.size)
                            muxer.writeSampleData(session.pendingIndex, encoderOutputBuffer, encodeInfo)
                            val renderer = options.renderer
                            val position = renderer.timestamp
                        }
                        // The end-of-stream flag on an encoder output ends both the drain loop and
                        // the outer loop.
                        session.encodeFinished = (encodeInfo.flags and BUFFER_FLAG_END_OF_STREAM) != 0
                        encoder.releaseOutputBuffer(encoderOutputId, false)
                    }
                }
            }
            // Unselecting the video track lets the audio pass read only audio samples from the
            // shared extractor.
            extractor.unselectTrack(videoIndex)
        }

        // Audio
        audioTrack?.let { audioTrackState: AudioTrackState ->
            val bufferInfo = MediaCodec.BufferInfo()
            // Each audio sample must fit in this 262,144-byte direct buffer.
            val buffer = ByteBuffer.allocateDirect(1024 * 256)
            val audioExtractor = audioTrackState.extractor as MediaExtractor
            val audioTrackIndex = audioTrackState.trackIndex
            audioExtractor.selectTrack(audioTrackIndex)
            audioExtractor.seekTo(0L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            var done = false
            while (!done) {
                bufferInfo.offset = 0
                // A negative size marks the end of the audio track.
                bufferInfo.size = audioExtractor.readSampleData(buffer, 0)
                if (bufferInfo.size < 0) {
                    done = true
                } else {
                    bufferInfo.presentationTimeUs = audioExtractor.sampleTime
                    // Timestamp and flags come straight from the extractor, since the sample is
                    // not re-encoded.
                    bufferInfo.flags = audioExtractor.sampleFlags

                    val oldState = audioTrackState.muxerState as MuxerHolder
                    val outputTrack = audioTrackState.outputTrack
                    // Audio samples go to the muxer only after every video sample has been
                    // written.
                    oldState.muxer.writeSampleData(
                        outputTrack,
                        buffer,
                        bufferInfo
                    )
                    audioExtractor.advance()
                }
            }
            audioExtractor.unselectTrack(audioTrackIndex)
        }
    }
}
