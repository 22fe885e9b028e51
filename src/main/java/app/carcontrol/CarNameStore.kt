package app.carcontrol

import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.widget5.WidgetRegistry

/**
 * The confirm of the rename dialog on the car control page: the custom car name is kept in memory
 * and in the preference that the page, LanviNoRepository and the car widget read, and the car
 * widgets are refreshed to show it.
 */
object CarNameStore {
    fun save(name: String) {
        ConfigHolder.carNameCache = name
        PreferenceKeys.carCustomName.write(name)
        WidgetRegistry.requestCarWidgetsWithDelay()
    }
}
