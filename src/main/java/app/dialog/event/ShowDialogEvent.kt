package app.dialog.event

/**
 * Posted on the EventBus when a dialog is shown; subscribers such as the Bluetooth devices page
 * close their own panels. It carries no data.
 */
class ShowDialogEvent
