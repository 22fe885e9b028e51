package app.bluetooth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.dialog.OptionsDialogRows
import com.bradalor.birth.R

/**
 * The headset popup's window-type dialog: an illustration, [title] and one row per entry of
 * [bulletPoints]; a tap on a row hands its index to [onItemClick]. The cancel row runs
 * [onConfirm] and closes the dialog like a tap outside ([onDismiss]).
 */
@Composable
fun windowDialog(
    onDismiss: () -> Unit,
    title: String,
    illustrationResId: Int,
    bulletPoints: List<String>,
    onItemClick: (Int) -> Unit,
    onConfirm: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.dp))
                .background(Color.White)
                .padding(bottom = 20.dp)
        ) {
            Image(
                painter = painterResource(id = illustrationResId),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.height(16.dp))
            OptionsDialogRows(title, bulletPoints, onDismiss, onItemClick, onConfirm)
        }
    }
}
