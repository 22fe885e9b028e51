package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.sharemusic.ListItemContent
import com.bradalor.birth.R
import theme.ThemeColorsKey.LocalColors as LocalBoxColors

/**
 * The report dialog of the detail pages (Dialogs.kt, beside InputDialog): while [show] is set, a
 * card lists the report reasons; a tap on one hands its text to [onReport] (the caller sends it and
 * closes the dialog), the cancel row and a tap outside run [onDismiss]. Each reason row is
 * ListItemContent's report mode (its last mode: the reason text, 16 sp, primary text colour).
 */
@Composable
fun ReportDialog(
    show: Boolean,
    onReport: (String) -> Any?,
    onDismiss: () -> Unit,
) {
    if (!show) return
    val reasons = stringArrayResource(R.array.report_reasons).toList()
    val colors = LocalBoxColors.current
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.dp))
                .background(colors.background)
                .padding(vertical = 20.dp),
        ) {
            Text(
                text = stringResource(R.string.report_dialog_title),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                color = colors.textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(12.dp))
            LazyColumn {
                items(reasons.size) { index ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onReport(reasons[index]) }
                            .padding(vertical = 14.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        ListItemContent(reasons, 2)(this, index)
                    }
                }
            }
            Text(
                text = stringResource(R.string.text_cancel),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onDismiss)
                    .padding(vertical = 14.dp),
                color = colors.textSecondary,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
