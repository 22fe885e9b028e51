/*
 * Resets the app picker once its bottom sheet is hidden: it syncs each app's isSelected with
 * selectedApps, reorders the list, clears the query and reapplies it, scrolls to the top and hides
 * the keyboard.
 */
package app.selector

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.google.gson.internal.NewestOrSelectedFirstComparator

object SheetHideEffect {

    suspend fun hide(
        sheetState: ModalBottomSheetState,
        appState: AppSelectorState,
        keyboardController: SoftwareKeyboardController?,
    ) {
        // While the sheet is not hidden, nothing happens, and the keyboard is left as it is.
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            appState.apps.forEach { app ->
                app.isSelected = appState.selectedApps.map { it.appPackage }.contains(app.appPackage)
            }
            // Sorting is skipped for lists of one item or none.
            if (appState.apps.size > 1) {
                appState.apps.sortWith(NewestOrSelectedFirstComparator(3))
            }
            // The query is cleared first, then whatever getQuery returns is applied again.
            appState.updateQuery("")
            appState.updateQuery(appState.getQuery())
            appState.listState.scrollToItem(0)
        } else {
            return
        }
        keyboardController?.hide()
    }
}
