package app.charging.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.components.BluetoothSettingItems

/** Trailing parts of the charging animation setting rows. */
object ChargingSettingContents {

    /** The missing-permission row's end: the arrow that leads to the permission steps. */
    fun permissionTrailing(): @Composable RowScope.() -> Unit = {
        BluetoothSettingItems.SettingItemTrailing(null)
    }
}
