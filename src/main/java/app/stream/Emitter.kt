package app.stream

/** The emitter role of an Observable.create source (RxJava 2). */
typealias Emitter = io.reactivex.ObservableEmitter<Any?>
