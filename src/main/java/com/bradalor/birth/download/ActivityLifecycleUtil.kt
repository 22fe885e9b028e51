package com.bradalor.birth.download

import android.app.Activity
import android.app.Application

object ActivityLifecycleUtil {

    private val callbackImpl = SimpleActivityLifecycle()

    fun install(application: Application) {
        application.registerActivityLifecycleCallbacks(callbackImpl)
    }

    fun getCurActivity(): Activity? = callbackImpl.getCurActivity()

}
