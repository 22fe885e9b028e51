package app.pridero.ui

import androidx.compose.runtime.MutableState
import app.selector.AppSelectorState

// Passes the item's application to the selector and shows the dialog.
suspend fun selectApp(
    viewModel: AppSelectorState,
    item: ThemeInstallIconItem,
    dialogVisible: MutableState<Boolean>
) {
    // Throws if the item has no application, and the dialog then stays hidden.
    viewModel.toggleApp(item.application!!, false)
    dialogVisible.value = true
}
