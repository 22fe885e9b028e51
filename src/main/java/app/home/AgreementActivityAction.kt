/*
 * Runs one of two actions for the agreement screen, chosen by caseId each time the object is
 * invoked as a function. Case 0 only sets the activity's agreed flag. Any other value initializes
 * the application, moves on from the screen, installs a shared main-thread handler, starts a
 * TaskThread running a SignatureVerifier, and fetches car configuration.
 */
package app.home

import android.app.Activity
import android.os.Handler
import app.boot.RewardAdHelper
import app.bootstrap.AppInitializer
import app.bootstrap.ContextHolder
import app.lanvino.LanviNoRepository
import app.exception.TaskThread
import app.push.image.SignatureVerifier
import app.widget4.DeviceUtils
import app.bundle.mainHandler
import io.belvinor.android.box.main.AgreementActivity

internal class AgreementActivityAction(
    private val activity: AgreementActivity,
    private val caseId: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                // AgreementContent passes this same agreedState to its next button.
                activity.agreedState.value = true
            }
            else -> {
                AppInitializer.initialize(ContextHolder.instance.context as android.app.Application)
                activity.navigateNext()
                // The shared handler is bound to this activity's main looper.
                mainHandler = Handler(activity.mainLooper)
                TaskThread(SignatureVerifier(activity, 2)).start()
                // Resolves the host activity; any failure is ignored.
                kotlin.runCatching {
                    RewardAdHelper.instance
                    DeviceUtils.getActivity(activity) as Activity
                }
                LanviNoRepository.fetchCarConfig(null)
            }
        }
    }
}
