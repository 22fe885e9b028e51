package app.callback

import app.island.CountdownDispatcher

/**
 * Runs [tickAction] once a second, over and over, while started. The underlying timer counts down
 * [durationMillis] with one-second ticks and starts itself again when it runs out (CountdownDispatcher
 * kind 3), so the ticks go on until [stop].
 */
class ClockTicker(@JvmField val tickAction: () -> Any?) {

    /** Length of one timer round; a new round starts as soon as one ends. */
    var durationMillis: Long = 1_000L

    @JvmField
    var timer: CountdownDispatcher? = null

    /** Starts ticking from a fresh round; a running timer is cancelled first. */
    fun start() {
        timer?.cancel()
        timer = CountdownDispatcher(3, durationMillis, this).also { it.start() }
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }
}
