/*
 * Keeps one ActivityTracker, registers it on the Application through install, and exposes both it
 * and its currentActivity to the rest of the code.
 */
package io.belvinor.android.update.util

import android.app.Activity
import android.app.Application
import app.install.ActivityTracker

object ActivityLifecycleUtil {
  private val callbackImpl = ActivityTracker()
  val callbacks: ActivityTracker get() = callbackImpl

  fun install(application: Application) {
    application.registerActivityLifecycleCallbacks(callbackImpl)
  }

  val curActivity: Activity? get() = callbackImpl.currentActivity
}
