package app.util

/**
 * Callbacks whose work is deferred: [register] takes a supplier and returns it as a [Lazy], so it
 * runs on the first read of the returned value and at most once (FishWidgetController registers
 * its AppWidgetManager supplier this way while it is still being built).
 */
object Callbacks {
    fun register(supplier: Function0<*>): Lazy<Any?> = lazy { supplier.invoke() }
}
