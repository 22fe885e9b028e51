/*
 * Fetches a product from the view model's purchase repository and stores it in the view model's
 * state, logging any failure instead of rethrowing it.
 */
package app.data.result

import app.photo.setting.SettingsValueSupplier
import app.prefs2.AppUtils
import kotlinx.coroutines.CoroutineScope

class StateUpdateCoroutine(private val viewModel: ExploreItemViewModel) {
    suspend fun run() {
        try {
            val product = viewModel.purchaseRepository.fetchVipLifeProduct()
            val current = viewModel.state
            // Retries if another writer changes the state between the read and the swap, so the
            // fetched product always ends up stored.
            while (true) {
                val old = current.value
                if (current.compareAndSet(old, product)) {
                    return
                }
            }
        } catch (error: Throwable) {
            AppUtils.logError(1, error, SettingsValueSupplier(18))
        }
    }

    /** [run] as the block ExploreItemViewModel hands to CoroutineLauncher.launch in its scope. */
    fun launchBlock(): suspend CoroutineScope.() -> Unit = { run() }
}
