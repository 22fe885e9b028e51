package app.error

/**
 * The cause FileDownloader gives DownloadError type 7: the server answered without a body, and the
 * response's status message is kept as the message.
 */
class DownloadException(message: String?) : Exception(message)
