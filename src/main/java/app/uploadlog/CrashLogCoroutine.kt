package app.uploadlog

import logging.AppUtils

class CrashLogCoroutine(private val crashReporter: LogUploader) {
    suspend operator fun invoke() {
        try {
            crashReporter.uploadPending()
        } catch (e: Throwable) {
            AppUtils.logError(1, e, LogMessage.UPLOAD_FAILED)
        }
    }
}
