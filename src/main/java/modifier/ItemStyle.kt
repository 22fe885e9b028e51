package modifier

import androidx.compose.ui.Modifier
import app.ui.components.BluetoothSettingItems

/** A setting row's look: white section with 12dp corners, padded like a single row. */
fun Modifier.itemStyle(): Modifier = then(BluetoothSettingItems.settingItemBackground(Modifier))
