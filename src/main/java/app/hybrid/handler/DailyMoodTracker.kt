package app.hybrid.handler

import app.widget.mood.DailyMoodWidget
import app.widget5.WidgetRegistry

class DailyMoodTracker {
    suspend fun track() {
        val widget = DailyMoodWidget()
        widget.refreshWeeklyMoods()
        // Moods are refreshed first so the updated widgets read new data.
        WidgetRegistry.requestUpdateOfType("daily-mood", null)
    }
}
