package app.digitalclock

internal class IntValueQueryCoroutine(

    val handler: DigitalClockWidgetHandler,
    val widgetId: Int
) {
    // Loads the stored theme of the widget into the handler's state
    suspend fun queryAndApply() {
        // If no stored row is found, the handler's value stays unchanged.
        handler.dao.query(widgetId)?.let {
            handler.counter.intValue = it.theme
        }
    }
}
