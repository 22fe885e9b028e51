package app.widget.fishwork

import android.widget.RemoteViews
import app.core2.MultiCallback

/**
 * Applies one icon update to a widget's RemoteViews. actionType 5–11 sets the mobile-network icon,
 * while 0–4, 12 and any other value, such as 13, set the Wi-Fi icon. The on/off flag is passed
 * through unchanged.
 */
class WidgetViewAction(
    val multiRenderer: MultiCallback,
    val isOperationEnabled: Boolean,
    val actionType: Int
) : (RemoteViews) -> Unit {

    override fun invoke(remoteViews: RemoteViews) {
        when (actionType) {
            0 -> {
                multiRenderer.setWifiIcon(remoteViews, isOperationEnabled)
            }

            1 -> {
                multiRenderer.setWifiIcon(remoteViews, isOperationEnabled)
            }

            2 -> {
                multiRenderer.setWifiIcon(remoteViews, isOperationEnabled)
            }

            3 -> {
                multiRenderer.setWifiIcon(remoteViews, isOperationEnabled)
            }

            4 -> {
                multiRenderer.setWifiIcon(remoteViews, isOperationEnabled)
            }

            5 -> {
                multiRenderer.setNetworkIcon(remoteViews, isOperationEnabled)
            }

            6 -> {
                multiRenderer.setNetworkIcon(remoteViews, isOperationEnabled)
            }

            7 -> {
                multiRenderer.setNetworkIcon(remoteViews, isOperationEnabled)
            }

            8 -> {
                multiRenderer.setNetworkIcon(remoteViews, isOperationEnabled)
            }

            9 -> {
                multiRenderer.setNetworkIcon(remoteViews, isOperationEnabled)
            }

            10 -> {
                multiRenderer.setNetworkIcon(remoteViews, isOperationEnabled)
            }

            11 -> {
                multiRenderer.setNetworkIcon(remoteViews, isOperationEnabled)
            }

            12 -> {
                multiRenderer.setWifiIcon(remoteViews, isOperationEnabled)
            }
            else -> {
                multiRenderer.setWifiIcon(remoteViews, isOperationEnabled)
            }
        }
    }
}
