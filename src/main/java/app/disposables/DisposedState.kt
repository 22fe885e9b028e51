package app.disposables

/** RxJava 2's helper for the disposable held in an AtomicReference (DISPOSED, set, dispose ...). */
typealias DisposedState = io.reactivex.internal.disposables.DisposableHelper
