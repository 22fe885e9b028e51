/*
 * Handles the outcome of the login request that LoginTask starts. Kind 0 receives the parsed
 * LoginResponse and any other kind receives the failure. Both paths first close the loading dialog
 * through the shared DialogDismissAction. On success the response goes to LoginHandler. On failure
 * the handler records a login_failed event with the stack trace. When the server's error body
 * marks the account as cancelled, it also shows a bottom-sheet panel whose confirm button runs an
 * ActionDispatcher built from the handler and the parsed error.
 */
package app.login

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.bluetooth.DialogDismissAction
import app.charging.compose.ActionDispatcher
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.analytics.WidgetUtils
import app.carcontrol.UiCallbackDispatcher
import httpexception.RequestException
import app.push.core.JsonParser
import account.AccountManager as AppState
import app.track.EventReporter
import app.widget4.AppUtils
import app.widget4.GlideImageEngine.Companion as DrawableUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.AccountLoginErrorResponse
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.ui.user.CancelUserTipsDialogView
import java.nio.charset.Charset
import java.util.ArrayList

class LoginResultHandler(
    val dismissAction: DialogDismissAction,
    val handler: LoginHandler,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val response = o as LoginResponse

                dismissAction.invoke()
                // A response whose success is false only dismisses the dialog; nothing else is
                // done with it.
                if (response.success) {
                    // The sign-up flag is compared without further effect
                    response.isSignUp == true
                    handler.handleLoginResponse(response)
                }
            }
            else -> {
                val error = o as Throwable

                val traceAsString = error.stackTraceToString()
                WidgetUtils.trackEvent("login_failed") { it.contentInfoInit = { setContent(traceAsString) } }
                dismissAction.invoke()
                // Errors other than RequestException, or ones without a failed-call body, stop
                // after tracking and dismissal.
                val requestError = error as? RequestException
                if (requestError != null) {
                    requestError.failedCall?.bytes?.let { bytes ->
                        val errorResponse = try {
                            // The body bytes are decoded with the platform default charset before
                            // JSON parsing.
                            val content = String(bytes, Charset.defaultCharset())
                            JsonParser.getInstance().fromJson(
                                AccountLoginErrorResponse::class.java,
                                content
                            ) as AccountLoginErrorResponse?
                        } catch (_: Exception) {
                            // An unparseable body becomes null, so a malformed error response
                            // shows no dialog instead of throwing.
                            null
                        }

                        // Only a parsed error whose isCancel() is true leads to the dialog; other
                        // server errors end here.
                        if (errorResponse != null && errorResponse.isCancel()) {
                            val source = handler.activity
                            val confirmAction = ActionDispatcher(10, handler, errorResponse)
                            val view = CancelUserTipsDialogView(source, null, 0)
                            // Inflates the tips layout into the custom view, which becomes the
                            // parent searched by the lookups below.
                            LayoutInflater.from(source).inflate(R.layout.view_dialog_cancel_user_tips, view)
                            val btnCancel =
                                ViewBindings.findChildViewById<TextView>(view, R.id.btnCancel)
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: " +
                                                view.resources.getResourceName(R.id.btnCancel)
                                    )
                            val btnOk =
                                ViewBindings.findChildViewById<TextView>(view, R.id.btnOk)
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: " +
                                                view.resources.getResourceName(R.id.btnOk)
                                    )
                            // No reference is kept; the lookup only checks that the view exists
                            // and throws NullPointerException with its resource name if the layout
                            // lacks it.
                            ViewBindings.findChildViewById<ImageView>(view, R.id.ivBox)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                            view.resources.getResourceName(R.id.ivBox)
                                )
                            ViewBindings.findChildViewById<NestedScrollView>(
                                view,
                                com.bun.miitmdid.R.id.scrollView
                            ) ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                        view.resources.getResourceName(com.bun.miitmdid.R.id.scrollView)
                            )
                            ViewBindings.findChildViewById<TextView>(view, R.id.tvContent)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                            view.resources.getResourceName(R.id.tvContent)
                                )
                            val tvTitle =
                                ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: " +
                                                view.resources.getResourceName(R.id.tvTitle)
                                    )
                            // Placeholders. The click actions below call these listeners only when
                            // clicked, so the panel-closing versions assigned after the panel is
                            // built are the ones that run.
                            view.dismissListener = {}
                            view.confirmListener = {}
                            view.background = DrawableUtils.createRoundedColorDrawable(16.0f, 0.0f, R.color.white)
                            // Refreshes the shared account state before the dialog is shown.
                            AppState.instance.refresh()
                            tvTitle.paint.isFakeBoldText = true
                            btnCancel.background = DrawableUtils.createRoundedDrawable(
                                R.color.transparent, R.color.color_B3B3B3, 12.0f, 0.5f
                            )
                            btnOk.background = DrawableUtils.createRoundedDrawable(
                                R.color.box_brown, 0, 12.0f, 0.0f
                            )
                            // The lambda reads view.dismissListener at click time rather than at
                            // registration, which is why reassigning it later takes effect.
                            AppUtils.setClickAction(btnCancel) { view.dismissListener() }
                            AppUtils.setClickAction(btnOk) { view.confirmListener() }
                            val config = DialogHolder()
                            config.title = ""
                            config.items = ArrayList<Any?>()
                            config.subtitle = ""
                            config.listener = UiCallbackDispatcher(24)
                            config.scaleX = 16.0f
                            config.view = view
                            config.enabled = false
                            val panel = BottomSheetPanel(source, config)
                            // Assigned only now, because the panel must exist before a listener
                            // can dismiss it.
                            view.dismissListener = { panel.dismiss() }
                            // Confirm dismisses the panel first and then runs the ActionDispatcher
                            // built from the handler and the parsed error response.
                            view.confirmListener = {
                                panel.dismiss()
                                confirmAction()
                            }
                            panel.show()
                        }
                    }
                }
            }
        }
        // Both kinds return Unit, so the result carries no data.
        return Unit
    }
}
