/*
 * Wraps one indicator update as a function over RemoteViews so a widget update call can apply it
 * to the views it builds: the action number picks the Wi-Fi or the mobile-data setter and the flag
 * is passed on unchanged.
 */
package app.widget.fishwork

import android.widget.RemoteViews
import app.bluetooth3.SystemInfoWidget as MultiCallback

class WidgetViewAction(
    val multiRenderer: MultiCallback,
    val isOperationEnabled: Boolean,
    val actionType: Int
) : (RemoteViews) -> Unit {

    override fun invoke(remoteViews: RemoteViews) {
        // Numbers 0 to 4, 12 and any other value, 13 included, go to the Wi-Fi setter; only 5 to
        // 11 go to the mobile-data setter, so inside invoke the number decides nothing but which
        // setter runs.
        when (actionType) {
            0 -> {
                MultiCallback.setWifiVisibility(remoteViews, isOperationEnabled)
            }

            1 -> {
                MultiCallback.setWifiVisibility(remoteViews, isOperationEnabled)
            }

            2 -> {
                MultiCallback.setWifiVisibility(remoteViews, isOperationEnabled)
            }

            3 -> {
                MultiCallback.setWifiVisibility(remoteViews, isOperationEnabled)
            }

            4 -> {
                MultiCallback.setWifiVisibility(remoteViews, isOperationEnabled)
            }

            // First of the mobile-data numbers, matching the second pass in NetworkChangeCallback.
            5 -> {
                MultiCallback.setNetworkVisibility(remoteViews, isOperationEnabled)
            }

            6 -> {
                MultiCallback.setNetworkVisibility(remoteViews, isOperationEnabled)
            }

            7 -> {
                MultiCallback.setNetworkVisibility(remoteViews, isOperationEnabled)
            }

            8 -> {
                MultiCallback.setNetworkVisibility(remoteViews, isOperationEnabled)
            }

            9 -> {
                MultiCallback.setNetworkVisibility(remoteViews, isOperationEnabled)
            }

            10 -> {
                MultiCallback.setNetworkVisibility(remoteViews, isOperationEnabled)
            }

            11 -> {
                MultiCallback.setNetworkVisibility(remoteViews, isOperationEnabled)
            }

            12 -> {
                MultiCallback.setWifiVisibility(remoteViews, isOperationEnabled)
            }
            else -> {
                MultiCallback.setWifiVisibility(remoteViews, isOperationEnabled)
            }
        }
    }
}
