/*
 * Builds one clickable row of the app picker: the row at index i gets a remembered
 * ApplicationSelectorAction that wraps the selection state, keyboard controller and callback, and
 * ApplicationItem draws the app with that action on its click.
 */
package app.selector

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import appselector.ApplicationItem

class AppItemContent(
    val apps: List<ApplicationData>,
    val multiSelect: Boolean,
    val appState: AppSelectorState,
    val keyboardController: SoftwareKeyboardController?,
    val onClick: (ApplicationData) -> Unit,
) {

    @Composable
    fun Content(i: Int) {
        val app = apps[i]
        // Keyed on every input, so a new action is built only when the app or one of the wrapped
        // values changes, not on each recomposition.
        val onClick = remember(multiSelect, appState, app, keyboardController, this.onClick) {
            ApplicationSelectorAction(multiSelect, appState, app, keyboardController, this.onClick)
        }
        ApplicationItem(Modifier.clickable(onClick = { onClick.invoke() }), app, multiSelect)
    }
}
