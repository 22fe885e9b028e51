package app.rom

import com.blankj.utilcode.util.RomUtils as Rom

/**
 * Which of the system's own Bluetooth-headset popups this ROM shows when earbuds connect. The
 * headset page offers its "close system alert" guide only where one of them exists, since that
 * popup would cover the app's own.
 */
object RomUtils {

    /** The headset popup of MIUI / HyperOS (Xiaomi, Redmi). */
    @JvmStatic
    fun hasSystemHeadsetAlert(): Boolean = Rom.isXiaomi()

    /** The quick-pairing popup of ColorOS / OxygenOS / realme UI. */
    @JvmStatic
    fun hasSystemPairingAlert(): Boolean =
        Rom.isOppo() || Rom.isOneplus() || android.os.Build.MANUFACTURER.lowercase().contains("realme")

    /** The connection popup of vivo's OriginOS / Funtouch OS and of Huawei / Honor. */
    @JvmStatic
    fun hasSystemConnectionAlert(): Boolean = Rom.isVivo() || Rom.isHuawei()
}
