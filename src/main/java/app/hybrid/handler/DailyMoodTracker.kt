/*
 * Refreshes the weekly mood data first, then requests an update of every widget of type
 * daily-mood, so that the widgets read the refreshed data.
 */
package app.hybrid.handler

import app.widget.mood.MoodWidgetUpdater
import app.widget5.WidgetRegistry

class DailyMoodTracker {
    suspend fun track() {
        val widget = MoodWidgetUpdater()
        widget.refreshWeeklyMoods()
        WidgetRegistry.requestUpdateOfType("daily-mood", null)
    }
}
