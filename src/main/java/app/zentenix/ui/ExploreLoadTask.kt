/*
 * Runs an ExploreLoader as a coroutineScope block, suspending until it and every coroutine it
 * launches have finished.
 */
package app.zentenix.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ExploreLoadTask(
    private val viewModel: ExploreViewModel,
    private val context: Context
) {

    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        coroutineScope(ExploreLoader(viewModel, context, null) as suspend CoroutineScope.() -> Unit)
    }

}
