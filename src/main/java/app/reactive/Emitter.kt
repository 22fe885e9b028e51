package app.reactive

/** The emitter handed to [Function2.subscribe]: RxJava's ObservableEmitter. */
typealias Emitter = io.reactivex.ObservableEmitter<Any?>
