package app.standby

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the remove action of a standby slot in this scope (PresentClickListener's remove button).
 * The row deletion makes StandbyPresentRepo.observePresent emit null, so ToggleLambda's loader
 * shows the empty state.
 */
fun CoroutineScope.launchInScope(action: DeleteStandbyWidgetAction): Job =
    launch { action() }
