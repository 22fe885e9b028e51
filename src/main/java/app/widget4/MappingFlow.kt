package app.widget4

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * `MappingFlow` 类是一个用于对 `StateFlow` 中的元素进行转换并生成新的 `StateFlow` 的工具类。
 * 它将原 `StateFlow` 中的每个元素通过指定的映射函数转换为另一种类型的元素，
 * 并提供与原 `StateFlow` 相同的操作接口。
 *
 * @param T 原 `StateFlow` 中元素的类型。
 * @param R 转换后元素的类型。
 * @property flow 原始的 `StateFlow` 对象，用于提供数据源。
 * @property mapper 用于将原 `StateFlow` 中的元素转换为新类型元素的映射函数。
 */
internal class MappingFlow<T : Any, R : Any>(
    private val flow: StateFlow<T>,
    private val mapper: (T) -> R
) : StateFlow<R> {

    /**
     * 获取经过转换后的重放缓存。
     * 该方法会将原 `StateFlow` 重放缓存中的所有元素通过映射函数进行转换，并返回转换后的新列表。
     */
    override val replayCache: List<R>
        get() = flow.replayCache.map(mapper)

    /**
     * 获取原 `StateFlow` 中的当前元素，并将其经过映射函数转换为新类型的元素。
     */
    override val value: R
        get() = mapper(flow.value)

    /** Maps one upstream element; FlowEmitter's kind 6 collector calls this for each emission. */
    @Suppress("UNCHECKED_CAST") fun transform(value: Any?): R = mapper(value as T)

    /**
     * 重写 `StateFlow` 接口的 `collect` 方法。
     * 该方法会调用原 `StateFlow` 的 `collect` 方法，并将其中的元素转换后传递给新的收集器。
     *
     * @param collector 用于收集转换后元素的收集器。
     */
    override suspend fun collect(collector: FlowCollector<R>): Nothing {
        // Never returns, since collecting a StateFlow does not complete. The mapper runs on every
        // emission and every read of value or replayCache, without caching. Distinct inputs that
        // map to equal outputs are emitted again.
        flow.collect { value ->
            collector.emit(mapper(value))
        }
    }
}
