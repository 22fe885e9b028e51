/*
 * Registers one shared activity lifecycle tracker on the application and exposes the activity it
 * reports as current, which may be null.
 */
package com.bradalor.birth.download

import android.app.Activity
import android.app.Application
import app.install.ActivityTracker

object ActivityLifecycleUtil {

    private val callbackImpl = ActivityTracker()

    fun install(application: Application) {
        application.registerActivityLifecycleCallbacks(callbackImpl)
    }

    fun getCurActivity(): Activity? = callbackImpl.currentActivity

}
