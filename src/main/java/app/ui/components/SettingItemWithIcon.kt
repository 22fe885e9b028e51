package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A setting row with a leading icon, the title and [content] at its end (BluetoothSettingItems.contentItem). */
@Composable
fun settingItemWithIcon(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    content: @Composable RowScope.() -> Unit
) {
    BluetoothSettingItems.contentItem(modifier, iconRes, title, content)
}
