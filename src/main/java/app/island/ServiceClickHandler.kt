/*
 * Click handler that sends a track command through the service: action 0 skips to the next track,
 * any other value goes back.
 */
package app.island

import android.app.Service
import android.view.View
import app.widget4.DeviceUtils

class ServiceClickHandler(
    private val service: Service,
    private val action: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (action) {
            0 -> DeviceUtils.nextTrack(service)
            else -> DeviceUtils.previousTrack(service)
        }
    }
}
