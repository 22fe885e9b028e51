/*
 * Closes the popup on a dismiss click. Mode 2 also opens the VIP page through the second lazy
 * service. Every other mode first cancels the manager's pending job, if there is one.
 */
package app.bluetooth3

import android.content.Context
import android.view.View
import app.bootstrap.LazyServices
import app.vip.VipLauncher

class DismissClickListener(
    private val helper: BluetoothHeadsetAlertManager,
    private val context: Context,
    private val type: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (type) {
            2 -> {
                // The popup is released before the VIP page opens.
                helper.releaseAudioAndWindow(context)
                LazyServices.getSecondService().openVip(context)
                return Unit
            }
            else -> {
                // Cancel the pending job before closing
                helper.job?.cancel(null)
                helper.releaseAudioAndWindow(context)
                return Unit
            }
        }
    }
}
