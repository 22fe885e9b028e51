/*
 * Runs a suspending block in the given scope and logs, rather than rethrows, anything it throws.
 */
package app.setup

import app.prefs2.AppUtils
import app.ui.labels.LabelSupplier
import kotlinx.coroutines.CoroutineScope

internal class DialogRequestCoroutine(
    private val block: suspend CoroutineScope.() -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            scope.block()
        } catch (e: Throwable) {
            // Throwable includes CancellationException, so a cancelled block also ends here
            // without rethrowing.
            AppUtils.logWarnDefaults(1, null, e, LabelSupplier(6))
        }
    }
}
