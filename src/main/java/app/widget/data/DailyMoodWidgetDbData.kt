/*
 * Immutable record of one mood widget's id, theme and optional list of week moods, with id
 * defaulting to 0.
 */
package app.widget.data

data class DailyMoodWidgetDbData(
    val id: Int = 0,
    val theme: Int,
    val weekMoods: List<String>? = null
) {
    /**
     * Uses copy, so only weekMoods changes and the receiver keeps its old list; passing null
     * clears it in the copy.
     */
    fun withWeekMoods(weekMoods: List<String>?): DailyMoodWidgetDbData {
        return this.copy(weekMoods = weekMoods)
    }
}
