package app.history

/**
 * The screen an accessibility event reports: the class name of the window in front. Logged by
 * SwitchRunnable 13 and compared with a shopping app's detail activity in WidgetActionLambda 0.
 */
data class AppScreen(val className: String)
