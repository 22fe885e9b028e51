package app.widget8

/**
 * A step the folder page hands to its sheet handler: a suspend block that runs once the sheet
 * has been shown or closed (see app.garnonix.WidgetActionHandler).
 */
typealias SheetEvent = suspend () -> Unit
