package app.standby

import app.standby.VisibilityAnimator as StandbyWidgetView
import io.belvinor.android.box.standby.StandbyId
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class RefreshStandbyWidgetsAction(
    private val widgetMap: Map<StandbyId, *>,
    private val context: StandbyWidgetView,
) : suspend (CoroutineScope) -> Unit {

    /** The form MapBindingSuspend (Java) builds, with the unused completion of the decompiled block. */
    constructor(widgetMap: Map<StandbyId, *>, context: StandbyWidgetView, completion: Continuation<*>?) :
        this(widgetMap, context)

    /** The launched form (MapBindingSuspend starts it in the RESUMED scope); the scope is not used. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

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
