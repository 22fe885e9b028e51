package app.push.core

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import app.bootstrap.AppContextHolder

/**
 * Facts about the running build and device: the application context, whether the build is
 * debuggable, and the screen size in pixels.
 */
object BuildFlags {

    @JvmStatic
    fun getContext(): Context = AppContextHolder.context

    /** True for a debuggable build. */
    @JvmStatic
    fun isDebug(): Boolean = (getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** The build flag: on for debuggable builds. */
    @JvmStatic
    fun isEnabled(): Boolean = isDebug()

    @JvmStatic
    fun packageName(): String = getContext().packageName

    @JvmStatic
    fun appPackageName(): String = packageName()

    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(): Int = screenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = screenHeight()

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
