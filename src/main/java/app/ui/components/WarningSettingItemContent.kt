/*
 * Renders a setting row's trailing content. showWarning picks either a warning tip or the plain
 * value text. A 3 dp padded spacer and the shared setting divider always follow.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.widgets.CountDownWidgets
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R

class WarningSettingItemContent(
    private val warningText: String,
    private val text: String,
    private val showWarning: Boolean
) {
    @Composable
    operator fun RowScope.invoke() {
        // Only one string is shown: when showWarning is true, text is ignored, and otherwise
        // warningText is.
        if (showWarning) {
            CountDownWidgets.WarningTip(warningText)
        } else {
            // Unlike the plain text item, this text has no 80 dp width cap.
            Text(
                text = text,
                color = colorResource(id = R.color.color_cccccc),
                fontSize = 14.sp,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
        // The 3 dp padding on each side gives this empty spacer 6 dp of width.
        Spacer(modifier = Modifier.padding(3.dp))
        CountDownWidgets.SettingDivider()
    }
}
