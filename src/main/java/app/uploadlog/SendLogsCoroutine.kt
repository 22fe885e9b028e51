/*
 * Waits retentionMillis (30 seconds), then posts one signal to dispatcher; cancellation or any
 * error ends it silently.
 */
package app.uploadlog

import kotlinx.coroutines.delay

class SendLogsCoroutine(private val logStore: LogStore){
    suspend operator fun invoke() {
        try {
            delay(logStore.retentionMillis)
            logStore.dispatcher.send(Unit)
        } catch (e: Throwable) {
            // 失败时忽略
        }
    }
}
