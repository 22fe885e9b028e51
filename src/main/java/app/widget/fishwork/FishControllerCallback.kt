package app.widget.fishwork

/**
 * The controller's (controller, kind) supplier: kind 0 gives the "updateMusicPosition" log text,
 * kind 1 the AppWidgetManager of the controller's context.
 */
typealias FishControllerCallback = WidgetUpdateTask
