/*
 * Clears the selector's search query, reloads its app list with the selection saved under the
 * share-music key, then shows the bottom sheet.
 */
package app.sharemusic

import androidx.compose.material.ModalBottomSheetState
import app.selector.AppSelectorState
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

internal suspend fun loadAppsAndShowSheet(
    musicViewModel: AppSelectorState,
    sheetState: ModalBottomSheetState,
) {
    musicViewModel.updateQuery("")
    musicViewModel.loadApps(ApplicationData.parseApps("key_share_music_selected_app"))
    sheetState.show()
}
