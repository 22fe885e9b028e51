package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import io.belvinor.android.box.view.BoxSwitchView

/** A setting row with a switch showing [checked]; [onCheckedChange] gets the new state and the switch view. */
@Composable
fun toggleItem(
    modifier: Modifier = Modifier,
    icon: Int,
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean, BoxSwitchView?) -> Unit
) {
    BluetoothSettingItems.SwitchSettingItem(
        modifier = modifier,
        icon = icon,
        title = title,
        toggle = onCheckedChange,
        hasValue = checked
    )
}

/** A setting card row: [icon], [title] over [desc], then the [actionIcon] that marks it as opening something. */
@Composable
fun settingItem(
    modifier: Modifier = Modifier,
    actionIcon: Int,
    icon: Int,
    title: String,
    desc: String
) {
    Row(
        modifier = BluetoothSettingItems.settingItemBackground(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(icon), null, Modifier.size(22.dp))
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = colorResource(R.color.color_333333), fontSize = 15.sp, fontWeight = FontWeight(600))
            if (desc.isNotEmpty()) {
                Text(desc, color = colorResource(R.color.color_999999), fontSize = 12.sp)
            }
        }
        Image(painterResource(actionIcon), null, Modifier.size(14.dp))
    }
}
