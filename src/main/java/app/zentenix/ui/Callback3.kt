package app.zentenix.ui

import app.track.EventReporter
import io.belvinor.android.box.data.ExploreItemData

/**
 * Fills a "card_click" event of an explore card (kind 4, ExploreCardClickAction) with the same content
 * fields as its "card_view" event: the card's id and type.
 */
class Callback3(private val kind: Int, private val data: ExploreItemData<*>) : (EventReporter) -> Unit {
    override fun invoke(reporter: EventReporter) {
        reporter.contentInfoInit = {
            setContentId(data.id)
            setContentType(data.type)
        }
    }
}
