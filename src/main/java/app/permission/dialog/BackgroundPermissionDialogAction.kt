/*
 * When invoked, calls onGranted if granted is true; otherwise type picks a fallback. Types 0, 1
 * and 2 hand off to PermissionDialogHelper.showAccessibilityTutorialIfNeeded,
 * WidgetHelper.requestIgnoreBatteryOptimization and WidgetHelper.openAutoStartSettings. Any other
 * type builds a BottomSheetPanel around a BackgroundPermissionDialogView, wires its buttons, sets
 * its text and shows it.
 */
package app.permission.dialog

import android.content.Context
import app.carcontrol.UiCallbackDispatcher
import app.data.store.PermissionDialogHelper
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.setup.PermissionDialogContent
import app.setup.SettingsOpener
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView

internal class BackgroundPermissionDialogAction(
    private val granted: Boolean,
    private val onGranted: () -> Unit,
    private val context: Context,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        // Every branch tests granted first, so onGranted runs for any type and the fallback runs
        // only while granted is false.
        when (type) {
            0 -> if (granted) {
                onGranted()
            } else {
                PermissionDialogHelper.showAccessibilityTutorialIfNeeded(context)
            }

            1 -> if (granted) {
                onGranted()
            } else {
                WidgetHelper.requestIgnoreBatteryOptimization(context)
            }

            2 -> if (granted) {
                onGranted()
            } else {
                WidgetHelper.openAutoStartSettings(context)
            }

            else -> if (granted) {
                onGranted()
            } else {
                val view = BackgroundPermissionDialogView(context)
                val settings = DialogHolder().apply {
                    title = ""
                    items = arrayListOf<Any?>()
                    subtitle = ""
                    listener = UiCallbackDispatcher(24)
                    scaleX = 16f
                    // The this qualifier is needed because the local val view shadows the
                    // DialogHolder property inside apply.
                    this.view = view
                    enabled = false
                }
                val dialog = BottomSheetPanel(context, settings)
                // Both listeners are set after the dialog is built because each SettingsOpener is
                // given that dialog instance.
                view.confirmClickListener = SettingsOpener(dialog, context, 2)
                view.cancelClickListener = SettingsOpener(dialog, context, 3)
                view.title = view.context.getString(R.string.dialog_permission_background_title2_single)
                view.contentSpanBuilder = PermissionDialogContent(context, view, 9)
                view.updateViews()
                dialog.show()
            }
        }
    }
}
