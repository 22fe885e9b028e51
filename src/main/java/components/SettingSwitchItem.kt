package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.BluetoothSettingItems

/**
 * A setting row whose state follows a permission (the distance page's location row): while [auto]
 * (the permission is missing) the row shows [desc] in orange with an arrow to ask for it; once
 * granted it shows [hint] as its value.
 */
@Composable
fun settingSwitchItem(
    modifier: Modifier = Modifier,
    icon: Int,
    title: String,
    desc: String,
    hint: String,
    auto: Boolean
) {
    if (auto) {
        BluetoothSettingItems.PermissionSettingItem(modifier, icon, title, desc, "", needEnterSetting = true)
    } else {
        BluetoothSettingItems.Item(modifier, icon, title, hint)
    }
}
