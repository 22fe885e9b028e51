package app.flags

import android.os.Build
import app.widget4.DeviceUtils

/**
 * The device-maker switches the widget-add tutorials, permission pages and dialogs branch on:
 * alpha Huawei, beta Xiaomi, gamma OnePlus, delta OPPO, epsilon vivo.
 */
object FeatureFlags {

    private fun isMaker(vararg names: String): Boolean =
        names.any { Build.MANUFACTURER.equals(it, ignoreCase = true) || Build.BRAND.equals(it, ignoreCase = true) }

    /** Huawei (EMUI / HarmonyOS). */
    @JvmStatic
    fun isAlphaEnabled(): Boolean =
        isMaker("huawei") || !DeviceUtils.getSystemProperty("ro.build.version.emui").isNullOrEmpty()

    /** Xiaomi (MIUI / HyperOS). */
    @JvmStatic
    fun isBetaEnabled(): Boolean = DeviceUtils.isMiui() || DeviceUtils.isMiuiOs() || isMaker("xiaomi", "redmi")

    /** OnePlus. */
    @JvmStatic
    fun isGammaEnabled(): Boolean = isMaker("oneplus")

    /** OPPO and realme (ColorOS). */
    @JvmStatic
    fun isDeltaEnabled(): Boolean = isMaker("oppo", "realme")

    /** vivo (Funtouch / OriginOS). */
    @JvmStatic
    fun isEpsilonEnabled(): Boolean = DeviceUtils.isVivo()
}
