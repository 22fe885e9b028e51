/*
 * Builds a coroutine body that waits half a second and prepares the host. Only if the host reports
 * an ad playing does it show the phone-use permission dialog, whose callback notifies the host.
 */
package app.birth.action

import androidx.fragment.app.FragmentActivity
import app.data.ObservableStateHolder
import app.data.store.showPhoneUsePermissionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal fun exploreUnlockCoroutine(host: ObservableStateHolder): suspend CoroutineScope.() -> Unit = {
    delay(500L)
    host.prepare()
    if (host.isPlayingAd()) {
        (host.activity as FragmentActivity).showPhoneUsePermissionDialog {
            host.onPermissionGranted()
        }
    }
}
