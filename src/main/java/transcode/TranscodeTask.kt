package transcode

import android.content.Context
import app.media4.FileHolder
import app.media4.FileRef
import app.media4.MediaTranscoder
import app.media4.VideoConfig
import app.media4.VideoInfoReader
import app.mesh.TextureRenderer
import dispatch.CallbackDispatcher
import holders.MultiHolder
import sink.FileDataSink
import source.FilePathDataSource
import strategy.VideoStrategy
import validate.DefaultValidator
import java.io.File

/**
 * One transcode on the Transcoder's pool: the first data source of [options] is re-encoded
 * by the tree's MediaTranscoder into the sink's file with the video strategy's output settings,
 * audio copied. The result goes to [dispatcher]: completed, or failed with the throwable.
 */
class TranscodeTask(
    @JvmField val dispatcher: CallbackDispatcher,
    @JvmField val options: MultiHolder
) : Runnable {
    override fun run() {
        try {
            val validator = options.second as DefaultValidator?
            if (validator == null || validator.validate()) {
                @Suppress("UNCHECKED_CAST")
                val sources = options.fifth as List<FilePathDataSource>
                val source = sources[0]
                val sink = options.first as FileDataSink
                val strategy = options.sixth as VideoStrategy
                val config = VideoConfig(listOf(TextureRenderer()), strategy, null)
                val reader = VideoInfoReader(
                    source.context as Context,
                    FileHolder(File(source.path)),
                    FileRef(File(sink.path)),
                    config,
                    null
                )
                MediaTranscoder(reader).use { it.execute() }
            }
            dispatcher.dispatchCompleted()
        } catch (t: Throwable) {
            dispatcher.dispatchFailed(t)
        }
    }
}
