package app.sharemusic

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.selector.AppListParser
import app.selector.rememberApplicationSelectorState
import app.ui.base.BoxCompose
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity

/**
 * The share-music settings screen (Compose form of the decompiled ShareMusicSettingContent: its
 * default case wraps case 0 inside BoxCompose).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShareMusicSettingScreen(activity: ShareMusicSettingActivity) {
    BoxCompose(activity) {
        // Both flows are collected during composition, so each new emission recomposes this body.
        val selectedFriends by activity.viewModel.previewImages.collectAsState()
        val widgetData by activity.viewModel.widgetData.collectAsState()
        // The sheet starts hidden and is remembered, so later recompositions keep its current
        // position.
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        val selectorState = rememberApplicationSelectorState(AppListParser.parseApps("key_share_music_selected_app"))
        val previewLoader = remember(activity) { SharePreviewLoader(activity) }
        // Keyed on the widget data: a new value cancels the running loader and starts it again,
        // while an equal value keeps it running.
        LaunchedEffect(widgetData, previewLoader) { previewLoader() }
        val coroutineScope = rememberCoroutineScope()
        // The sheet action is rebuilt when the activity, scope, selector or sheet state instance
        // changes.
        // It answers whether the add may go on: with no player app selected yet it opens the app
        // selector sheet instead and answers false.
        val sheetAction: () -> Any = remember(activity, coroutineScope, selectorState, sheetState) {
            {
                val hasApp = activity.viewModel.selectedApp.value.isNotEmpty()
                if (!hasApp) showAppSelector(coroutineScope, selectorState, sheetState)
                hasApp
            }
        }
        // Rebuilt only for a different activity instance, so the page gets a stable callback.
        val activityAction: () -> Unit = remember(activity) { { ShareMusicSettingCallback(activity, 1)() } }
        @Suppress("UNCHECKED_CAST")
        ShareMusicSettingPage(
            activity.viewModel, widgetData, selectorState, sheetState,
            selectedFriends as List<ApplicationData>, sheetAction as () -> Unit, activityAction
        )
    }
}
