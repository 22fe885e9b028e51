package app.rx.defaults

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/**
 * The handlers RxJava uses when none is given: an error goes to RxJavaPlugins, completion does nothing.
 */
object DefaultHandlers {
    @JvmField
    val onError: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    @JvmField
    val onComplete: Action = Functions.EMPTY_ACTION
}
