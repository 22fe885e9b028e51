package app.data.store

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.carcontrol.UiCallbackDispatcher
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.purchase.VipDialogActions
import app.setup.UnitActionInvoker
import com.bradalor.birth.R
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView

/**
 * Before the web page's screen recording starts (rg_start_screen_record): the permission sheet
 * with the screen-record tips (VipDialogActions' text case, screen_record_tips_content, which
 * nothing else shows). Confirm closes it and runs [block]; cancel only closes it. The recording
 * itself needs no runtime permission (ScreenRecordService records no audio), so nothing is
 * checked first. [context] is the page's activity.
 */
fun PermissionDialogHelper.Companion.handlePermission(context: Context, block: () -> Unit) {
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
    view.cancelString = context.getString(R.string.text_cancel)
    view.confirmClickListener = {
        dialog.dismiss()
        block()
    }
    view.title = ""
    view.cancelClickListener = UnitActionInvoker(dialog, 8)
    view.contentSpanBuilder = VipDialogActions(context as FragmentActivity, 2)
    view.updateViews()
    dialog.show()
}
