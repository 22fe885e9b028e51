/*
 * A thin suspending wrapper that triggers LogStore.flushPending each time it is invoked.
 */
package app.uploadlog

class FlushLogsCoroutine(private val logStore: LogStore) {
    suspend operator fun invoke() = logStore.flushPending()
}
