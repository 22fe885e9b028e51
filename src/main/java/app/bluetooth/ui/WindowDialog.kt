package app.bluetooth.ui

import androidx.compose.foundation.Image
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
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
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                fontSize = 17.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.color_333333)
            )
            Spacer(modifier = Modifier.height(12.dp))
            bulletPoints.forEachIndexed { index, point ->
                Text(
                    text = point,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClick(index) }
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
                        onConfirm()
                        onDismiss()
                    }
                    .padding(vertical = 14.dp),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.color_B3B3B3)
            )
        }
    }
}
