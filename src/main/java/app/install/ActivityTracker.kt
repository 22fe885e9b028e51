/*
 * Keeps a reference to the foreground activity. It is set on resume and cleared on pause only if
 * the paused activity is still the one held, so a late pause from an older activity cannot wipe a
 * newer one. The other callbacks do nothing.
 */
package app.install

import android.os.Bundle

class ActivityTracker : android.app.Application.ActivityLifecycleCallbacks {
    var currentActivity: android.app.Activity? = null

    override fun onActivityCreated(activity: android.app.Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: android.app.Activity) {}
    override fun onActivityPaused(activity: android.app.Activity) {
        if (this.currentActivity == activity) {
            this.currentActivity = null
        }
    }

    override fun onActivityResumed(activity: android.app.Activity) {
        this.currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: android.app.Activity) {}

    override fun onActivityStopped(activity: android.app.Activity) {}
}
