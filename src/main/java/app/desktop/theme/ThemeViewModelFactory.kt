/*
 * Lets a ViewModelProvider build a ThemeViewModel for one theme id. It ignores the requested
 * class.
 */
package app.desktop.theme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 主题详情 ViewModel 工厂
 */
class ThemeViewModelFactory(private val themeId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ThemeViewModel(themeId) as T
    }
}
