/*
 * Checks the bind-phone form and sends one of two SMS requests, reporting each result through a
 * BindPhoneCallback wrapped in a DispatchCallback. The submit path builds a typed LoginResponse
 * request and collects it. The send-code path locks the send button, starts a countdown on the
 * dialog and launches a request whose items pass through onEach. Both requests are subscribed only
 * while the dialog has a lifecycle, and they are disposed with it.
 */
package app.calendar.lunar

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.client.ApiClient
import app.ui.binding.FloatWindowPromotionBinding
import app.carcontrol.DispatchCallback
import com.bradalor.birth.R
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.ui.dialog.BindPhoneDialogView
import network.ApiRequests
import app.island.CountdownDispatcher
import app.push.core.ToastUtils
import app.widget4.RegexPatterns
import util.addAutoDispose
import util.decorateFlow

/**
 * A nonzero mode submits the phone and code for binding. Mode 0 requests a verification code. Both
 * modes read the phone from holder.secondView.
 */
class BindPhoneClickHandler(val holder: FloatWindowPromotionBinding, val context: Context, val view: BindPhoneDialogView, val mode: Int) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        if (mode != 0) {
            val phoneEditText = holder.secondView as EditText
            val codeEditText = holder.thirdView as EditText

            // Checks run in order and stop at the first failure, each showing one toast: an empty
            // phone is reported before an empty code, and neither is checked for format here.
            if (phoneEditText.text.toString().isEmpty()) {
                ToastUtils.show(this.context.getString(R.string.toast_login_phone_empty))
            } else if (codeEditText.text.toString().isEmpty()) {
                ToastUtils.show(this.context.getString(R.string.toast_login_code_empty))
            } else {
                val lifecycle = view.lifecycle
                // With no lifecycle the request is not sent and no toast is shown, so the click
                // does nothing visible.
                if (lifecycle != null) {
                    val api = ApiClient.defaultClient.newRequest(
                        LoginResponse::class.java,
                        "/v1/auth/sms/bind"
                    )
                    api.addParam(codeEditText.text.toString(), "verifyCode")
                    api.addParam(phoneEditText.text.toString(), "phoneNumber")
                    // The area code is always sent as 86, whatever number was entered.
                    api.addParam("86", "areaCode")

                    api.asFlow().decorateFlow(this.context).collect(
                        DispatchCallback(BindPhoneCallback(view, 1), 12)
                    ).addAutoDispose(lifecycle)
                }
            }
            return
        }

        val phoneEditText = holder.secondView as EditText
        if (phoneEditText.text.toString().isEmpty()) {
            ToastUtils.show(this.context.getString(R.string.toast_login_phone_empty))
        } else {
            val inputPhone = phoneEditText.text.toString()
            if (RegexPatterns.phonePattern.matcher(inputPhone).matches()) {
                // Disable the send-code button while the countdown runs
                val codeButton = view.binding.firstView as TextView
                codeButton.isClickable = false
                codeButton.setTextColor(ContextCompat.getColor(codeButton.context, R.color.light_brown))

                // The lock and the countdown happen before the lifecycle check and before any
                // reply, so they do not depend on the request being sent or succeeding.
                view.countDownTimer = CountdownDispatcher(view, 4, 0.toByte()).start()

                val lifecycle = view.lifecycle
                if (lifecycle != null) {
                    val api = ApiRequests.create("/v1/auth/sms/sendVerifyCode")
                    api.addParam(phoneEditText.text.toString(), "phoneNumber")
                    api.addParam("86", "areaCode")

                    api.asFlow().onEach(
                        DispatchCallback(BindPhoneCallback(view, 0), 11)
                    ).launch().addAutoDispose(lifecycle)
                }
            } else {
                ToastUtils.show(this.context.getString(R.string.toast_login_phone_format_error))
            }
        }
    }
}
