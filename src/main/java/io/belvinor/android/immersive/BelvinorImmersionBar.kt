/*
 * Changes an activity's status and navigation bars: their colors, transparency, icon tint and
 * visibility, and whether content is laid out under them. The singleton holds no state, and each
 * call directly edits the activity's Window flags, its bar colors or its decor view system UI
 * visibility bits. The transparent-bar calls can then pad the content's direct children through
 * setRootView. Icon tinting tries, in order, the platform light-bar flag on API 23+, then
 * reflective Flyme and MIUI hooks, then a color-blend fallback. Height and presence queries go to
 * BarConfig, and the Fragment overloads go through the host activity.
 */
package io.belvinor.android.immersive

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment

object BelvinorImmersionBar {

    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        // statusBarColor only takes effect when the window draws bar backgrounds and
        // FLAG_TRANSLUCENT_STATUS is cleared, so both flag changes must come before the color is
        // set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = color
    }

    fun setTransparentStatusBar(activity: Activity, isFitSystemWindow: Boolean = true) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        // Bits are OR-ed in so existing visibility flags survive. LAYOUT_FULLSCREEN lets content
        // extend under the status bar, and LAYOUT_STABLE keeps the reported insets steady.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (isFitSystemWindow) {
            setRootView(activity)
        }
    }

    /**
     * isDark asks for dark icons. The result is false only when the API is below 23, the OS is
     * neither Flyme nor MIUI, and isSupport21 is false.
     */
    fun setStatusBarIcon(activity: Activity, isDark: Boolean, isSupport21: Boolean = true): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = activity.window
            // The light-status-bar flag gives dark icons, and AND-ing with its inverse clears just
            // that bit.
            window.decorView.systemUiVisibility = if (isDark) {
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            }
            return true
        } else if (OSUtils.isFlymeOS()) {
            setMeizuStatusBarIcon(activity, isDark)
            return true
        } else if (OSUtils.isMIUI()) {
            setMiuiStatusBarIcon(activity, isDark)
            return true
        } else if (isSupport21) {
            if (isDark) {
                val window = activity.window
                var color = window.statusBarColor
                // A transparent bar would stay transparent after blending, so white is used as the
                // base to give a visible tint.
                if (color == Color.TRANSPARENT) {
                    color = Color.WHITE
                }
                window.statusBarColor = ColorUtils.blendARGB(color, Color.TRANSPARENT, 0.2f)
            }
            return true
        }
        return false
    }

    fun setNavigationBarColor(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.navigationBarColor = color
    }

    fun setTransparentNavigationBar(activity: Activity, isFitSystemWindow: Boolean = true) {
        val window = activity.window
        val visibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // This is assigned rather than OR-ed, so it wipes every visibility bit set earlier, such
        // as the fullscreen-layout or light-icon flags. Bits from those calls survive only if they
        // are made after this one.
        window.decorView.systemUiVisibility = visibility
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.TRANSPARENT
        if (isFitSystemWindow) {
            setRootView(activity)
        }
    }

    fun setNavigationBarIcon(activity: Activity, isDark: Boolean = false) {
        // 26 is API O, where the light-navigation-bar flag first exists. On older versions this
        // call does nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            val window = activity.window
            if (isDark) {
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility and
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv())
            }
        }
    }

    fun hideStatusBar(activity: Activity) {
        val window = activity.window
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    fun hideNavigationBar(activity: Activity) {
        val window = activity.window
        // IMMERSIVE_STICKY lets a swipe show the navigation bar briefly and then hide it again on
        // its own.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * Each direct child of the content frame that is a ViewGroup gets padded by the system insets.
     * clipToPadding keeps its children inside that padding, and children that are not ViewGroups
     * are skipped.
     */
    private fun setRootView(activity: Activity) {
        val parent = activity.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
        (0 until parent.childCount).map { parent.getChildAt(it) }
            .forEach {
                if (it is ViewGroup) {
                    // 注意如果有多个ChildView要设置fitsSystemWindows属性,这里设置无效,需  要设置对应的ChildView
                    it.fitsSystemWindows = true
                    it.clipToPadding = true
                }
            }
    }

    private fun setMeizuStatusBarIcon(activity: Activity, dark: Boolean) {
        try {
            val window = activity.window
            val lp = window.attributes
            // Flyme keeps the dark-icon bit in a hidden static field and the flag word in a hidden
            // instance field of LayoutParams, so both are read by reflection. A missing field
            // throws, the exception is swallowed, and the icons stay unchanged.
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            value = if (dark) {
                value or bit
            } else {
                value and bit.inv()
            }
            meizuFlags.setInt(lp, value)
            // The changed flag only reaches the window when the attributes object is reassigned.
            window.attributes = lp
        } catch (e: Exception) {
            // todo: What shall we do here ?
        }
    }

    private fun setMiuiStatusBarIcon(activity: Activity, dark: Boolean) {
        val clazz = activity.window.javaClass
        try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            // The field is static, so the object argument passed to getInt is ignored.
            val darkModeFlag = field.getInt(layoutParams)
            // setExtraFlags(value, mask) changes only the bits in the mask, so passing
            // darkModeFlag or 0 as the value sets or clears that one bit.
            val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.java, Int::class.java)
            extraFlagField.invoke(
                activity.window,
                if (dark) darkModeFlag else 0,
                darkModeFlag
            )
        } catch (e: Exception) {
            // todo: What shall we do here ?
        }
    }

    fun getStatusBarHeight(context: Context): Int = BarConfig.getStatusBarHeight(context)

    fun getNavigationBarHeight(context: Context): Int =
        BarConfig.getNavigationBarHeight(context)

    fun hasNavigationBar(activity: Activity): Boolean = BarConfig.hasNavBar(activity)

    /**
     * A detached fragment has no activity, so this gives false; getActionBarHeight gives 0 in the
     * same case.
     */
    fun hasNavigationBar(fragment: Fragment): Boolean =
        fragment.activity?.let { hasNavigationBar(it) } ?: false

    fun getActionBarHeight(activity: Activity): Int = BarConfig.getActionBarHeight(activity)

    fun getActionBarHeight(fragment: Fragment): Int =
        fragment.activity?.let { getActionBarHeight(it) } ?: 0

    /**
     * Counts only the native tinting paths of setStatusBarIcon, not the isSupport21 color-blend
     * fallback.
     */
    fun isSupportStatusBarDarkFont(): Boolean =
        OSUtils.isMIUI6Later() || OSUtils.isFlymeOS4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun isSupportNavigationIconDark(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
