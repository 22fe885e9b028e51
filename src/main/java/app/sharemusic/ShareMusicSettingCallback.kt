/*
 * Supplies a no-argument callback whose result depends on kind. Kind 0 builds a
 * ShareMusicViewModelFactory from the activity's widget id and data, and throws if widgetData is
 * null. Any other kind shows the bind-phone dialog when binding is needed and returns whether the
 * caller may continue.
 */
package app.sharemusic

import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity

class ShareMusicSettingCallback(
    private val activity: ShareMusicSettingActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                ShareMusicViewModelFactory(
                    activity.widgetId, activity.widgetData!!
                )
            }

            else -> {
                val needsBinding = ShareMusicSettingActivity.needBindPhone(activity)
                if (needsBinding) {
                    // The old dialog is dismissed before the new one is stored, so settingsHelper
                    // never holds a stale dialog.
                    activity.settingsHelper?.dismiss()
                    activity.settingsHelper =
                        PermissionDialogHelper.showBindPhoneDialogWithDefaults(activity, activity.lifecycle, null, 4)
                }
                // The result is true only when no phone binding is needed.
                !needsBinding
            }
        }
    }
}
