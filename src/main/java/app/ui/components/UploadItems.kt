package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R

/** The grey value text at the end of an upload row, e.g. "not added". */
@Composable
fun settingItemText(modifier: Modifier = Modifier, text: String) {
    Text(text = text, modifier = modifier, fontSize = 13.sp, color = colorResource(id = R.color.color_B3B3B3))
}

/**
 * The cover row of the upload pages (charging animation, headset popup): [title], then the
 * state of the chosen media and an arrow. Nothing chosen shows "not added"; a video shows the
 * play mark and its [duration]; an image alone shows "added". The caller's [modifier] carries
 * the click that opens the media choice.
 */
@Composable
fun settingItem(
    modifier: Modifier = Modifier,
    isEmpty: Boolean,
    hasImage: Boolean,
    hasVideo: Boolean,
    duration: String,
    title: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(id = R.color.color_F2F2F2))
            .then(modifier)
            .padding(horizontal = 15.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            fontSize = 15.sp,
            fontWeight = FontWeight(600),
            color = colorResource(id = R.color.color_333333)
        )
        when {
            isEmpty -> settingItemText(text = stringResource(id = R.string.bluetooth_headset_not_added))
            hasVideo -> {
                Image(painter = painterResource(id = R.drawable.ic_upload_play), contentDescription = null)
                Spacer(modifier = Modifier.width(5.dp))
                settingItemText(text = duration)
            }
            hasImage -> settingItemText(text = stringResource(id = R.string.bluetooth_headset_added))
        }
        Spacer(modifier = Modifier.width(4.dp))
        Image(painter = painterResource(id = R.drawable.ic_arrow_right), contentDescription = null, modifier = Modifier.size(14.dp))
    }
}

/** The headset popup's cover row: [settingItem] under the window animation title. */
@Composable
fun uploadItem(
    modifier: Modifier = Modifier,
    isEmpty: Boolean,
    hasImage: Boolean,
    hasVideo: Boolean,
    duration: String
) {
    settingItem(modifier, isEmpty, hasImage, hasVideo, duration, stringResource(id = R.string.set_bluetooth_window_animation))
}
