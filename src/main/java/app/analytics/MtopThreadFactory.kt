package app.analytics

import android.os.Process
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Thread factory of the Mtop pools in WidgetUtils (default, request and callback pools). Threads
 * are named "MTOPSDK <name> <n>" and run at background priority.
 */
class MtopThreadFactory(private val name: String = "DefaultPool") : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread({
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            runnable.run()
        }, "MTOPSDK $name ${count.incrementAndGet()}")
}
