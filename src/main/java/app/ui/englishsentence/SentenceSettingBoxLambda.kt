package app.ui.englishsentence

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.components.bluetoothSettingItem

/**
 * Trailing content of the english sentence detail setting row.
 */
@Composable
fun RowScope.SentenceSettingBoxLambda() {
    bluetoothSettingItem(null)
}
