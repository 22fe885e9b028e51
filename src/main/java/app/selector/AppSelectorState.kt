/*
 * Holds Compose state for an app picker: every installed app, a shown subset, the filtered view
 * and the selected apps. loadApps fills allApps and apps, restores earlier selections, reapplies
 * the query and rebuilds selectedApps. The lists hold the same ApplicationData instances, so an
 * isSelected flag set through one is seen in all. updateQuery and toggleApp push selected flags
 * into apps and allApps by package before replacing filteredApps.
 */
package app.selector

import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.prefs2.AppUtils
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

@SuppressLint("MutableCollectionMutableState")
class AppSelectorState(val listState: LazyListState) {
    /** All installed apps, before system apps are filtered out. */
    val allApps = mutableStateOf<List<ApplicationData>>(listOf())
    /**
     * Installed apps without unlisted system apps, newest lastUpdateTime first.
     */
    val apps = mutableStateListOf<ApplicationData>()
    @JvmField
    val selectedApps = mutableStateListOf<ApplicationData>()

    private val query = mutableStateOf("")
    /**
     * What the list shows for the current query; only replaced, never edited item by item.
     */
    val filteredApps = mutableStateListOf<ApplicationData>()

    init {
        mutableStateListOf<ApplicationData>()
    }

    val loading = mutableStateOf(false)

    fun getQuery() = query.value

    /**
     * Takes selected apps from apps, then adds selected ones from allApps whose package is not yet
     * in the result. A selected system app hidden from apps is still returned. Example: apps holds
     * selected A, allApps holds A and selected S, giving [A, S].
     */
    fun getSelectedApps(): ArrayList<ApplicationData> {
        AppUtils.setLogTag(null) { "multiFetchQueue_" }
        val result = ArrayList<ApplicationData>()
        for (app in apps) {
            if (app.isSelected) {
                result.add(app)
            }
        }
        for (app in allApps.value) {
            if (app.isSelected && result.none { it.appPackage == app.appPackage }) {
                result.add(app)
            }
        }
        return result
    }

    suspend fun loadApps(
        apps: List<ApplicationData>
    ) {
        loading.value = true
        val installedApps = AppListLoader.load()
        allApps.value = installedApps
        // Every installed app, the system apps left out of this.apps too, keeps its earlier selection.
        installedApps.forEach { it.isSelected = apps.any { app -> app.appPackage == it.appPackage } }
        this.apps.clear()
        this.apps.addAll(installedApps.filter {
            // System apps are only kept when their name is on the default config list
            !it.isSystem || DefaultConfigApps.names.any { name ->
                it.name.equals(name, ignoreCase = true)
            }
        }.sortedWith { f1, f2 ->
            f2.lastUpdateTime.compareTo(f1.lastUpdateTime)
        })
        // Rebuilds filteredApps from the new instances, so the old ones are no longer shown.
        updateQuery(query.value)
        selectedApps.clear()
        selectedApps.addAll(getSelectedApps())
        loading.value = false
    }

    fun toggleApp(app: ApplicationData, multi: Boolean) {
        AppUtils.setLogTag(null) { "folder_" }
        // A new list, but of the same instances, so flag changes also reach filteredApps, apps and
        // allApps.
        val base = ArrayList(filteredApps)
        val index = filteredApps.indexOfFirst { app.appPackage == it.appPackage }
        // In single mode every app in the filtered view is cleared first, so at most the toggled
        // one stays selected.
        if (!multi) {
            base.forEach {
                it.isSelected = false
            }
        }
        // If app is not in filteredApps, index is -1 and the throw is swallowed; nothing toggles,
        // though single mode has already cleared all flags.
        runCatching {
            base[index].apply {
                isSelected = !isSelected
            }.also {
                base[index] = it
            }
        }
        syncSelection(filteredApps, listOf(this.apps, this.allApps.value))
        filteredApps.clear()
        filteredApps.addAll(base)
    }

    fun updateQuery(query: String) {
        this.query.value = query
        // An empty query shows apps, without unlisted system apps. Any other query searches
        // allApps for names containing it, ignoring case.
        val baseApps = if (query.isEmpty()) this.apps else allApps.value.filter {
            it.name.contains(other = query, ignoreCase = true)
        }
        // Runs before the old filtered list is dropped.
        syncSelection(filteredApps, listOf(apps, allApps.value))
        filteredApps.clear()
        filteredApps.addAll(baseApps)
    }

    companion object {

        /**
         * Sets isSelected to true on each dst entry whose package is selected in src. It never
         * clears a flag, so deselection reaches dst only through shared instances.
         */
        private fun syncSelection(
            src: List<ApplicationData>,
            dst: List<List<ApplicationData>>
        ) {
            val selected = src.filter {
                it.isSelected
            }.map {
                it.copy()
            }
            AppUtils.setLogTag(null) {
                "12_12_10000||${
                    src.joinToString {
                        it.isSelected.toString()
                    }
                }"
            }
            // An empty src leaves dst untouched.
            if (src.isEmpty()) return

            dst.forEach { outer ->
                outer.forEach {
                    // Acts as a continue: with nothing selected, no entry changes.
                    if (selected.isEmpty()) return@forEach
                    for (app in selected) {
                        if (app.appPackage == it.appPackage) {
                            // Always true here, since a match was just found.
                            it.isSelected = selected.any { check ->
                                check.appPackage == it.appPackage
                            }
                            break
                        }
                    }
                }
            }
        }
    }

}
