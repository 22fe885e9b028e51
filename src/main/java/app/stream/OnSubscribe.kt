package app.stream

/** The source role handed to Observable.create (RxJava 2). */
typealias OnSubscribe = io.reactivex.ObservableOnSubscribe<Any?>
