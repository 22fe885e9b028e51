package app.ui.vip

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.navigation.spacerHeight
import app.ui.base.dpToTextUnit
import com.bradalor.birth.R

/**
 * The life purchase page's promotion line under the products (the Compose form of
 * PromotionTimeText): a 10dp spacer, then, when [showRemaining] is set, the "remaining time" label
 * followed by the current [timeText].
 */
@Composable
fun ColumnScope.PromotionTime(showRemaining: Boolean, timeText: State<String?>) {
    spacerHeight(10)
    // When showRemaining is false, only the spacer is emitted.
    if (showRemaining) {
        val text = buildAnnotatedString {
            withStyle(SpanStyle(color = colorResource(R.color.color_754C3B))) {
                append(stringResource(R.string.promption_remaining_time))
            }
            // The space between label and value gets no colour.
            append(" ")
            // Reading the state during composition ties this scope to it, so each new time string
            // recomposes the text.
            withStyle(SpanStyle(color = colorResource(R.color.color_FF7549))) {
                append(timeText.value ?: "")
            }
        }
        // Centering happens twice: TextAlign centers the lines inside the text, and align centers
        // the text box within the column.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = TextStyle(
                fontSize = 16.dpToTextUnit,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
        )
    }
}
