package rom

import android.os.Build
import app.widget4.DeviceUtils

/**
 * A vendor ROM whose launcher takes no pin requests from apps (vivo: WidgetHelper.addWidgetToHome
 * sends it to the manual-add path).
 */
fun isCustomRom(): Boolean = DeviceUtils.isVivo()

/** A system older than Android 8.0 (API 26), which has no AppWidgetManager pin requests. */
fun isLegacyRom(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
