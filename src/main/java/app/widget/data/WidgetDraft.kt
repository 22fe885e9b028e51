package app.widget.data

class WidgetDraft {
    var id: Int = 0
    var family: String = ""
    var type: String = ""
    var name: String? = null
    var pattern: String? = null
    var selectedStyle: Int = 0
    /**
     * Defaults to -1, unlike the entities, which default interval to 72 or 0.
     */
    var interval: Int = -1

    /** The explore item's widget type goes into [type] (the form Java savers call). */
    fun setWidgetType(widgetType: String) {
        type = widgetType
    }

    /** The explore item's widget family goes into [family] (the form Java savers call). */
    fun setWidgetFamily(widgetFamily: String) {
        family = widgetFamily
    }
}
