package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import app.ui.widgets.CountDownWidgets
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R

class TextSettingItemContent(
    private val text: String
) {
    @Composable
    operator fun RowScope.invoke() {
        // Wrapping is off, so text wider than 80 dp is cut with an ellipsis instead of moving to a
        // second line.
        Text(
            text = text,
            modifier = Modifier.widthIn(max = 80.dp),
            color = colorResource(id = R.color.color_cccccc),
            fontSize = 14.sp,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
        Spacer(Modifier.width(5.dp))
        // The divider comes last, after the text and the gap.
        CountDownWidgets.SettingDivider()
    }
}
