package app.theme

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the theme chosen on a theme pager: ThemeUpdateReference writes the pager's current page into
 * [themeFlow] (its non-mood kind).
 */
class ThemeViewModel : ViewModel() {
    val themeFlow: MutableStateFlow<Int> = MutableStateFlow(0)
}
