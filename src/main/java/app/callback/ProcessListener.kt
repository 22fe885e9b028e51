package app.callback

/**
 * A step handed one value to process (the traffic totals of a window for TrafficAccumulator).
 */
fun interface ProcessListener {
    fun invoke(p: Any)
}
