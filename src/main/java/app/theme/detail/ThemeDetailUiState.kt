package app.theme.detail

import io.belvinor.android.box.data.DesktopThemeDetailData
import io.belvinor.android.box.data.User

/**
 * user and data are nullable, so consumers must handle their absence.
 */
data class ThemeDetailUiState(
    val id: String,
    val src: String,
    val title: String,

    val desc: String,
    val showMask: Boolean,
    val showReportDialog: Boolean,
    val user: User?,
    val data: DesktopThemeDetailData?,
) {
    /** What the theme detail page hands its view model (ThemeViewModel.handleAction). */
    sealed interface Action {
        /** The user picked [reason] in the report dialog for the theme of [state]. */
        data class Report(val state: ThemeDetailUiState, val reason: String) : Action

        /** The report dialog was closed without a report. */
        object DismissReportDialog : Action

        /** A tap on the page background: shows or hides the mask (close button, info, button). */
        object ClickBgBox : Action
    }
}
