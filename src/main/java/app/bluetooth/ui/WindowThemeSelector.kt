package app.bluetooth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.Triple

/**
 * The upload page's window theme list: while [themeExpanded] it shows one [ThemeItem] per entry
 * of [themes] (id, name, colour), the [selectedTheme] checked; a tapped theme goes to
 * [onThemeSelected]. A tap outside the items folds the list ([onToggle]). The list itself has no
 * message to show, so [onMessage] is not called here.
 */
@Composable
fun windowThemeSelector(
    themeExpanded: Boolean,
    selectedTheme: String,
    themes: List<Triple<String, String, Int>?>,
    onMessage: (String) -> Unit,
    onThemeSelected: (String) -> Unit,
    onToggle: () -> Unit
) {
    if (!themeExpanded) return
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .clickable { onToggle() }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        themes.filterNotNull().forEachIndexed { index, theme ->
            ThemeItem(
                theme.first,
                theme.third,
                theme.second,
                index != 0,
                theme.first == selectedTheme,
                { onThemeSelected(theme.first) }
            )
        }
    }
}
