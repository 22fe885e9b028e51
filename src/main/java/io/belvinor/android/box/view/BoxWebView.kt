/*
 * A WebView that appends a StatusBarHeight/<px> token to its user agent before URL loads, and
 * shares horizontal swipes with its parent. onOverScrolled records whether the page's horizontal
 * scroll has hit its limit. onTouchEvent reads that flag to decide whether the parent may
 * intercept the gesture.
 */
package io.belvinor.android.box.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import app.bootstrap.AppContextHolder
import app.bundle.BaseHelper

class BoxWebView(context: Context, attributeSet: AttributeSet) : WebView(context, attributeSet) {

  private var clampedX: Boolean = false

  /**
   * Looks up the platform dimension by name. getIdentifier returns 0 when it is absent, in which
   * case the height reported is 0.
   */
  private fun getStatusBarHeight(): Int {
    val resId = AppContextHolder.instance.context.resources.getIdentifier(
      "status_bar_height",
      "dimen",
      "android"
    )
    return if (resId > 0) {
      BaseHelper.dimenPx(context, resId)
    } else 0
  }

  /**
   * Only this two-argument overload adds the token. The contains check keeps repeated loads from
   * appending it again, e.g. " StatusBarHeight/72" is added once. A different height would add a
   * second token.
   */
  override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
    val statusBarHeight = "StatusBarHeight/${getStatusBarHeight()}"
    if (!settings.userAgentString.contains(statusBarHeight)) {
      settings.userAgentString += " $statusBarHeight"
    }
    super.loadUrl(url, additionalHttpHeaders)
  }

  /**
   * Overwritten on every overscroll, so it reflects the latest horizontal position of the current
   * gesture.
   */
  override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
    super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    this.clampedX = clampedX
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      // Each gesture starts by claiming all touches for the page and clearing the previous clamp
      // state.
      MotionEvent.ACTION_DOWN -> {
        clampedX = false
        this.requestDisallowInterceptTouchEvent(true)
      }
      MotionEvent.ACTION_MOVE -> {
        // Once horizontal scrolling is clamped at an edge, the parent is allowed to take over,
        // e.g. to switch pages.
        this.requestDisallowInterceptTouchEvent(!clampedX)
      }
      else -> {
        // Matches on raw action, so UP, CANCEL and multi-pointer actions all land here and release
        // the parent.
        this.requestDisallowInterceptTouchEvent(false)
      }
    }

    return super.onTouchEvent(event)
  }
}
