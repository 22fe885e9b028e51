/*
 * Builds and shows the app's dialogs. Most entry points wrap a custom view in
 * createCenteredDialog, which shows an AlertDialog at once with a transparent window background.
 * The window is then either a fixed width centered through decor-view padding or given equal side
 * padding, and it never cancels on outside touch. Buttons are wired to small action objects such
 * as DistanceViewModel and SaveTimeAction, which close the dialog through dismissSafely before
 * running the caller's callback. showLoadingDialog uses its own style and layout instead.
 * showWidgetAddTutorialDialog binds its views by hand and throws if the inflated layout lacks one.
 */
package app.widget4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import app.analytics.WidgetUtils
import app.bootstrap.AppContextHolder
import app.bootstrap.AppGlobals
import app.bundle.BaseHelper
import app.bundle.screenWidth
import app.bluetooth.DialogDismissAction
import app.calendar.lunar.TutorialDialogAction
import app.dispatch3.HomePopupCallbacks
import app.enums.AnalyticsEvents
import app.flags.FeatureFlags
import app.permission.dialog.RunCallbackLambda
import app.standby.DialogActionRunner
import app.ui.binding.DialogContentBinding
import app.ui.callback.CallbackLambda
import com.bradalor.birth.R
import io.belvinor.android.box.base.CustomDialogView
import io.belvinor.android.box.data.SimpleWidget
import io.belvinor.android.box.ui.dialog.HomeWidgetKitDialogView
import io.belvinor.android.box.ui.dialog.UserStarCommentsDialogView
import io.belvinor.android.box.ui.dialog.WidgetAddTutorialDialogView

object DialogUtils {
    /**
     * Dismisses only while the dialog is showing and still has a window, and runCatching swallows
     * anything the check or dismiss throws. A second call, or a call after the dialog has closed,
     * therefore does nothing.
     */
    @JvmStatic
    fun dismissSafely(dialog: AlertDialog) {
        runCatching {
            if (dialog.isShowing && dialog.window != null) {
                dialog.dismiss()
            }
        }
    }

    /**
     * The dialog is already visible on return, because createCenteredDialog shows it. subtitleText
     * acts as the positive button and titleText as the negative one. Each dismisses the dialog and
     * then runs its callback. The default button texts come from the app context's resources, not
     * from the context that is passed in.
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String? = "提示",
        message: String,
        positiveText: String = AppContextHolder.instance.context.getString(R.string.dialog_confirm_text),
        negativeText: String = AppContextHolder.instance.context.getString(R.string.dialog_cancel_text),
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)? = null,
        messageFlag: Boolean = false
    ): AlertDialog {
        val dialogView = CustomDialogView(context)
        dialogView.setContentText(title.orEmpty(), message, messageFlag)
        val dialog = createCenteredDialog(context, dialogView)
        val bgViewModel = DistanceViewModel(dialog, onConfirm, 0)
        // Countdown on the positive button; zero keeps it enabled without a suffix
        val countdown = 0L
        val subtitleView = dialogView.binding.subtitleText
        // A positive countdown such as 5 would instead disable the button at alpha 0.5 and label
        // it positiveText followed by "(5s)", as long as positiveText is not empty.
        subtitleView.isEnabled = countdown == 0L
        subtitleView.alpha = if (countdown > 0L) 0.5f else 1.0f
        AppUtils.applyText(
            subtitleView,
            if (countdown > 0L && positiveText.length > 0) (
                positiveText + "(" + countdown + "s)"
                ) else positiveText
        )
        val binding = dialogView.binding
        val okView = binding.subtitleText
        val cancelView = binding.titleText
        // okView is the same subtitleText view styled above. The click passes the view's current
        // text, which DistanceViewModel ignores.
        AppUtils.setClickAction(okView) { bgViewModel(okView.text.toString()) }
        val cancelVModel = DistanceViewModel(dialog, onCancel, 1)
        AppUtils.applyText(cancelView, negativeText)
        AppUtils.setClickAction(cancelView) { cancelVModel(cancelView.text.toString()) }
        // Turns off back-key cancel as well, since createCenteredDialog already blocks outside
        // touches, so only the two buttons close this dialog.
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Prefills the input with hint and editText. Cancel (kind 3) and OK (kind 0) both hide the
     * keyboard and dismiss, and both cast context to Activity, so an Activity context is required.
     * Unlike the confirm dialog, this one stays cancelable by the back key.
     */
    @JvmStatic
    fun showEditTextDialog(
        context: Context,
        title: String?,
        hint: String?,
        editText: String,
        onConfirm: ((String, String) -> Unit)?
    ) {
        val dialogView = CustomDialogView(context)
        dialogView.setupInput(hint, editText)
        dialogView.setContentText(title.orEmpty(), "", false)
        val dialog = createCenteredDialog(context, dialogView)
        val cancelAction = SaveTimeAction(context, dialog, 3)
        dialogView.onBtnCancelClick = cancelAction
        // A new SaveTimeAction is built on each OK click, and the dialog is dismissed before
        // onConfirm receives the entered text (empty if null) and the original editText.
        val okAction = { text: String? -> SaveTimeAction(context, dialog, 0).invoke(); onConfirm?.invoke(text.orEmpty(), editText); Unit }
        dialogView.onBtnOkClick = okAction
    }

    /**
     * Any match among the flag, device and channel checks gives a list of three preview widgets;
     * otherwise the list has six.
     */
    @JvmStatic
    fun showHomeWidgetKitDialog(context: Context, onConfirm: (() -> Unit)?) {
        var widgetList: List<SimpleWidget>
        if (FeatureFlags.isAlphaEnabled() || AppUtils.isHonorDevice() || "huawei" == DeviceUtils.getChannel2()) {
            val arr = arrayOf(
                SimpleWidget(widgetType = "systemInfo-light", widgetFamily = "medium"),
                SimpleWidget(widgetType = "flip-time", widgetFamily = "small"),
                SimpleWidget(widgetType = "battery", widgetFamily = "small")
            )
            widgetList = listOf(*arr)
        } else {
            val arr = arrayOf(
                SimpleWidget(widgetType = "systemInfoOS", widgetFamily = "medium"),
                SimpleWidget(widgetType = "hitokoto-dark", widgetFamily = "medium"),
                SimpleWidget(widgetType = "trend", widgetFamily = "medium"),
                SimpleWidget(widgetType = "flip-time", widgetFamily = "small"),
                SimpleWidget(widgetType = "subsidy", widgetFamily = "medium"),
                SimpleWidget(widgetType = "daily-mood", widgetFamily = "medium")
            )
            widgetList = listOf(*arr)
        }
        val key = "key_need_show_home_widget_kit_dialog"
        // Writes false under this key before the dialog is built, so the value is stored whatever
        // happens to the dialog afterwards.
        AppSettings.put(key, false)
        val dialogView = HomeWidgetKitDialogView(context, widgetList)
        // Uses 50dp of side padding instead of the default 20dp.
        val dialog = createCenteredDialog(context, dialogView, paddingDp = 50)
        dialog.setCancelable(false)
        // Finishing the kit view dismisses the dialog first and then runs onConfirm.
        val onFinish = { dismissSafely(dialog); onConfirm?.invoke(); Unit }
        dialogView.finishListener = onFinish
        val closeListener = DialogActionRunner(dialog, context, widgetList, onConfirm, 12)
        dialogView.closeClickListener = { closeListener.invoke() }
    }

    /**
     * Returns without showing anything unless AppGlobals.isPushIntentCooldownOver() is true.
     * Otherwise it sets DeviceUtils.flagB, stores the current time in milliseconds and turns off
     * HomePopupCallbacks.operateDialogEnabled, all before the dialog exists.
     */
    @JvmStatic
    fun showUserStarCommentsDialog(context: Context, onConfirm: (() -> Unit)?) {
        val canShow = AppGlobals.isPushIntentCooldownOver()
        if (!canShow) return
        DeviceUtils.flagB = true
        val key = "key_user_star_comment_last_shown_time_mils"
        val value = System.currentTimeMillis()
        AppSettings.put(key, value)
        HomePopupCallbacks.operateDialogEnabled = false
        // onConfirm is wrapped twice, first in RunCallbackLambda kind 7 and then in CallbackLambda
        // kind 22 with the context. The confirm click goes through CallbackLambda kind 23, which
        // holds the dialog and that wrapper.
        val dismissCallback = RunCallbackLambda(onConfirm, 7)
        val wrappedDismiss = CallbackLambda(22, context, dismissCallback)
        val starsView = UserStarCommentsDialogView(context)
        // A fixed width of 320dp, centered by the width branch of createCenteredDialog.
        val dialog = createCenteredDialog(context, starsView, widthDp = 320)
        dialog.setCancelable(false)
        val confirmAction = CallbackLambda(23, dialog, wrappedDismiss)
        starsView.onBtnConfirmClick = { confirmAction(it) }
    }

    /**
     * Shows the dialog at once with the LoadingDialog style and a white rounded background, and
     * puts message in tvTips. Outside touches never cancel it; cancelable only controls back-key
     * cancel. Any dismiss listener is cleared. Because the parameters with defaults come before
     * context, Kotlin callers that skip them must pass context by name.
     */
    @JvmStatic
    fun showLoadingDialog(
        cancelable: Boolean = true,
        message: String = "",
        context: Context
    ): AlertDialog {
        val builder = AlertDialog.Builder(context, R.style.LoadingDialog)
        val sheetView = View.inflate(context, R.layout.dialog_loading, null)
        val background = GlideImageEngine.createRoundedDrawable(
            R.color.white, 0, 16.0f, 0.0f)
        sheetView.background = background
        sheetView.findViewById<TextView>(R.id.tvTips).text = message
        builder.setView(sheetView)
        val dialog = builder.show()
        dialog.setCancelable(cancelable)
        val window = dialog.getWindow()
        if (window != null) {
            // Sets a fixed 130dp by 130dp window size, applied only when the dialog has a window.
            window.setLayout(
                BaseHelper.dipIntToPx(context, 130),
                BaseHelper.dipIntToPx(context, 130)
            )
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener(null)
        return dialog
    }

    /**
     * Calls builder.show, so the dialog is returned already visible, and callers set cancelability
     * and click listeners after it appears. A dismiss listener is always installed:
     * DialogDismissListener kind 0 invokes onDismiss when it is non-null and does nothing
     * otherwise.
     */
    @JvmStatic
    fun createCenteredDialog(
        context: Context,
        group: ViewGroup,
        onDismiss: RunCallbackLambda? = null,
        paddingDp: Int = 20,
        widthDp: Int? = null
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setView(group)
        val dismissListener = DialogDismissListener(onDismiss, 0)
        builder.setOnDismissListener(dismissListener)
        val dialog = builder.show()
        val window = dialog.getWindow()
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            if (widthDp != null) {
                // Center a fixed-width dialog by padding the decor view on both sides
                val screenWidthPx = screenWidth(context)
                val widthPx = BaseHelper.dipIntToFloat(context, widthDp)
                // Example: on a 1080px screen with a widthDp that converts to 960px, the margin is
                // (1080 - 960) / 2 = 60px on each side. Top and bottom padding keep the decor's
                // own values.
                val margin = (screenWidthPx - widthPx) / 2
                val decor = window.getDecorView()
                val paddingTop = decor.getPaddingTop()
                val marginBottom = decor.getPaddingBottom()
                val paddingRight = margin.toInt()
                decor.setPadding(paddingRight, paddingTop, paddingRight, marginBottom)
            } else {
                val decor = window.getDecorView()
                // padTopPx and padBottomPx are used as the left and right padding, both paddingDp
                // converted to px. The top and bottom padding stay as the decor had them.
                val padTopPx = BaseHelper.dipIntToPx(context, paddingDp)
                val padBottomPx = BaseHelper.dipIntToPx(context, paddingDp)
                decor.setPadding(padTopPx, decor.getPaddingTop(), padBottomPx, decor.getPaddingBottom())
            }
        }
        // Set for every dialog created here, so only buttons, the back key (when cancelable) or
        // code can close it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Inflates the tutorial layout into a WidgetAddTutorialDialogView and styles its buttons. It
     * then sets a preview image for widgetFamily and shows the dialog, with onConfirm wrapped in
     * RunCallbackLambda as the dismiss callback.
     */
    @JvmStatic
    fun showWidgetAddTutorialDialog(
        context: Context,
        widgetFamily: String,
        onConfirm: (() -> Unit)?
    ) {
        val dialogView = WidgetAddTutorialDialogView(context, null, 0)
        LayoutInflater.from(context).inflate(R.layout.view_dialog_widget_add_tutorial, dialogView)
        // missingId always holds the ID being looked up, so a null lookup falls through to the
        // throw and names that view. For example, a layout without tvContent ends with missingId =
        // R.id.tvContent.
        var missingId = R.id.btnCancel
        val cancelDialogView = ViewBindings.findChildViewById<TextView>(dialogView, R.id.btnCancel)
        if (cancelDialogView != null) {
            missingId = R.id.btnOk
            val btnOkView = ViewBindings.findChildViewById<TextView>(dialogView, R.id.btnOk)
            if (btnOkView != null) {
                missingId = R.id.ivImage
                val primaryTextView = ViewBindings.findChildViewById<ImageView>(dialogView, R.id.ivImage)
                if (primaryTextView != null) {
                    missingId = R.id.tvContent
                    if (ViewBindings.findChildViewById<TextView>(dialogView, R.id.tvContent) != null) {
                        missingId = R.id.tvTitle
                        val titleView = ViewBindings.findChildViewById<TextView>(dialogView, R.id.tvTitle)
                        if (titleView != null) {
                            val binding = DialogContentBinding(
                                dialogView,
                                cancelDialogView,
                                btnOkView,
                                primaryTextView,
                                titleView,
                                19
                            )
                            // No-op listeners are set here and replaced at the end, once the
                            // dialog exists to be captured.
                            dialogView.confirmClickListener = {}
                            dialogView.cancelClickListener = {}
                            val ratingModalBg = GlideImageEngine.createRoundedDrawable(
                                R.color.white, 0, 16.0f, 0.0f
                            )
                            dialogView.background = ratingModalBg
                            val cancelBg = GlideImageEngine.createRoundedDrawable(
                                R.color.color_F2F2F2, 0, 12.0f, 0.0f
                            )
                            cancelDialogView.background = cancelBg
                            val videoDialogBg = GlideImageEngine.createRoundedDrawable(
                                R.color.box_brown, 0, 12.0f, 0.0f
                            )
                            btnOkView.background = videoDialogBg
                            // Any family other than "small" or "medium", including an unknown
                            // string, gets the large preview.
                            val previewRes = when (widgetFamily) {
                                "small" -> R.drawable.ill_common_widget_small_widget
                                "medium" -> R.drawable.ill_common_widget_medium_preview
                                else -> R.drawable.ill_common_widget_large_preview
                            }
                            primaryTextView.setImageResource(previewRes)
                            // The cancel button uses TutorialDialogAction kind 0 and the OK button
                            // uses kind 1.
                            val cancelClick = TutorialDialogAction(dialogView, context, binding, 0)
                            AppUtils.setClickAction(cancelDialogView, cancelClick)
                            val okClick = TutorialDialogAction(dialogView, context, binding, 1)
                            AppUtils.setClickAction(btnOkView, okClick)
                            // The popup view is logged with its title only when a tracking
                            // activity is found for the context, and this happens before the
                            // dialog is shown.
                            val infoProvider = WidgetUtils.getTrackingActivity(context)
                            if (infoProvider != null) {
                                val titleText = titleView.text.toString()
                                AnalyticsEvents.trackPopupWindowView(
                                    titleText,
                                    "",
                                    infoProvider
                                )
                            }
                            val dismissListener = RunCallbackLambda(onConfirm, 8)
                            val dialog = createCenteredDialog(context, dialogView, dismissListener)
                            val cancelClickListener = DialogDismissAction(dialog, 9)
                            dialogView.cancelClickListener = cancelClickListener
                            // The two-argument constructor yields kind 1, which dismisses the
                            // dialog and opens the tutorial web page.
                            val confirmListener = SaveTimeAction(dialog, context)
                            dialogView.confirmClickListener = confirmListener
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the required view lookups returned null.
        val resourceName = dialogView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
