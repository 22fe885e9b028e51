/*
 * Draws the birth widget settings inside a column: foreground and background selectors, then a
 * style picker. The style string decides which preview set the picker offers. changedFlags is
 * passed to the picker as its selected value, and content receives the picker's changes.
 */
package app.birth.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.components.IntBooleanHolder
import androidx.compose.ui.Modifier
import app.ui.components.WidgetBackgroundSelector
import app.ui.components.WidgetForegroundSelector
import app.ui.components.WidgetStyleSelector
import app.widget.store.WidgetViewModel as WidgetSettingViewModel
import com.bradalor.birth.R

class BirthWidgetSettingComposable(
    private val viewModel: WidgetSettingViewModel,
    private val style: String,
    private val changedFlags: Int,
    private val content: (Int) -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        WidgetForegroundSelector(Modifier, viewModel, 0)
        WidgetBackgroundSelector(viewModel = viewModel)

        // Only "small" gets the four 2x2 previews. Any other value, including an empty string,
        // gets the three 4x2 previews. In both lists the first entry carries false and the rest
        // true.
        val styles = if (style == "small") {
            listOf(
                IntBooleanHolder(R.drawable.ill_birth_style1_2x2_preview, false),
                IntBooleanHolder(R.drawable.ill_birth_style2_2x2_preview, true),
                IntBooleanHolder(R.drawable.ill_birth_style3_2x2_preview, true),
                IntBooleanHolder(R.drawable.ill_birth_style4_2x2_preview, true)
            )
        } else {
            listOf(
                IntBooleanHolder(R.drawable.ill_birth_style1_4x2_preview, false),
                IntBooleanHolder(R.drawable.ill_birth_style2_4x2_preview, true),
                IntBooleanHolder(R.drawable.ill_birth_style3_4x2_preview, true)
            )
        }

        // A selected value at or past the list's size matches no preview, so callers must keep it
        // within 0 to 3 for small and 0 to 2 otherwise.
        WidgetStyleSelector(list = styles, selected = changedFlags, onChanged = content)
    }
}
