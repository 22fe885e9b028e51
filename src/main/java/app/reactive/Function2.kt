package app.reactive

/**
 * The trim export's subscribe side: RxJava's ObservableOnSubscribe, which SourceSubscriber kind 3
 * calls with its emitter.
 */
typealias Function2 = io.reactivex.ObservableOnSubscribe<Any?>
