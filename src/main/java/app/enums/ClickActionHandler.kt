/*
 * Runs one of five branches chosen by kind, casting the three untyped slots and arg to what that
 * branch needs. Kind 0 fills an EventReporter's content and widget info. Kind 1 handles a click in
 * the user-cancel dialog. Kind 2 reacts to a location permission result. Kind 3 and every other
 * kind react to a permission result by running one of two actions or showing a toast. Every branch
 * returns Unit.
 */
package app.enums

import android.content.Context
import io.belvinor.android.box.util.constants.Location
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import app.analytics.WidgetUtils
import app.boot.ActionLambda
import app.client.ApiClient
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.push.core.ToastUtils
import tracking.WidgetSizeType as SizeType
import app.log.Logger
import app.picker2.CancelUserDialogCallback
import app.track.EventReporter
import app.ui.binding.DialogContentBinding
import app.widget4.DeviceUtils
import androidx.lifecycle.LifecycleOwner
import io.reactivex.functions.Consumer
import com.bradalor.birth.R
import core.locator.Permissions
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView
import io.belvinor.android.box.ui.user.CancelUserDialogView

/**
 * The slot names do not describe their contents. The casts in invoke decide per kind what obj,
 * _context and param hold, and a mismatch throws ClassCastException only when invoke runs.
 */
class ClickActionHandler(
    private val kind: Int,
    private val obj: Any?,
    private val _context: Any?,
    private val param: Any?,
    private val bool: Boolean
) : Function1<Any?, Any?> {
    /**
     * Kind 0 shortcut: id goes into _context and source into param, matching the casts in branch
     * 0.
     */
    constructor(
        widgetId: String,
        bool: Boolean,
        source: SizeType,
        id: String
    ) : this(0, widgetId, id, source, bool)

    override fun invoke(arg: Any?): Any? {
        val obj = this.obj
        val _context = this._context
        val bool = this.bool
        val param = this.param
        return when (kind) {
            0 -> {
                val widgetId = obj as String
                val source = param as SizeType
                val id = _context as String
                val event = arg as EventReporter
                // Both init lambdas are replaced outright, so anything assigned to them earlier on
                // this reporter is dropped.
                event.contentInfoInit = ContentInfoAction(1, widgetId, bool)
                event.widgetInfoInit = ActionLambda(source, id, 3)
                Unit
            }
            1 -> {
                val binding = obj as DialogContentBinding
                val context = _context as Context
                val view = param as CancelUserDialogView
                arg as View
                // arg is only checked to be a View. With bool false the checkbox gates a second
                // confirmation sheet; with bool true the cancel request is sent.
                if (!bool) {
                    if (!(binding.childView as CheckBox).isChecked) {
                        ToastUtils.showToast(context.getString(R.string.toast_cancel_check_button))
                        // Returning here skips the dismiss below, so the dialog stays open after
                        // the toast.
                        return Unit
                    }
                    val confirmListener = view.cancelUserConfirmListener
                    val dialogView = CancelUserDialogView(context, 6)
                    val config = DialogHolder()
                    config.title = ""
                    config.items = ArrayList<Any?>()
                    config.subtitle = ""
                    config.listener = { _: Any? -> }
                    config.scaleX = 16.0f
                    config.enabled = true
                    config.view = dialogView
                    val panel = BottomSheetPanel(context, config)
                    // The new view closes its own panel and reuses the first dialog's confirm
                    // listener, so confirming there reaches the same handler.
                    dialogView.dismissListener = { panel.dismiss() }
                    dialogView.cancelUserConfirmListener = confirmListener
                    panel.show()
                } else {
                    val request = ApiClient.defaultClient.newRequest(LoginResponse::class.java, "/v1/users/cancel/apply").asFlow()
                    val callback = CancelUserDialogCallback(view, 1)
                    val consumer = Consumer<LoginResponse> { callback(it) }
                    // On this path context must also be a LifecycleOwner, or the cast throws.
                    DeviceUtils.autoDispose(request.doOnNext(consumer)
                        .subscribe(), context as LifecycleOwner)
                }
                // Both paths that reach here close the current dialog, leaving the new sheet or
                // the request in its place.
                view.dismissListener.invoke()
                Unit
            }
            2 -> {
                val activity = obj as FragmentActivity
                @Suppress("UNCHECKED_CAST")
                val permissions = _context as ArrayList<String>
                @Suppress("UNCHECKED_CAST")
                val callback = param as (Location) -> Unit
                val permissionResult = arg as Permissions
                // A grant is checked first. bool chooses between asking for background location
                // with the location permissions and fetching the location; "never ask" opens the settings.
                if (permissionResult.isAllGranted()) {
                    Logger.d(null) { "location permission granted" }
                    if (bool) {
                        WidgetUtils.requestLocationPermissionsInternal(activity, permissions, callback)
                    } else {
                        WidgetUtils.requestBackgroundLocation(activity, callback)
                    }
                } else if (permissionResult.hasNeverAsk()) {
                    Logger.d(null) { "location permission never ask" }
                    WidgetUtils.showBackgroundLocationDialog(activity)
                }
                // A denial that is not never-ask does nothing.
                Unit
            }
            3 -> {
                val first = obj as Function0<*>
                val second = _context as Function0<*>
                val view = param as BackgroundPermissionDialogView
                val permissionResult = arg as Permissions
                // first runs only on a full grant with bool true. second runs on a grant with bool
                // false and on never-ask. A plain denial shows a toast using the dialog view's
                // context.
                if (permissionResult.isAllGranted()) {
                    if (bool) {
                        first.invoke()
                    } else {
                        second.invoke()
                    }
                } else if (permissionResult.hasNeverAsk()) {
                    second.invoke()
                } else {
                    ToastUtils.showToast(view.context.getString(R.string.toast_file_permission_not_grant))
                }
                Unit
            }
            else -> {
                // Covers every kind above 3 and any negative kind, with the same outcomes as kind
                // 3, except that the toast's context comes straight from param.
                val first = obj as Function0<*>
                val second = _context as Function0<*>
                val context = param as Context
                val permissionResult = arg as Permissions
                if (permissionResult.isAllGranted()) {
                    if (bool) {
                        first.invoke()
                    } else {
                        second.invoke()
                    }
                } else if (permissionResult.hasNeverAsk()) {
                    second.invoke()
                } else {
                    ToastUtils.showToast(context.getString(R.string.toast_file_permission_not_grant))
                }
                Unit
            }
        }
    }
}
