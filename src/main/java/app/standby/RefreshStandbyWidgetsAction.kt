package app.standby

import io.belvinor.android.box.standby.StandbyId
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class RefreshStandbyWidgetsAction(
    private val widgetMap: Map<StandbyId, *>,
    private val context: StandbyWidgetView,
) {

    suspend operator fun invoke() {
        val presentFlows = widgetMap.keys.map {
            StandbyPresentRepo.observePresent(it)
        }
        // Emits one list in key order once every flow has emitted. collectLatest cancels an
        // unfinished refresh when newer values arrive.
        combine(presentFlows) { it.toList() }
            .collectLatest { context.refreshWidgets(it) }
    }
}
