package logmessages

/** Debug log texts of the charging animation trial-state load (TrialStatusLoader). */
class LogMessage(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        23 -> "charging animation config loaded"
        else -> "charging animation state updated"
    }
}
