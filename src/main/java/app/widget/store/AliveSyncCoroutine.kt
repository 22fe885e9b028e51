/*
 * Loads the stored appearance on the IO dispatcher only while widgetLabel is true, and on any
 * error logs it with a block that clears pendingState.
 */
package app.widget.store

import app.prefs2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AliveSyncCoroutine(private val viewModel: WidgetViewModel) {
  suspend fun sync() {
    try {
      if (viewModel.widgetLabel.value) {
        // Load the stored appearance off the main thread
        withContext(Dispatchers.IO) { AliveSettingLoader(viewModel).load() }
      }
    } catch (e: Throwable) {
      AppUtils.logError(1, e) { viewModel.pendingState.value = null }
    }
  }
}
