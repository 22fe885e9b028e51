/*
 * Runtime exception whose message embeds the download type and keeps the cause.
 */
package app.error

open class DownloadError(type: Int, cause: Throwable?) : RuntimeException("update download fail: $type", cause)
