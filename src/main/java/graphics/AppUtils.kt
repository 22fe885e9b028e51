package graphics

import android.graphics.Bitmap
import android.os.Build

object AppUtils {

    /** Hardware bitmaps exist from API 26; a Canvas cannot draw into them. */
    @JvmStatic
    fun isHardware(config: Bitmap.Config): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
}
