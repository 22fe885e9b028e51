/*
 * Draws the inner content of a text field, with a hint placed before it. The hint's text and style
 * are chosen by the id given at construction. Both branches read the shared text state, so the
 * hint shows or hides as the field's value changes. The content is drawn whether or not the hint
 * shows.
 */
package app.explore.search2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import theme.BoxTheme

class TextFieldSlot(private val state: MutableState<String>, private val handlerId: Int) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(content: @Composable () -> Unit) {
        when (handlerId) {
            0 -> {
                // Hint shown while the search field is blank
                if (state.value.isBlank()) {
                    Text(
                        text = stringResource(R.string.explore_search_tips),
                        color = colorResource(id = R.color.light_brown),
                        fontSize = 14.sp
                    )
                }
                content()
            }
            else -> {
                // Id 0 uses isBlank, but this branch uses isEmpty, so here text made only of
                // whitespace hides the hint.
                if (state.value.isEmpty()) {
                    Text(
                        text = stringResource(R.string.folder_setting_title_edit_name_hint),
                        style = TextStyle(color = BoxTheme.colors.textHint, fontSize = 14.sp)
                    )
                }
                content()
            }
        }
    }
}
