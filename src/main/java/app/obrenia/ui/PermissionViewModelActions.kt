package app.obrenia.ui

import androidx.lifecycle.viewModelScope
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.launch

// The three steps of the annual-summary page that ComposeScreenLambda kind 0 hands to
// ObreNiaContent as bound references (viewModel::togglePermissionState / ::explore / ::generate).

/** The usage-access permission was checked again: the page shows the request stage for [granted]. */
fun PermissionViewModel.togglePermissionState(granted: Boolean) {
    permissionState.value = RequestPermission(granted)
}

/** Goes on to the recommend-app stage (the same write as ActionFunction kind 0). */
fun PermissionViewModel.explore() {
    permissionState.value = PermissionIdle.instance
}

/**
 * Shows the generating stage for [app] and builds the summary in the view model's scope;
 * ApplicationLoader replaces the state with the result (or the request stage on failure).
 */
fun PermissionViewModel.generate(app: ApplicationData) {
    permissionState.value = Generating(app)
    viewModelScope.launch { ApplicationLoader(this@generate, app) }
}
