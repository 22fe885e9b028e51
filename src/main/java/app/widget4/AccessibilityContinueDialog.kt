package app.widget4

import android.content.Context
import app.carcontrol.UiCallbackDispatcher
import app.data.store.PermissionDialogHelper
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.setup.PermissionDialogContent
import com.bradalor.birth.R
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView

/**
 * The accessibility step before a folder / circle-folder widget's settings (WidgetHelper
 * .startWidgetSettings): with the widget accessibility service on, [onContinue] runs at once.
 * Otherwise the accessibility permission sheet (the same view, texts and content as
 * showAccessibilityPermissionDialog) is shown: its confirm button goes on and opens the
 * accessibility settings over that page, its "next time" button goes on without them.
 */
fun PermissionDialogHelper.Companion.showAccessibilityContinueDialog(context: Context, onContinue: () -> Unit) {
    if (WidgetHelper.isWidgetAccessibilityEnabled(context)) {
        onContinue()
        return
    }
    val view = BackgroundPermissionDialogView(context)
    val config = DialogHolder()
    config.title = ""
    config.items = ArrayList<Any?>()
    config.subtitle = ""
    config.listener = UiCallbackDispatcher(24)
    config.scaleX = 16.0f
    config.view = view
    config.enabled = false
    val dialog = BottomSheetPanel(context, config)
    view.topImageRes = R.drawable.ill_dialog_accessibility_bg_dialog
    view.confirmString = context.getString(R.string.dialog_permission_background_confirm_7)
    view.cancelString = context.getString(R.string.dialog_cancel_next_time)
    view.confirmClickListener = {
        dialog.dismiss()
        // The settings page is opened last, so it lies over the page the user goes on to and
        // returns to it.
        onContinue()
        WidgetHelper.openWidgetAccessibilitySettings(context)
    }
    view.title = view.context.getString(R.string.dialog_accessiblity_title)
    view.cancelClickListener = {
        dialog.dismiss()
        onContinue()
    }
    view.contentSpanBuilder = PermissionDialogContent(context, view, 8)
    view.updateViews()
    dialog.show()
}
