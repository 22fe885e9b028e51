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
)
