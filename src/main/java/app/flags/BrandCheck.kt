/*
 * Device checks for the brand and the process name. BrandCheck hands back the lambda uninvoked, so
 * each property holds a function that is evaluated again on every call. The brand tests compare
 * brandName() for exact equality against lowercase names.
 */
package app.flags

import android.os.Build
import java.util.Locale

/**
 * Returns the function itself, so callers write isHuawei() and not isHuawei.
 */
private fun <T> BrandCheck(
    function: () -> T
) = function

// Reads the current process name through ActivityThread; empty when it cannot be read.
internal val processName =
    BrandCheck {
        try {
            val activityThread = Class.forName("android.app.ActivityThread")
            activityThread.getDeclaredMethod("currentProcessName").invoke(null) as? String ?: ""
        } catch (e: Exception) {
            ""
        }
    }

internal val isHuawei =
    BrandCheck {
        listOf("huawei", "honor").contains(brandName())
    }

internal val isMeizu =
    BrandCheck {
        "meizu" == brandName()
    }

internal val isOnePlus =
    BrandCheck {
        "oneplus" == brandName()
    }

internal val isOppo =
    BrandCheck {
        listOf("oppo", "realme").contains(brandName())
    }

internal val isVivo =
    BrandCheck {
        "vivo" == brandName()
    }

internal val isXiaomi =
    BrandCheck {
        listOf("xiaomi", "redmi").contains(brandName())
    }

internal val brandName =
    BrandCheck {
        // Locale.US keeps the case mapping independent of the device locale, so "HUAWEI" always
        // becomes "huawei".
        Build.BRAND.lowercase(Locale.US)
    }
