/*
 * Builds and shows a bottom-sheet dialog for choosing an edit-event mode, then runs the chosen
 * edit. One class serves as three callbacks, picked by kind. Kind 0 inflates the dialog view,
 * checks that both option rows exist, styles the view and wraps it in a DialogHolder and
 * BottomSheetPanel. It then wires the view's positive and negative handlers to new kind 1 and kind
 * 2 instances that share the same context and callback. Kind 1 calls
 * PermissionDialogHelper.showEditEvent with false, and any other kind calls it with true.
 */
package app.countdown.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.dialog.BottomSheetPanel
import app.bundle.BaseHelper
import app.calendar.lunar.EditEventModeClickListener
import app.carcontrol.UiCallbackDispatcher
import app.data.store.PermissionDialogHelper
import app.dialog.DialogHolder
import app.widget4.AppUtils
import app.widget4.GlideImageEngine
import app.widget4.WidgetAction
import com.bradalor.birth.R
import io.belvinor.android.box.ui.dialog.EditEventModeDialogView

/**
 * Kind 0 shows the edit-event-mode dialog; kinds 1 and 2 run the edit for the
 * positive and negative choice.
 */
internal class BoxInputRecomposer(
    private val context: Context,
    private val callback: (Any?, Any?) -> Unit,
    private val kind: Int
) : () -> Any {
    /**
     * Always returns Unit so the instance can be used as a () -> Any action; its only effects are
     * the dialog or edit calls below.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Both follow-up instances are created up front so the dialog handlers can capture
                // them; neither does anything until invoked.
                val refineDegreeVary = BoxInputRecomposer(context, callback, 1)
                val plainFormatText = BoxInputRecomposer(context, callback, 2)
                val addon = EditEventModeDialogView(context, null, 0)
                val chunkReset = LayoutInflater.from(context)
                // The layout is inflated with addon as its root, so its rows become children of
                // the EditEventModeDialogView and can be found by ViewBindings below.
                chunkReset.inflate(R.layout.view_dialog_edit_event_mode, addon)
                val laynegative =
                    ViewBindings.findChildViewById<LinearLayout?>(addon, R.id.layNegative)
                // layPositive is looked up only when layNegative was found; otherwise it stays
                // null and the check below names layNegative as the missing view.
                var layPositive = if (laynegative != null) {
                    ViewBindings.findChildViewById<LinearLayout?>(addon, R.id.layPositive)
                } else {
                    null
                }
                // Fails fast with the resource name of the first missing row, e.g. when only
                // layPositive is absent the message names layPositive.
                if (laynegative == null || layPositive == null) {
                    val missingId =
                        if (laynegative == null) R.id.layNegative else R.id.layPositive
                    val suffix = addon.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: $suffix")
                }
                addon.orientation = LinearLayout.VERTICAL
                // 20dp is converted to pixels once and used for all four sides.
                val pad_lg = BaseHelper.dipIntToPx(context, 20)
                addon.setPadding(pad_lg, pad_lg, pad_lg, pad_lg)
                val bgColor = GlideImageEngine.createRoundedDrawable(
                    R.color.white,
                    0,
                    12f,
                    0f
                )
                addon.background = bgColor
                AppUtils.setClickAction(
                    layPositive,
                    EditEventModeClickListener(addon, 0)
                )
                AppUtils.setClickAction(
                    laynegative,
                    EditEventModeClickListener(
                        addon,
                        1
                    )
                )
                val refinelipsOffset = DialogHolder()
                refinelipsOffset.title = ""
                refinelipsOffset.items = ArrayList<Any?>()
                refinelipsOffset.subtitle = ""
                refinelipsOffset.listener = UiCallbackDispatcher(24)
                refinelipsOffset.scaleX = 16f
                refinelipsOffset.enabled = true
                refinelipsOffset.view = addon
                // The panel is created before the handlers are set, so both lambdas below capture
                // this same panel and pass it to WidgetAction with codes 11 and 12.
                val ripple = BottomSheetPanel(context, refinelipsOffset)
                addon.onPositive = function.Action { WidgetAction(
                    11,
                    refineDegreeVary,
                    ripple
                )() }
                addon.onNegative = function.Action { WidgetAction(
                    12,
                    plainFormatText,
                    ripple
                )() }
                ripple.show()


            }

            1 -> {
                PermissionDialogHelper.showEditEvent(
                    context,
                    callback,
                    false
                )
            }

            else -> {
                // Reached for kind 2 and for any kind other than 0 or 1.
                PermissionDialogHelper.showEditEvent(context, callback, true)
            }
        }
        return Unit
    }
}
