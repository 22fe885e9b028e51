package io.belvinor.android.update.util

import android.app.Activity
import android.app.Application

object ActivityLifecycleUtil {
  private val callbackImpl = SimpleActivityLifecycle()

  fun install(application: Application) {
    application.registerActivityLifecycleCallbacks(callbackImpl)
  }

  val curActivity: Activity? get() = callbackImpl.curActivity
}
