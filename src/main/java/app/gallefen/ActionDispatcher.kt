package app.gallefen

import app.selector2.SelectorAdapter
import app.selector2.SelectorInfo

/**
 * Adapts a one-argument function to the Rx callback types (map function, success and error
 * consumers). [kind] only tells the call sites apart; every kind hands the value to [target],
 * except 21, where target is a SelectorAdapter and the value is the clicked position.
 */
class ActionDispatcher(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any?, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (kind) {
        21 -> {
            val adapter = target as SelectorAdapter
            val position = value as Int
            adapter.onSelectionChanged(adapter.getItem(position) as SelectorInfo, position)
        }
        else -> (target as (Any?) -> Any?).invoke(value)
    }

    override fun accept(value: Any?) {
        invoke(value)
    }

    override fun apply(value: Any): Any? = invoke(value)
}
