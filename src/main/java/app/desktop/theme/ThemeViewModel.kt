/*
 * Holds the detail screen state for one theme id. detailState starts blank, with the mask shown
 * and the report dialog hidden, and fetchThemeDetailJob fills it in. deletingState is the flag
 * that job raises.
 */
package app.desktop.theme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.detail.ThemeDetailUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 主题详情 ViewModel
 */
class ThemeViewModel(val themeId: String) : ViewModel() {

    // 详情状态
    val detailState = MutableStateFlow(
        ThemeDetailUiState(
            id = "",
            src = "",
            title = "",
            desc = "",
            showMask = true,
            showReportDialog = false, user = null, data = null,
        )
    )
    /**
     * A read-only view for collectors, while writes go through detailState.
     */
    val detailFlow = detailState.asStateFlow()

    // 删除状态
    val deletingState = MutableStateFlow(false)
    val deletingFlow = deletingState.asStateFlow()

    /**
     * 关闭举报弹窗
     */
    fun resetDetail() {
        // Only the dialog flag changes, and every other detail field keeps its value.
        detailState.update {
            it.copy(
                showReportDialog = false
            )
        }
    }

    /**
     * 删除主题
     */
    fun delete(
        id: String,
        onSuccess: () -> Unit,
    ) {
        // Runs on viewModelScope, so clearing the view model cancels it. onSuccess is therefore
        // called on an IO thread.
        viewModelScope.launch(Dispatchers.IO) {
            deleteThemeJob(id, onSuccess)
        }
    }
}
