package io.belvinor.android.network.progress

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Drops an Activity's progress listeners when it is destroyed, so none outlive their screen.
 */
internal class SimpleActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        ProgressDispatcher.forget(activity)
    }
}
