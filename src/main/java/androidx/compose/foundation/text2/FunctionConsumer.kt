package androidx.compose.foundation.text2

import io.reactivex.functions.Consumer

/**
 * Hands a Kotlin function to a request as an RxJava consumer (HomePopupCallbacks): kind 23 the
 * result consumer (PopupTask), kind 24 the failure callback (ComposeFunction). Both pass the value
 * on to [target].
 */
class FunctionConsumer(private val target: Any, private val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
