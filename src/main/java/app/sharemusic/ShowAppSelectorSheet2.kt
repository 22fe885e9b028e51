/*
 * Opens the app-selector bottom sheet. It clears the search query, loads the app list with the
 * apps parsed from the share-music selection key, and then shows the sheet.
 */
package app.sharemusic

import androidx.compose.material.ModalBottomSheetState
import app.selector.AppListParser
import app.selector.AppSelectorState
import io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity

class ShowAppSelectorSheet2(
    private val viewModel: AppSelectorState,
    private val activity: ShareMusicSettingActivity,
    private val sheetState: ModalBottomSheetState,
) {

    suspend operator fun invoke() {
        viewModel.updateQuery("")
        val selectedList = AppListParser.parseApps("key_share_music_selected_app")
        viewModel.loadApps(selectedList)
        sheetState.show()
    }
}
