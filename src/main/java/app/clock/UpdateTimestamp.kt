package app.clock

/**
 * Time of the last update pass in epoch milliseconds; 0 until the first pass sets it.
 */
class UpdateTimestamp {
    var lastTime: Long = 0L
}
