package app.zentenix.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.components.BluetoothSettingItems

/**
 * One shared lambda instance, so every use gets the same trailing content without rebuilding it.
 */
internal object ZenteNixTypeSwitchLambda {
    // Trailing content of the custom horizontal setting item in the type switch setting.
    val content: @Composable RowScope.() -> Unit = {
        BluetoothSettingItems.SettingItemTrailing(null)
    }
}
