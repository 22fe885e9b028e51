/*
 * Draws the trailing part of a setting row by passing null to
 * BluetoothSettingItems.SettingItemTrailing.
 */
package app.ui.englishsentence

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.components.BluetoothSettingItems

@Composable
fun RowScope.SentenceSettingBoxLambda() {
    BluetoothSettingItems.SettingItemTrailing(null)
}
