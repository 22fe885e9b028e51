/*
 * Maps an integer id to a fixed message string and names constants for ids 0, 1 and 2.
 */
package app.uploadlog

class LogMessage(val id: Int): () -> String {

    override fun invoke(): String {
        // Any id other than 0 or 1, including 2, yields the crash message.
        return when (id) {
            0 -> "Failed to delete old logs"
            1 -> "upload log failed"
            else -> "App Crash!"
        }
    }

    companion object {
        val DELETE_OLD_LOGS: LogMessage = LogMessage(0)
        val UPLOAD_FAILED: LogMessage = LogMessage(1)
        val APP_CRASH: LogMessage = LogMessage(2)
    }
}
