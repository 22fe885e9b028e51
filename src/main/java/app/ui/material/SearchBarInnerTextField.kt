/*
 * Decoration lambda for a search text field that draws a styled placeholder and then the field's
 * own inner content.
 */
package app.ui.material

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R

internal class SearchBarInnerTextField(private val hint: String) :
    @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {

        // The placeholder is shown only while [hint] is blank
        if (hint.isBlank()) {

            // The placeholder is one line of resource text in a light brown, 14sp font, and is cut
            // off with an ellipsis when too long.
            Text(
                text = stringResource(id = R.string.material_search_bar_hint),
                color = colorResource(id = R.color.light_brown),
                fontSize = 14.sp,
                fontWeight = FontWeight(510),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // The inner field is composed after the placeholder, whether or not the placeholder was
        // drawn.
        innerTextField()
    }

}
