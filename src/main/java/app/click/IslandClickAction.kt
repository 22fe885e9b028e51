package app.click

import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * Click on the island's own views. The island lives in a service window, so the settings page is
 * started as a new task.
 * - 19: the headset island opens the Bluetooth settings;
 * - 20: the charging island opens the battery usage page.
 * These are the same pages the system info widgets open from their Bluetooth and battery rows.
 */
class IslandClickAction(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val action = when (kind) {
            19 -> Settings.ACTION_BLUETOOTH_SETTINGS
            else -> Intent.ACTION_POWER_USAGE_SUMMARY
        }
        val intent = Intent().setAction(action)
            .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK)
        view.context.startActivity(intent)
    }
}
