/*
 * Names the device vendor by checking system properties and Build.MANUFACTURER in a fixed order.
 * It returns the first match or Brand.Default.
 */
package device

import android.os.Build

object DeviceBrand : () -> Brand {
    override fun invoke(): Brand {
        return when {
            // Order decides ties: a MIUI version property wins before any manufacturer check.
            SystemProperties.getProperty("ro.miui.ui.version.name").isNotEmpty() -> Brand.Xiaomi
            Build.MANUFACTURER.contains("HUAWEI") -> Brand.Huawei
            SystemProperties.getProperty("ro.build.display.id").contains("flyme", ignoreCase = true) -> Brand.Meizu
            Build.MANUFACTURER.contains("oppo", ignoreCase = true) -> Brand.Oppo
            Build.MANUFACTURER.contains("QiKU") || Build.MANUFACTURER.contains("360") -> Brand.Qiku
            else -> Brand.Default
        }
    }

}
