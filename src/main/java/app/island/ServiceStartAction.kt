/*
 * Click handler that launches the app named by label from the given service through WidgetHelper;
 * both kind branches make the same call.
 */
package app.island

import android.app.Service
import android.view.View
import app.widget4.WidgetHelper

class ServiceStartAction(private val service: Service, private val label: String, private val kind: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                WidgetHelper.launchApp(service, label)
            }
            else -> {
                WidgetHelper.launchApp(service, label)
            }
        }
    }

}
