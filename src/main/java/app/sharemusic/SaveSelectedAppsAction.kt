/*
 * Commits a selection: it updates the ViewModel's selected-app flow, stores the list as JSON under
 * the key the selector loader reads back, then hides the sheet.
 */
package app.sharemusic

import androidx.compose.material.ModalBottomSheetState
import app.push.core.JsonParser
import app.widget4.AppSettings
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.flow.update

internal suspend fun saveSelectedAppsAction(
    viewModel: ShareMusicViewModel,
    apps: List<ApplicationData>,
    sheetState: ModalBottomSheetState,
) {
    viewModel.selectedAppFlow.update { apps }
    AppSettings.put(
        "key_share_music_selected_app",
        JsonParser.toJson(apps),
    )
    sheetState.hide()
}
