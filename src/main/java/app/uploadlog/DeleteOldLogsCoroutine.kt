/*
 * Deletes stored logs older than three days. It passes a cutoff timestamp to the store's dao and
 * logs any failure instead of throwing it.
 */
package app.uploadlog

import app.prefs2.AppUtils
import java.util.concurrent.TimeUnit

class DeleteOldLogsCoroutine(
    private val logStore: LogStore,
) {
    suspend operator fun invoke() {
        try {
            val currentTimeMillis = System.currentTimeMillis()
            // The cutoff is now minus 259,200,000 ms (three days).
            val threeDaysAgoMillis = currentTimeMillis - TimeUnit.DAYS.toMillis(3)
            logStore.dao.delete(threeDaysAgoMillis)
        } catch (e: Throwable) {
            AppUtils.logError(1, e,LogMessage.DELETE_OLD_LOGS)
        }
    }

}
