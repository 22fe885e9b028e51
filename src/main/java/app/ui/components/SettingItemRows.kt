package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.belvinor.android.box.view.BoxSwitchView

// The headset advanced-setting rows in the form BluetoothAdvancedSetting calls them; they are the
// rows of BluetoothSettingItems.

/** A row with a switch showing [isChecked]; [onCheckedChange] gets the new state and the switch. */
@Composable
fun SwitchSettingItem(
    modifier: Modifier = Modifier,
    leadingItemRes: Int,
    title: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean, BoxSwitchView?) -> Unit
) {
    BluetoothSettingItems.SwitchSettingItem(modifier, leadingItemRes, title, toggle = onCheckedChange, hasValue = isChecked)
}

/** A row that opens something: [subtitle] (may be empty) and an arrow. */
@Composable
fun ArrowSettingItem(modifier: Modifier = Modifier, leadingItemRes: Int, title: String, subtitle: String) {
    BluetoothSettingItems.actionItem(modifier, leadingItemRes, title, subtitle)
}

/** The white 12dp-corner section that groups setting rows (the charging page's sectionModifier). */
fun Modifier.cardDimensions(): Modifier = then(BluetoothSettingItems.sectionModifier())
