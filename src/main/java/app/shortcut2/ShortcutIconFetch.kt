/*
 * Pins the one shortcut at the creator's current index in the given list, and does nothing when
 * that index is out of range or holds null.
 */
package app.shortcut2

import app.pridero.ui.ThemeInstallIconItem
import io.belvinor.android.box.util.shortcut.ShortcutIconCreator
import kotlinx.coroutines.CoroutineScope

class ShortcutIconFetch(
    private val shortcuts: List<*>,
    private val creator: ShortcutIconCreator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val item = shortcuts.getOrNull(creator.currentIndex) as ThemeInstallIconItem?
        if (item != null) {
            creator.createShortcut(creator.context, item)
        }
    }
}
