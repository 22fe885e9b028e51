/*
 * Describes a widget slot that recommends a widget type and family, links to content and an image,
 * and records when it was last shown and when it was dismissed. The secondary constructor builds a
 * slot that is showing and has no dismiss time. copy(dismissedTime) turns that slot into a hidden
 * one and keeps every other field.
 */
package app.widget.data

data class WidgetSlotData(
    val id: String,
    val showing: Boolean,
    val lastShowTime: Long,
    val dismissedTime: Long?,
    val link: String,
    val imageLink: String,
    val displayedWidgetId: Int,
    val date: List<*>,
    val recommendWidgetType: String,
    val recommendWidgetFamily: String
) {
    constructor(
        id: String,
        lastShowTime: Long,
        link: String,
        imageLink: String,
        displayedWidgetId: Int,
        date: List<*>,
        recommendWidgetType: String,
        recommendWidgetFamily: String
    ) : this(
        id,
        true,
        lastShowTime,
        null,
        link,
        imageLink,
        displayedWidgetId,
        date,
        recommendWidgetType,
        recommendWidgetFamily
    )

    // Copy marked as no longer showing, with the given dismiss time
    fun copy(dismissedTime: Long?): WidgetSlotData {
        // Passes false for showing in every case, so even a null dismissedTime yields a hidden
        // slot.
        return WidgetSlotData(
            id,
            false,
            lastShowTime,
            dismissedTime,
            link,
            imageLink,
            displayedWidgetId,
            date,
            recommendWidgetType,
            recommendWidgetFamily
        )
    }

    /**
     * Log output is labeled WidgetSlotDbData.
     */
    override fun toString(): String {
        return "WidgetSlotDbData(id=$id, showing=$showing, lastShowTime=$lastShowTime, dismissedTime=$dismissedTime, link=$link, imageLink=$imageLink, displayedWidgetId=$displayedWidgetId, date=$date, recommendWidgetType=$recommendWidgetType, recommendWidgetFamily=$recommendWidgetFamily)"
    }
}
