/*
 * Two Compose screens for renaming a folder, which the caller connects to each other. The first is
 * a tappable white row that shows the current name, falling back to the app name, and reports the
 * tap through onRequestEdit. The second is a sheet that holds a local draft of the name, limits it
 * to 20 characters, shows a live counter, and hands the draft to onConfirm when the confirm box is
 * tapped. The two composables share no state: the caller decides when to show the sheet and what
 * to do with the confirmed text.
 */
@file:JvmName("FolderNameEditorKt")

package app.widget8

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.base.advancedShadow
import app.util2.AppUtils
import com.bradalor.birth.R

@Composable
fun folderNameEditor(modifier: Modifier = Modifier, name: String?, onRequestEdit: () -> Unit) {
    // The Box lets the Image declared after the Row be drawn on top of it, anchored at the Box's
    // default top-start corner.
    Box(modifier) {
        // Modifier order matters here: clickable comes before the shadow and background, so the
        // whole 50dp row is the hit area. The shadow is applied before the rounded white
        // background so it shows around that shape.
        Row(
            Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickable(onClick = onRequestEdit)
                .advancedShadow(Color.Black, 0.07f, 12.dp, 20.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(id = R.drawable.ic_edit),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = stringResource(id = R.string.folder_setting_title_edit_name),
                style = TextStyle(
                    color = AppUtils.getBoxColors().textPrimary,
                    fontSize = 14.sp,
                )
            )
            // weight(1f) gives this text all the width left after the label and icons, and
            // TextAlign.End pushes it toward the arrow. A long name is cut to one line with an
            // ellipsis. A null name shows the app name string instead.
            Text(
                text = name ?: stringResource(id = R.string.app_name),
                modifier = Modifier
                    .weight(1f).padding(start = 5.dp),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(id = R.color.color_cccccc),
                    fontSize = 13.sp,
                )
            )
            Spacer(modifier = Modifier.width(5.dp))
            Icon(
                painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colorResource(id = R.color.color_cccccc)
            )
        }
        // This Image is not part of the Row's layout, so it overlaps the row's corner rather than
        // taking up space in the Row.
        Image(
            painter = painterResource(id = R.drawable.ic_vip_banner),
            contentDescription = null,
            modifier = Modifier.size(38.dp)
        )
    }
}

@Composable
fun folderNameEditorSheet(modifier: Modifier = Modifier, name: String?, onConfirm: (String) -> Unit) {
    // Keying remember on name discards the draft and reseeds it whenever the caller passes a
    // different name. A null name starts the draft as an empty string.
    var text by remember(name) { mutableStateOf(name ?: "") }
    Column(
        modifier
            .fillMaxWidth()
            .fillMaxHeight(0.8f)
            .padding(start = 20.dp, top = 30.dp, end = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.folder_setting_title_edit_name),
            style = TextStyle(
                color = AppUtils.getBoxColors().textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight(500)
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(colorResource(id = R.color.color_F8F8F8), RoundedCornerShape(12.dp))
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BasicTextField(
                value = text,
                onValueChange = {
                    text = it.take(20)
                },
                modifier = Modifier.weight(1f),
                singleLine = true,
                textStyle = TextStyle(
                    color = AppUtils.getBoxColors().textPrimary,
                    fontSize = 16.sp,
                )
            ) { innerTextField ->
                innerTextField()
            }
            Spacer(modifier = Modifier.width(10.dp))
            // The counter uses the same length measure as take(20), in UTF-16 chars, so a
            // 7-character draft reads "7/20" and the counter tops out at "20/20".
            Text(
                "${text.length}/20",
                style = TextStyle(color = AppUtils.getBoxColors().textSecondary, fontSize = 13.sp)
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(AppUtils.getBoxColors().colorAccent, RoundedCornerShape(12.dp))
                .clickable {
                    // The draft is passed exactly as typed, with no trimming, and it is passed
                    // even when empty. Any validation is left to the caller.
                    onConfirm.invoke(text)
                }
        ) {
            Text(
                text = stringResource(id = R.string.text_confirm),
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                )
            )
        }
        // The weighted Spacer fills the rest of the 80%-height column, keeping the title, field
        // and button packed at the top.
        Spacer(modifier = Modifier.weight(1f))
    }
}
