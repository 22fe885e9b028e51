/*
 * Turns each combined array of present data into one comma-separated string for the downstream
 * collector.
 */
package app.standby

import app.widget.data.StandbyPresentData
import kotlinx.coroutines.flow.FlowCollector

class JoinedIdsCollector : suspend (FlowCollector<String>, Array<StandbyPresentData>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>, presents: Array<StandbyPresentData>) {
        // Each element is rendered with toString, in array order, separated by commas with no
        // spaces.
        collector.emit(presents.joinToString(","))
    }
}
