/*
 * Fills owner.shortcutsState with the installed non-system apps, sorted by name, and restores
 * saved settings for an existing widget. A widgetId of -1 is treated as a new widget, whose style
 * index comes from the explore item's pattern. For an id above -1, the stored record is read on
 * Dispatchers.IO and copied into the owner's style, image, scale and folder-name state. In that
 * case the saved shortcuts are moved to the end of the list.
 */
package app.garnonix

import app.selector.AppListLoader as ApplicationRegistry
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import io.belvinor.android.box.ui.folder.model.ShortcutData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LoadAppsCoroutine(
    private val owner: GarnoNixSettingHandler,
    private val widgetId: Int,
    private val exploreItem: ExploreItemData<*>,
) {
    suspend fun run() {
        val _shortcutsState = owner.shortcutsState
        val _styleIndex = owner.styleIndex
        val _loading = owner.loading
        if (widgetId == -1) {
            // If the entry cast fails or toInt cannot parse the pattern, runCatching swallows the
            // error and the style index keeps its old value. A null pattern gives 0.
            runCatching {
                _styleIndex.intValue =
                    (exploreItem.entry as ExploreItemDefaultEntry?)?.pattern?.toInt() ?: 0
            }
        }
        // The loading flag covers only the app list load, not the later database read.
        _loading.value = true
        val loadShortcuts = ApplicationRegistry.load()
        val shortcuts = loadShortcuts.filterNot { it.isSystem }
            .sortedWith(compareBy { it.name })
            .map { ShortcutData(it) }
        _loading.value = false
        if (widgetId <= -1) {
            _shortcutsState.update { shortcuts }
        } else {
            val garnoNixWidgetData = withContext(Dispatchers.IO) {
                FolderQueryCoroutine(owner, widgetId).run()
            }
            // If no record is found, shortcutsState is left as it was, so the app list is never
            // published.
            if (garnoNixWidgetData != null) {
                _styleIndex.intValue = garnoNixWidgetData.style
                owner.folderName.value = garnoNixWidgetData.centerImagePath
                owner.scaleEnabled.value = garnoNixWidgetData.animatable
                owner.folderNameState.update {
                    garnoNixWidgetData.folderName
                }
                // Saved shortcuts go after the remaining installed apps
                val selectedShortcuts = (garnoNixWidgetData.shortcuts as List<FolderWidgetShortcutData>).map { ShortcutData(it) }
                val selectedPkgs = selectedShortcuts.map { it.appPackage }
                // Example: installed apps A, B and C with B saved give A, C, B. A saved package
                // that is no longer installed still appears, because it is built from the stored
                // data.
                val other = shortcuts.filterNot { it.appPackage in selectedPkgs }
                _shortcutsState.update {
                    other + selectedShortcuts
                }

            }
        }
    }
}
