package app.ui.material

import app.music.notification.TrackEventAction
import app.track.EventReporter
import io.belvinor.android.box.data.MaterialItem

/**
 * Visibility callback of a material card in a search result grid (kind 2, the only kind built:
 * SearchItemsIndexedContent). Each time the card turns visible, a "card_view" event is reported
 * from the search page with the material's id and item type, as the explore list reports its
 * cards; turning hidden reports nothing.
 */
internal class ExploreItemAction(
    private val kind: Int,
    private val owner: Any,
    private val item: Any,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (!visible) return
        val fragment = owner as MaterialSearchTypeFragment
        val material = item as MaterialItem
        val reporter = EventReporter(fragment, null, TrackEventAction("card_view", 5))
        reporter.contentInfoInit = {
            setContentId(material.item.id.orEmpty())
            setContentType(material.itemType)
        }
        reporter.sendEvent()
    }
}
