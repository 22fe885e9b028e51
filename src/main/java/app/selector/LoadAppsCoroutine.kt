/*
 * Wraps an AppSelectorState and an app list, so invoking it from a coroutine runs loadApps with
 * that list.
 */
package app.selector

import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

class LoadAppsCoroutine(
    private val outer: AppSelectorState,
    private val apps: List<ApplicationData>,
) {
    suspend operator fun invoke() {
        outer.loadApps(apps)
    }
}
