@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.selector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

/**
 * Kotlin callers' way to the compiled rememberApplicationSelectorState (ApplicationSelectorStateKt):
 * the selector's state, kept across recompositions, its apps loaded once with [apps] preselected.
 */
@Composable
fun rememberApplicationSelectorState(apps: List<ApplicationData> = emptyList()): AppSelectorState =
    ApplicationSelectorStateKt.rememberApplicationSelectorState(apps, currentComposer, 0)

/**
 * Content of the "select app" bottom sheet of the folder widget pages: search bar over the
 * single-select app list. A tapped app is handed to [onItemToggle]. When the sheet is hidden the
 * selection, order, query and scroll are reset and the keyboard closed (SheetHideEffect).
 */
@Composable
fun ModalSheet(
    sheetState: AppSelectorState,
    onItemToggle: (ApplicationData) -> Any?,
    modalState: ModalBottomSheetState,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    LaunchedEffect(modalState.currentValue) {
        SheetHideEffect.hide(modalState, sheetState, keyboardController)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.9f)
            .padding(horizontal = 20.dp)
    ) {
        SearchBar(
            keyword = sheetState.getQuery(),
            onChanged = sheetState::updateQuery
        )
        Spacer(modifier = Modifier.height(2.dp))
        val content: (androidx.compose.foundation.lazy.LazyListScope) -> Unit =
            AppListContent(sheetState.filteredApps, false, sheetState, keyboardController) { onItemToggle(it) }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = sheetState.listState,
            contentPadding = PaddingValues(vertical = 18.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            content(this)
        }
    }
}
