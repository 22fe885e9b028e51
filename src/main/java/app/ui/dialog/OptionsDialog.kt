package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.bradalor.birth.R

/**
 * A dialog listing [options] under [title]. A tap on an option hands its index to
 * [onOptionSelected]; the cancel row runs [onCancel] and closes the dialog like a tap outside
 * ([onDismissRequest]). Closing on a choice is left to the caller's state.
 */
@Composable
fun showOptionsDialog(
    title: String,
    options: List<String>,
    onDismissRequest: () -> Unit,
    onOptionSelected: (Int) -> Unit,
    onCancel: () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.dp))
                .background(Color.White)
                .padding(vertical = 20.dp)
        ) {
            OptionsDialogRows(title, options, onDismissRequest, onOptionSelected, onCancel)
        }
    }
}

/**
 * The title, one row per option and the cancel row, emitted into the caller's dialog column (the
 * headset popup's window dialog puts an illustration above them).
 */
@Composable
fun OptionsDialogRows(
    title: String,
    options: List<String>,
    onDismissRequest: () -> Unit,
    onOptionSelected: (Int) -> Unit,
    onCancel: () -> Unit
) {
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        fontSize = 17.sp,
        fontWeight = FontWeight(600),
        textAlign = TextAlign.Center,
        color = colorResource(id = R.color.color_333333)
    )
    Spacer(modifier = Modifier.height(12.dp))
    options.forEachIndexed { index, option ->
        Text(
            text = option,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onOptionSelected(index) }
                .padding(vertical = 14.dp),
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.color_333333)
        )
    }
    Text(
        text = stringResource(id = R.string.text_cancel),
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onCancel()
                onDismissRequest()
            }
            .padding(vertical = 14.dp),
        fontSize = 15.sp,
        textAlign = TextAlign.Center,
        color = colorResource(id = R.color.color_B3B3B3)
    )
}
