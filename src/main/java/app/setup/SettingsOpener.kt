/*
 * Dismisses a bottom sheet and opens a settings screen or tips chosen by caseIndex. Case 0 opens
 * notification listener settings aimed at this app's NotificationMusicListenerService. Case 1
 * opens widget accessibility settings, and cases 2 and 3 show Bluetooth headset tips. Any other
 * value opens app details for a package picked by feature flags. Cases 0 and 1 dismiss after
 * launching; the rest dismiss first.
 */
package app.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.data.store.PermissionDialogHelper
import app.dialog.BottomSheetPanel
import app.flags.FeatureFlags
import app.widget4.WidgetHelper
import io.belvinor.android.box.service.NotificationMusicListenerService

internal class SettingsOpener(
    private val context: Context,
    private val callback: BottomSheetPanel,
    private val caseIndex: Int
) : () -> Unit {

    /**
     * Takes callback before context and forwards both in the primary constructor's order.
     */
    constructor(callback: BottomSheetPanel, context: Context, caseIndex: Int) : this(context, callback, caseIndex)

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val context = this.context
                val callback = this.callback
                // Collects any failure from building or starting the targeted intent.
                val result = runCatching {
                    val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                    // The component string is the package name, a slash, then the service class
                    // name. It is sent under the fragment args key both as a direct extra and
                    // inside the show_fragment_args bundle.
                    val componentName = context.packageName + "/" + NotificationMusicListenerService::class.java.name
                    intent.putExtra(":settings:fragment_args_key", componentName)
                    val bundle = Bundle()
                    bundle.putString(":settings:fragment_args_key", componentName)
                    intent.putExtra(":settings:show_fragment_args", bundle)
                    // If no activity resolves the targeted intent, the plain action without extras
                    // is started instead.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    } else {
                        context.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
                    }
                }
                // If the first attempt threw, the plain action is started outside runCatching, so
                // a failure there propagates and the dismiss below does not run.
                result.exceptionOrNull()?.let {
                    context.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
                }
                callback.dismiss()
            }

            1 -> {
                val context = this.context
                val callback = this.callback
                WidgetHelper.openWidgetAccessibilitySettings(context)
                callback.dismiss()
            }

            2 -> {
                val context = this.context
                val callback = this.callback
                callback.dismiss()
                PermissionDialogHelper.showBluetoothHeadsetTips(context)
            }

            3 -> {
                val context = this.context
                val callback = this.callback
                callback.dismiss()
                PermissionDialogHelper.showBluetoothHeadsetTips(context)
            }

            else -> {
                val context = this.context
                val callback = this.callback
                callback.dismiss()
                // Flags are checked in the order epsilon, beta, delta, and the first enabled one
                // decides the package. If none is enabled, the sheet closes and nothing opens.
                when {
                    FeatureFlags.isEpsilonEnabled() -> WidgetHelper.openAppDetailSettings(context, "com.android.vivo.tws.vivotws")
                    FeatureFlags.isBetaEnabled() -> WidgetHelper.openAppDetailSettings(context, "com.xiaomi.bluetooth")
                    FeatureFlags.isDeltaEnabled() -> WidgetHelper.openAppDetailSettings(context, "com.oplus.melody")
                }
            }
        }
    }
}
