/*
 * Runs startedLifecycleJob on the IO dispatcher in the lifecycle owner's scope and keeps the
 * resulting Job in the view model's repository.
 */
package app.sysinfo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sysinfo.monitor.EditStateViewModel
import sysinfo.monitor.startedLifecycleJob

class InfoLoader(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: EditStateViewModel
) {
    fun load() {
        // Restart the collection job bound to the owner's lifecycle
        viewModel.repository?.cancel()
        viewModel.repository = lifecycleOwner.lifecycleScope.launch(
            Dispatchers.IO
        ) { startedLifecycleJob(lifecycleOwner, viewModel) }
    }
}
