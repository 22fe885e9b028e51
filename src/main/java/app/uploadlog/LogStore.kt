/*
 * Buffers logs in memory and writes them to the dao on a timed cycle. Construction starts the
 * dispatcher collector, a single old-log cleanup and a SendLogsCoroutine. That coroutine signals
 * dispatcher after retentionMillis. Each signal runs flushPending, which persists the queue and
 * launches the next SendLogsCoroutine, so writes repeat about every 30 seconds.
 */
package app.uploadlog

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.BufferOverflow
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

class LogStore(
    val dao: UploadLogDao,
    val logApi: UploadLogConfig,
    val scope: CoroutineScope
) {
    val batchSize: Int = 30
    val retentionMillis: Long = TimeUnit.SECONDS.toMillis(30)
    val pendingQueue = ConcurrentLinkedQueue<UploadLog>()
    var flushJob: Job? = null
    /**
     * Because capacity is 1 with DROP_OLDEST, send never suspends and at most one flush signal
     * waits.
     */
    val dispatcher: Channel<Unit> = Channel(1, BufferOverflow.DROP_OLDEST)

    suspend fun flushPending() {
        // Cancelling the current timer leaves only the one launched below waiting after this call.
        flushJob?.cancel()
        val pendingLogs = synchronized(pendingQueue) {
            val logs = pendingQueue.toList()
            pendingQueue.clear()
            logs
        }
        if (pendingLogs.isNotEmpty()) {
            try {
                dao.insert(pendingLogs)
            } catch (e: Throwable) {
                // 写入失败，保留日志以待下次写入
                pendingQueue.addAll(pendingLogs)
            }
        }
        // Relaunching the timer keeps the cycle alive; without it, the dispatcher would get no
        // further signals.
        flushJob = scope.launch { SendLogsCoroutine(this@LogStore).invoke() }
    }

    init {
        scope.launch { UploadLogsCoroutine(this@LogStore).upload() }
        scope.launch { DeleteOldLogsCoroutine(this@LogStore).invoke() }
        flushJob = scope.launch { SendLogsCoroutine(this@LogStore).invoke() }
    }
}
