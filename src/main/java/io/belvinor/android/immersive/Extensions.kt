/*
 * Offers the immersive-bar helpers as Kotlin extensions: setters on Activity, heights and
 * navigation bar checks as read-only properties on Context, Activity or Fragment, and two
 * top-level capability checks.
 */
package io.belvinor.android.immersive

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment

/**
 * Each extension only forwards to BelvinorImmersionBar, so behaviour and API-level limits come from
 * there.
 */
fun Activity.setStatusBarColor(@ColorInt color: Int) {
  BelvinorImmersionBar.setStatusBarColor(this, color)
}

/**
 * When the caller omits isFitSystemWindow it is passed as true, and the navigation bar variant
 * uses the same default.
 */
fun Activity.setTransparentStatusBar(isFitSystemWindow: Boolean = true) {
  BelvinorImmersionBar.setTransparentStatusBar(this, isFitSystemWindow)
}

/**
 * isSupport21 defaults to true, and the helper's Boolean is returned unchanged.
 */
fun Activity.setStatusBarIcon(isDark: Boolean, isSupport21: Boolean = true): Boolean {
  return BelvinorImmersionBar.setStatusBarIcon(this, isDark, isSupport21)
}

fun Activity.setNavigationBarColor(@ColorInt color: Int) {
  BelvinorImmersionBar.setNavigationBarColor(this, color)
}

fun Activity.setTransparentNavigationBar(isFitSystemWindow: Boolean = true) {
  BelvinorImmersionBar.setTransparentNavigationBar(this, isFitSystemWindow)
}

fun Activity.hideStatusBar() {
  BelvinorImmersionBar.hideStatusBar(this)
}

fun Activity.hideNavigationBar() {
  BelvinorImmersionBar.hideNavigationBar(this)
}

/**
 * Each property getter calls the helper on every read, so no value is cached.
 */
val Context.statusBarHeight: Int
  get() = BelvinorImmersionBar.getStatusBarHeight(this)

val Context.navigationBarHeight: Int
  get() = BelvinorImmersionBar.getNavigationBarHeight(this)

val Activity.actionBarHeight: Int
  get() = BelvinorImmersionBar.getActionBarHeight(this)

/**
 * The Fragment variants pass the fragment itself rather than its activity.
 */
val Fragment.actionBarHeight: Int
  get() = BelvinorImmersionBar.getActionBarHeight(this)

val Activity.hasNavigationBar: Boolean
  get() = BelvinorImmersionBar.hasNavigationBar(this)

val Fragment.hasNavigationBar: Boolean
  get() = BelvinorImmersionBar.hasNavigationBar(this)

/**
 * These two checks take no receiver, so they can be called without an Activity or Context.
 */
fun isSupportStatusBarDarkFont() = BelvinorImmersionBar.isSupportStatusBarDarkFont()

fun isSupportNavigationIconDark() = BelvinorImmersionBar.isSupportNavigationIconDark()
