package app.callback

import io.reactivex.functions.Consumer

/**
 * Hands each value of an Rx stream to [target] (kind 6: MySubscribedWidgetsFragment's explore
 * callbacks, kind 8: the profile update callback of app.locale.CallbackLambda).
 */
class CallbackConsumer(private val target: Function1<*, *>, private val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
