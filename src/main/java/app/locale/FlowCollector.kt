/*
 * Implements one Flow whose behaviour is picked by an integer id. Ids 0 to 4 collect the upstream
 * flow through a FlowEmitter that carries the captured extra. Any other id combines an array of
 * flows with a suspend transform.
 */
package app.locale

import android.content.ContextWrapper
import androidx.compose.foundation.ScrollState
import app.widget.data.CountDownWidgetDbData
import io.belvinor.android.box.base.BaseActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import standby.widget.StandbyWidgetProvider

/**
 * One flow serving several operators; [id] selects the behaviour,
 * [upstream] is the source and [extra] what the operator captured.
 */
@Suppress("UNCHECKED_CAST")
class FlowCollector(
    val id: Int,
    val upstream: Any?,
    val extra: Any?
) : Flow<Any?> {
    /**
     * Nothing runs until a collector subscribes, and each collect call restarts the upstream
     * collection.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        when (id) {
            0 -> (upstream as Flow<Any?>).collect(FlowEmitter(0, collector, extra as ContextWrapper))
            1 -> (upstream as Flow<Any?>).collect(FlowEmitter(1, collector, extra as BaseActivity))
            2 -> (upstream as Flow<Any?>).collect(FlowEmitter(2, collector, extra as StandbyWidgetProvider))
            3 -> (upstream as Flow<Any?>).collect(FlowEmitter(3, collector, extra as CountDownWidgetDbData))
            // Id 4 deliberately maps to emitter id 5, the emitter branch that handles ScrollState.
            4 -> (upstream as Flow<Any?>).collect(FlowEmitter(5, collector, extra as ScrollState))
            else -> {
                // In this branch upstream must be an array of flows and extra a transform over
                // their latest values. A wrong type fails here with a ClassCastException when
                // collection starts.
                val flows = upstream as Array<Flow<Any?>>
                val transform = extra as suspend (Array<Any?>) -> Any?
                combine(flows.asIterable()) { values -> transform(values) }.collect(collector)
            }
        }
    }
}
