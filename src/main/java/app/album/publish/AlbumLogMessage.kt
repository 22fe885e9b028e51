package app.album.publish

/**
 * Lazy log message with no captured value; [kind] names the place that logs it. The only user,
 * kind 14, logs that the JD app could not be opened for a goods promotion link (no app handles it).
 */
class AlbumLogMessage(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "open JD promotion link failed"
}
