/*
 * Runs the view model's birth animation, then starts AgeCounterJob on the IO dispatcher in
 * viewModelScope; start returns without waiting for that coroutine, which is cancelled when the
 * view model is cleared.
 */
package app.birth.ui

import androidx.lifecycle.viewModelScope

import app.coroutine.AgeCounterJob
import io.belvinor.android.box.ui.birth.BirthAnimationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BirthViewModelLauncher(
    private val activity: BirthAnimationActivity,
) {
    suspend fun start() {
        activity.run {
            viewModel.runBirthAnimation()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                AgeCounterJob(viewModel)
            }
        }
    }
}
