/*
 * Holds the Bluetooth settings screen's state as an immutable snapshot and derives two flags that
 * split gif window types by whether imagePath passes AppUtils.isGifUrl.
 */
package app.bluetooth.ui

import app.widget4.AppUtils
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth

data class BluetoothSettingUiState(
    val pairedDevices: List<Bluetooth>,
    val videoPath: String,
    val deviceName: String,
    val customDeviceName: String,
    val selectedBluetoothDevice: Bluetooth?,
    val hasAllPermission: Boolean,
    val enable: Boolean,
    val isEnhancedModeEnable: Boolean,
    val windowType: String,
    val imagePath: String,
    val audioPath: String,
    val theme: String,
    val dismissDelay: Int
) {
    /**
     * Both flags need windowType "window_type_gif" and a non-empty imagePath, then split on
     * isGifUrl of the lowercased path, so at most one is true.
     */
    val hasVideoGifPath
        get() = windowType == "window_type_gif" && imagePath.isNotEmpty()
                && AppUtils.isGifUrl(imagePath.lowercase())

    val hasImageGifPath
        get() = windowType == "window_type_gif" && imagePath.isNotEmpty()
                && !AppUtils.isGifUrl(imagePath.lowercase())
}
