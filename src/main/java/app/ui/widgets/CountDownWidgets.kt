package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
}
