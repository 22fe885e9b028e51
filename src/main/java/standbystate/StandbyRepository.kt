package standbystate

/** The standby slot store: update(standbyId, widgetType, widgetId) saves the widget a slot shows. */
typealias StandbyRepository = app.standby.StandbyPresentRepo
