package app.observer

/**
 * The mapping role of MultiTypeWrapper (`apply(value)`): an RxJava function from any value to any
 * value.
 */
typealias Listener = io.reactivex.functions.Function<Any?, Any?>
