package io.belvinor.android.box.ui.sharemusic

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sharemusic.ShareMusicViewModel
import app.ui.components.SwitchSettingItem
import app.ui.components.cardDimensions
import com.bradalor.birth.R

/**
 * The share-music widget's settings panel (ShareMusicSettingActivity.configureAction's sheet): the
 * widget's name as title with a close button that calls [onClose], and the notification-access
 * switch whose state the page's onResume keeps in viewModel.expanded (the listener the widget
 * reads the playing song through). Tapping the switch opens the system notification-access page;
 * the switch follows when the page resumes.
 */
@Composable
fun WidgetSettingPanel(viewModel: ShareMusicViewModel, onClose: () -> Unit) {
    val context = LocalContext.current
    val widgetData by viewModel.widgetData.collectAsState()
    val expanded by viewModel.expanded.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .padding(16.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = widgetData.name,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onClose() }
            )
        }
        SwitchSettingItem(
            modifier = Modifier.padding(top = 16.dp).cardDimensions(),
            leadingItemRes = R.drawable.ic_di_type_switch_notification,
            title = stringResource(R.string.dynamic_island_type_switch_notification_switch_title),
            isChecked = expanded,
        ) { _, _ ->
            context.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
        }
    }
}
