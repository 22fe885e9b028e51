package app.timer

/**
 * Gates a periodic job: [isDue] is true on the first call and then once [intervalSeconds] have
 * passed since it last answered true.
 */
class CountdownTimer(private val intervalSeconds: Long) {

    private var lastDueTime = 0L

    fun isDue(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastDueTime < intervalSeconds * 1000L) return false
        lastDueTime = now
        return true
    }
}
