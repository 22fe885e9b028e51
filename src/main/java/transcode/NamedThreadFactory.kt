package transcode

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Names the transcoder's pool threads "TranscoderThread #1", "#2", ... */
class NamedThreadFactory : ThreadFactory {
    @JvmField
    var count: AtomicInteger = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "TranscoderThread #" + count.getAndIncrement())
}
