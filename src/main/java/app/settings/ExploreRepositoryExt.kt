package app.settings

import app.birth.action.ExploreRepository
import app.widget5.WidgetRegistry

// The explore repository under the names WidgetSubscribeAction uses.

/** The one explore repository. */
internal fun ExploreRepository.Companion.repository(): ExploreRepository = getInstance()

/**
 * Tells the widgets that the explore items' payment state changed, so every added widget redraws
 * with it (what unlockItem does after marking an item paid).
 */
internal fun ExploreRepository.notifyChanged() {
    WidgetRegistry.requestUpdateAll()
}
