package app.mood.compose

import app.theme.ThemeViewModel

/**
 * `updateTheme` as a suspend callback: on a [DailyMoodViewModel] for index 0, else on a [ThemeViewModel].
 */
class ThemeUpdateReference(
    private val receiver: Any,
    private val index: Int,
) : suspend (Int) -> Unit {
    override suspend fun invoke(theme: Int) {
        when (index) {
            // Writes the page number straight into themeFlow; a receiver of the other type throws
            // ClassCastException.
            0 -> (receiver as WidgetViewModel).idState.value = theme
            else -> (receiver as ThemeViewModel).themeFlow.value = theme
        }
    }
}
