/*
 * Measures system bar sizes in pixels: status and navigation bars from the platform's internal
 * dimension resources, the action bar from its view or the theme, and navigation bar presence from
 * real versus usable display height.
 */
package io.belvinor.android.immersive

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.appcompat.R

object BarConfig {

  fun getStatusBarHeight(context: Context) =
    getInternalDimensionSize(context, "status_bar_height")

  fun getActionBarHeight(activity: Activity): Int {
    // A missing or not yet measured container (height 0) falls back to the theme's actionBarSize.
    return activity.window.findViewById<View?>(R.id.action_bar_container)?.measuredHeight
      ?.takeIf { it != 0 }
      ?: run {
        val typedValue = TypedValue()
        activity.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        TypedValue.complexToDimensionPixelSize(typedValue.data, activity.resources.displayMetrics)
      }
  }

  fun getNavigationBarHeight(context: Context) =
    if (hasNavBar(context)) {
      val key = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        "navigation_bar_height"
      } else {
        "navigation_bar_height_landscape"
      }
      getInternalDimensionSize(context, key)
    } else {
      0
    }

  fun hasNavBar(context: Context): Boolean =
    getScreenHeight(context) - getAppScreenHeight(context) > getStatusBarHeight(context)

  private fun getScreenHeight(context: Context): Int {
    return (context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
      .run {
        val size = Point()
        // The real size includes the system bar areas, unlike getSize in getAppScreenHeight.
        defaultDisplay.getRealSize(size)
        size.y
      }
  }

  private fun getAppScreenHeight(context: Context): Int {
    val manager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val size = Point()
    manager.defaultDisplay.getSize(size)
    return size.y
  }

  private fun getInternalDimensionSize(context: Context, key: String): Int {
    var result = 0
    val id = context.resources.getIdentifier(key, "dimen", "android")
    // An unknown key gives identifier 0, so the height stays 0.
    if (id > 0) {
      result = context.resources.getDimensionPixelSize(id)
    }
    return result
  }

}
