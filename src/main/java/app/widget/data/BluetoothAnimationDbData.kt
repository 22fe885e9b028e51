package app.widget.data

/**
 * address, deviceName, videoPath and windowType are required; popups stay enabled with
 * dismissDelay 10 unless overridden.
 */
data class BluetoothAnimationDbData(
    val address: String,
    val deviceName: String,
    val videoPath: String,
    val customDeviceName: String = "",
    val isEnhancedModeEnable: Boolean = false,
    val windowType: String,
    val imagePath: String = "",
    val audioPath: String = "",
    val musicApp: String = "",
    val theme: String = "gif_window_theme_default",
    val dismissDelay: Int = 10,
    val popupEnable: Boolean = true
)
