package flows

import app.widget.data.CountDownEventDbData
import app.widget.data.CountDownWidgetDbData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import standby.widget.CountDownWidgetUiData

/**
 * The standby count-down widget's data ([kind] 3): every event row emitted by [events] (null when
 * the event is gone) is paired with the widget's theme as CountDownWidgetUiData.
 */
class CountDownEventFlow(
    private val kind: Int,
    private val events: Flow<*>,
    private val widgetData: CountDownWidgetDbData
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        events.collect { event ->
            collector.emit(CountDownWidgetUiData(widgetData.theme, event as CountDownEventDbData?))
        }
    }
}
