package app.desktop.theme

import androidx.lifecycle.viewModelScope
import app.pridero.ui.ToggleAction
import app.theme.detail.ThemeDetailUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs what the theme detail page asks: a report sends the theme's id and the picked reason
 * (reportWallpaperJob, which toasts on success) and closes the dialog; a dismiss closes it
 * (resetDetail); a background tap flips the mask (ToggleAction, kind 1).
 */
fun ThemeViewModel.handleAction(action: ThemeDetailUiState.Action) {
    when (action) {
        is ThemeDetailUiState.Action.Report -> {
            val id = action.state.id
            val reason = action.reason
            viewModelScope.launch(Dispatchers.IO) {
                reportWallpaperJob(id, reason)
            }
            resetDetail()
        }
        ThemeDetailUiState.Action.DismissReportDialog -> resetDetail()
        ThemeDetailUiState.Action.ClickBgBox -> ToggleAction(this, 1).invoke()
    }
}
