@file:JvmName("TrialStatusLaunch")

package app.lorlaZa

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine block Java callers launch to refresh the charging-animation trial state: it runs
 * TrialStatusLoader(viewModel).load().
 */
fun trialStatusBlock(viewModel: LorlaZaViewModel): suspend CoroutineScope.() -> Unit = {
    TrialStatusLoader(viewModel).load()
}
