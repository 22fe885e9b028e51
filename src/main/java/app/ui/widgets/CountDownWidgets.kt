package app.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import app.ui.components.BluetoothSettingItems
import io.belvinor.android.box.view.BoxSwitchView

/**
 * Setting rows of the island setting page, drawn with the shared [BluetoothSettingItems] rows on
 * their white sections.
 */
object CountDownWidgets {

    /** A row with a switch; a non-empty [tag] is shown under the title. */
    @Composable
    fun switchSetting(
        iconRes: Int,
        title: String,
        checked: Boolean,
        tag: String,
        onCheckedChange: (Boolean, BoxSwitchView?) -> Any?
    ) {
        BluetoothSettingItems.SwitchSettingItem(
            modifier = BluetoothSettingItems.sectionModifier(),
            icon = iconRes,
            title = title,
            desc = tag,
            toggle = { isOn, switchView -> onCheckedChange(isOn, switchView) },
            hasValue = checked
        )
    }

    /** A row that opens something through [modifier]'s click: [subtitle] (may be empty) and an arrow. */
    @Composable
    fun clickableSetting(modifier: Modifier, iconRes: Int, title: String, subtitle: String) {
        BluetoothSettingItems.actionItem(BluetoothSettingItems.sectionModifier().then(modifier), iconRes, title, subtitle)
    }

    /**
     * Closes the trailing part of a setting row (value text or warning tip, then a 3dp gap) with
     * the row's right arrow, as [BluetoothSettingItems.SettingItemTrailing] ends its rows.
     */
    @Composable
    fun SettingDivider() {
        Image(painterResource(R.drawable.ic_arrow_right), null, Modifier.size(14.dp))
    }

    /**
     * A warning in place of a row's value: the tips mark, a 3dp gap, then [text] in orange on one
     * line (the tip rows of the headset and charging settings draw the same mark).
     */
    @Composable
    fun WarningTip(text: String) {
        Image(painterResource(R.drawable.ic_one_tips), null)
        Spacer(Modifier.width(3.dp))
        Text(
            text,
            color = colorResource(R.color.box_orange),
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
