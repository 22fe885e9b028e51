package app.widget.fishwork

/**
 * [FishWorkWidgetController.updateWorkStatus] for the controller's own step lambdas
 * ([FishWorkWidgetTask] returns a value): the first runs off work, the second at work.
 */
fun FishWorkWidgetController.updateWorkStatus(stopWorking: () -> Any, startWorking: () -> Any) =
    updateWorkStatus({ stopWorking(); Unit }, { startWorking(); Unit })
