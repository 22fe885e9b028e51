package provider

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * Switches off a widget provider this device does not use, e.g. the vivo providers on other
 * devices, so the launcher does not offer it. [kind] 21 is the only one in use.
 */
class ProviderSwitches(private val context: Context, private val kind: Int) : (Class<*>) -> Unit {
    override fun invoke(provider: Class<*>) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, provider),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
