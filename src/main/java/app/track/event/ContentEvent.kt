package app.track.event

import app.track.EventReporter
import app.widget4.WidgetSizes

/**
 * Fills a card event: the card's source id as content id and its ad source as the content's ref,
 * its position in the page as the page index, and the widget family as the widget size. A null
 * [adSourceId] or [position] leaves its field unset.
 */
class ContentEvent(
    private val adSourceId: String?,
    private val widgetFamily: String,
    private val sourceId: String,
    private val position: String?
) : (EventReporter) -> Any? {
    override fun invoke(reporter: EventReporter): Any? {
        reporter.contentInfoInit = {
            setContentId(sourceId)
            adSourceId?.let { setRef(it) }
        }
        reporter.pageInfoInit = {
            position?.let { setIndex(it) }
        }
        reporter.widgetInfoInit = {
            setSize(WidgetSizes.fromFamily(widgetFamily))
        }
        return Unit
    }
}
