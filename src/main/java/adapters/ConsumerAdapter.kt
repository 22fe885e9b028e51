package adapters

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin callback to an RxJava Consumer (for doOnNext / doOnError). [kind] is the
 * construction tag of the merged original; every kind hands the value to [callback].
 */
class ConsumerAdapter(
    @JvmField val callback: Function1<Any?, Any?>,
    @JvmField val kind: Int
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        callback.invoke(value)
    }
}
