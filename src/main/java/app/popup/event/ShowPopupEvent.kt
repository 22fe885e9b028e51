package app.popup.event

/**
 * Posted on the EventBus when a popup is shown; subscribers such as the Bluetooth devices page
 * close their own panels. It carries no data.
 */
class ShowPopupEvent
