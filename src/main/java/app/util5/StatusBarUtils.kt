/*
 * Adjusts the status and navigation bars of an activity's window. Visibility flags are ORed into
 * the decor view's current ones, so each call keeps earlier settings; only setLightStatusBarIcons
 * clears a bit. applyFullScreen combines the helpers: it hides the status bar and makes it
 * transparent with content drawn beneath it. When aggressive is set, it also hides the navigation
 * bar.
 */
package app.util5

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import io.belvinor.android.box.base.BaseActivity

object StatusBarUtils {

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is absent, so the height falls back to 0.
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    fun applyFullScreen(activity: FragmentActivity, aggressive: Boolean) {
        // From Android P onward, the window attributes are handed to
        // CutoutModeHelper.layoutInShortEdges before any flags are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cn.jiguang.bk.CutoutModeHelper.layoutInShortEdges(activity.window.attributes)
        }
        // 设置全屏
        activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_FULLSCREEN

        setTranslucentStatusBar(activity)
        if (aggressive) setStableFullscreen(activity)
    }

    /**
     * 设置沉浸式全屏模式（隐藏导航栏）
     */
    fun setStableFullscreen(activity: FragmentActivity) {
        val windowInsetsController = activity.window.decorView
        windowInsetsController.systemUiVisibility = windowInsetsController.systemUiVisibility or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                // IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing
                // HIDE_NAVIGATION.
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * 设置透明状态栏
     */
    fun setTranslucentStatusBar(activity: FragmentActivity) {
        activity.window.run {
            // statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, which is why both color helpers do this first.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    // These layout flags let content extend under the status bar while the insets
                    // stay stable.
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * 动态设置状态栏颜色
     */
    fun setStatusBarColor(activity: BaseActivity, color: Int) {
        activity.window.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = color
        }
    }

    /**
    Sets whether the status bar uses the light appearance (dark icons).
    @param isLight True for a light status bar with dark icons, false to clear it.
     */

    fun setLightStatusBarIcons(activity: Activity, isLight: Boolean) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = if (isLight) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // 设置浅色状态栏（深色图标）
        } else {
            // ANDing with the inverted flag clears only the light-status bit and leaves the other
            // bits alone.
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() // 移除浅色状态栏
        }
    }
}
