package app.ui.components

import android.app.Activity
import io.belvinor.android.box.arch.AppLifecycle

/** The created activities, oldest first (a copy of AppLifecycle.activityStack). */
val AppLifecycle.activities: List<Activity>
    get() = activityStack.toList()
