package app.island

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * 组件：回调适配器
 * 描述：回调适配器
 * 功能：负责将一个 Kotlin 函数适配为 Consumer 与 Function2
 * 交互：与消费类型、函数类型、业务逻辑类型交互
 */
class CallbackAdapter(val target: (Any?) -> Any?, val id: Int) : Consumer<Any?>, Function<Any, Observable<*>> {

    // every id forwards the value to the wrapped function in the same way
    override fun accept(o: Any?) {
        target(o)
    }

    override fun apply(p0: Any): Observable<*> {
        // The cast throws if target returns null or anything other than an Observable.
        return target(p0) as Observable<*>
    }
}
