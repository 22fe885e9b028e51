package app.push.core

import android.app.Activity
import io.belvinor.android.box.arch.AppLifecycle

/** The app's open activities, oldest first, as AppLifecycle tracks them. */
object ActivityStack {

    /** A copy, so callers may finish activities (which drops them from the stack) while iterating. */
    @JvmStatic
    fun getActivities(): List<Activity> = AppLifecycle.activityStack.toList()
}
