/*
 * Hides the island four seconds after being called, but only for the Bluetooth headset, charging
 * and notification types; any other islandType string returns at once without hiding.
 */
package app.island

import kotlinx.coroutines.delay

suspend fun IslandAutoDismiss(controller: ZenteNixController) {
    when (controller.islandType) {
        "dynamic_island_type_bluetooth_headset" -> {
            delay(4000L)
            controller.hideNotification()
        }

        "dynamic_island_type_batter_charging" -> {
            delay(4000L)
            controller.hideNotification()
        }

        "dynamic_island_type_notification" -> {
            delay(4000L)
            controller.hideNotification()
        }
    }
}
