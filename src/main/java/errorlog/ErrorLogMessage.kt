package errorlog

/** Debug log text of a failed charging animation trial-state load (TrialStatusLoader). */
class ErrorLogMessage(private val error: Throwable, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "charging animation state load failed: $error"
}
