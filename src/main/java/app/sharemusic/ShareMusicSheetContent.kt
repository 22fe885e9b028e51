/*
 * Hosts the app selector inside the share-music bottom sheet with a title taken from resources,
 * and hands confirmation to saveSelectedAppsAction on the caller's scope.
 */
package app.sharemusic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.selector.AppSelectorState
import app.selector.appSelectorSheet
import com.bradalor.birth.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.ShareMusicSheetContent(
    coroutineScope: CoroutineScope,
    musicViewModel: AppSelectorState,
    viewModel: ShareMusicViewModel,
    sheetState: ModalBottomSheetState,
) {
    // The confirm lambda is remembered per scope, ViewModel and sheet state, so recomposition
    // keeps passing the same instance.
    appSelectorSheet(
        title = stringResource(R.string.select_music_app),
        viewModel = musicViewModel,
        onConfirm = remember(coroutineScope, viewModel, sheetState) {
            { apps ->
                coroutineScope.launch {
                    saveSelectedAppsAction(viewModel, apps, sheetState)
                }
                // The explicit Unit makes the lambda return Unit instead of the launched Job.
                Unit
            }
        },
        instant = true,
    )
}
