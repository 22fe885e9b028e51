package app.standby

import app.widget.data.StandbyPresentData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow

/**
 * Kind 0 combines an array of flows and emits the joined items, kind 1 emits every
 * element of an array, kind 2 emits the single value, any other kind runs a flow builder block.
 */
class MergedFlow(
    private val source: Any,
    private val kind: Int,
) : Flow<Any?> {

    /**
     * Kind 3 marks a flow-builder block.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 3)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Nothing is emitted until every flow in the array has produced a value.
            0 -> combineTransform(
                *(source as Array<Flow<StandbyPresentData>>),
                transform = JoinedIdsCollector(),
            ).collect(collector)
            // Elements are emitted in array order, and null elements are included.
            1 -> (source as Array<*>).forEach { collector.emit(it) }
            // The source object itself is emitted once.
            2 -> collector.emit(source)
            else -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        }
    }
}
