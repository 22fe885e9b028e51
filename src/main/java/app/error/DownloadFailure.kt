/*
 * DownloadError with type fixed at 0, wrapping a required non-null cause.
 */
package app.error

class DownloadFailure(cause: Throwable) : DownloadError(0, cause)
