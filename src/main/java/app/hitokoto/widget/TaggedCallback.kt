package app.hitokoto.widget

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands a Kotlin function to RxJava: as the zip combiner (a two-argument [target]), as a map
 * function or as a doOnNext/doOnError consumer (a one-argument [target]). [tag] is the merged-lambda
 * id of the call site and does not change the behaviour.
 */
class TaggedCallback(private val target: Any, private val tag: Int) :
    BiFunction<Any, Any, Any>, Function<Any, Any?>, Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any =
        (target as (Any?, Any?) -> Any?).invoke(first, second) as Any

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? = (target as (Any?) -> Any?).invoke(value)

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
