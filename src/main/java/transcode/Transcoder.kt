package transcode

import java.util.concurrent.ThreadPoolExecutor

/** The shared transcoder: its [executor] runs the transcode tasks (see TranscodeTask). */
class Transcoder {
    lateinit var executor: ThreadPoolExecutor

    companion object {
        @JvmField
        @Volatile
        var instance: Transcoder? = null
    }
}
