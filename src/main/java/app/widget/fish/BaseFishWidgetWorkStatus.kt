package app.widget.fish

/**
 * [BaseFishWidget.dispatchWorkState] for the widget's own step lambdas ([WidgetActionRunnable]
 * returns a value): the first runs at rest, the second in working hours.
 */
fun BaseFishWidget.updateWorkStatus(isRest: () -> Any, isWork: () -> Any) =
    dispatchWorkState({ isRest() }, { isWork() })
