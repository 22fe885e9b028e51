package app.pridero.ui

import android.content.Context
import androidx.compose.runtime.State
import app.theme.detail.ThemeDetailUiState
import io.belvinor.android.box.data.DesktopThemeDetailData

/**
 * The theme detail page's bottom button ("set theme"): hands the loaded theme to [onSettingClick]
 * (the fragment's ThemePreviewSetupLambda kind 3: login, then apply). The State is read at click
 * time; before the detail has loaded there is nothing to set and the tap does nothing.
 */
fun clickBottomSettingBtn(
    context: Context,
    onSettingClick: (DesktopThemeDetailData) -> Unit,
    detailState: State<ThemeDetailUiState>,
) {
    val data = detailState.value.data ?: return
    onSettingClick(data)
}
