package callbacks

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/**
 * The subscribe callbacks of a chain whose steps already handle every outcome: values are
 * dropped, and an error that still reaches the end goes to RxJavaPlugins (RxJava's defaults).
 */
object DefaultCallbacks {
    @JvmField
    val onNext: Consumer<Any?> = Functions.emptyConsumer()

    @JvmField
    val onError: Consumer<Throwable> = Functions.ON_ERROR_MISSING
}
