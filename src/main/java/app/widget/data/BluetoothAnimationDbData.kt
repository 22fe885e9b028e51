/*
 * Holds one device's Bluetooth animation settings as an immutable record identified by its
 * address. Changes are made as new instances, through copy or the companion's copyWith. copyWith
 * rebuilds the record field by field, taking each value either from the source instance or from
 * the matching argument.
 */
package app.widget.data

/**
 * Only address, deviceName, videoPath and windowType have no defaults, so every construction must
 * supply them. theme defaults to gif_window_theme_default, dismissDelay to 10 and popupEnable to
 * true.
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
) {
    /**
     * For example, mask 3 sets bits 1 and 2, so address and deviceName come from data and the
     * other ten fields come from the arguments. Mask 0 takes every field from the arguments, and
     * mask 4095 returns a copy equal to data. If a String field's bit is clear and its argument is
     * null, the !! throws a NullPointerException.
     */
    companion object {
        /**
         * [copy] with the default-argument mask of Kotlin's generated copy, as the Java callers
         * spell it: where bit i of [mask] is set, field i keeps the value of [data].
         */
        @JvmStatic
        fun copyWith(
            data: BluetoothAnimationDbData,
            address: String?,
            deviceName: String?,
            videoPath: String?,
            customDeviceName: String?,
            isEnhancedModeEnable: Boolean,
            windowType: String?,
            imagePath: String?,
            audioPath: String?,
            musicApp: String?,
            theme: String?,
            dismissDelay: Int,
            popupEnable: Boolean,
            mask: Int
        ): BluetoothAnimationDbData = data.copy(
            address = if (mask and 1 != 0) data.address else address!!,
            deviceName = if (mask and 2 != 0) data.deviceName else deviceName!!,
            videoPath = if (mask and 4 != 0) data.videoPath else videoPath!!,
            customDeviceName = if (mask and 8 != 0) data.customDeviceName else customDeviceName!!,
            isEnhancedModeEnable = if (mask and 16 != 0) data.isEnhancedModeEnable else isEnhancedModeEnable,
            windowType = if (mask and 32 != 0) data.windowType else windowType!!,
            imagePath = if (mask and 64 != 0) data.imagePath else imagePath!!,
            audioPath = if (mask and 128 != 0) data.audioPath else audioPath!!,
            musicApp = if (mask and 256 != 0) data.musicApp else musicApp!!,
            theme = if (mask and 512 != 0) data.theme else theme!!,
            dismissDelay = if (mask and 1024 != 0) data.dismissDelay else dismissDelay,
            popupEnable = if (mask and 2048 != 0) data.popupEnable else popupEnable
        )
    }
}
