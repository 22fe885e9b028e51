/*
 * Runs one pending crash-log upload and logs any thrown error under UPLOAD_FAILED instead of
 * rethrowing it.
 */
package app.uploadlog

import app.prefs2.AppUtils

class CrashLogCoroutine(private val crashReporter: LogUploader) {
    suspend operator fun invoke() {
        try {
            crashReporter.uploadPending()
        } catch (e: Throwable) {
            AppUtils.logError(1, e, LogMessage.UPLOAD_FAILED)
        }
    }
}
