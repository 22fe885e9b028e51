package app.event

/**
 * EventBus event asking an open widget detail page to reload its data (the film music detail
 * page answers with refreshData(true)). It carries no data.
 */
class WidgetRefreshEvent
