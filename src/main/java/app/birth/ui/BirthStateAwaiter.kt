/*
 * Suspends the caller until the view model's runFadeSequence returns.
 */
package app.birth.ui

import io.belvinor.android.box.ui.birth.BirthAnimationActivity

class BirthStateAwaiter(
    private val activity: BirthAnimationActivity,
) {
    suspend fun await() {
        activity.run {
            viewModel.runFadeSequence()
        }
    }
}
