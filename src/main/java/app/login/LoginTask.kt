/*
 * Receives the authenticator's callbacks for one login attempt. A kind-0 task holds the loading
 * dialog in target and the LoginHandler in argument, and does the actual work. On a result it
 * sends the authenticator's ApiRequest to the server; on an error or dismissal it closes the
 * dialog and finishes the activity. Any other kind wraps another LoginTask as target and forwards
 * each call to it. In that case onResult first passes the result through the function held in
 * argument.
 */
package app.login

import androidx.appcompat.app.AlertDialog
import app.auth.ApiRequest
import app.bluetooth.DialogDismissAction
import app.client.ApiClient
import app.analytics.WidgetUtils
import app.exception.PlatformException
import io.reactivex.functions.Consumer
import app.push.core.ToastUtils
import app.track.EventReporter
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.DialogUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.LoginResponse

class LoginTask(
    val kind: Int,
    val target: Any,
    val argument: Any,
) {

    fun dismissDialog() {
        when (kind) {
            0 -> {
                val dialog = target as AlertDialog
                val handler = argument as LoginHandler

                DialogUtils.dismissSafely(dialog)
                // Dismissal also finishes the handler's activity, closing the login screen.
                AppUtils.finishSafely(handler.activity)
            }
            else -> {
                val this_lowerCase = target as LoginTask

                this_lowerCase.dismissDialog()
            }
        }
    }

    fun onError(e: PlatformException) {
        when (kind) {
            0 -> {
                val dialog = target as AlertDialog
                val handler = argument as LoginHandler

                DialogUtils.dismissSafely(dialog)
                // The same teardown as dismissDialog, followed by a login_failed event carrying
                // the stack trace and an error toast.
                AppUtils.finishSafely(handler.activity)
                val traceAsString = e.stackTraceToString()
                WidgetUtils.trackEvent("login_failed") { it.contentInfoInit = { setContent(traceAsString) } }
                ToastUtils.show(handler.activity.getString(R.string.login_error))
            }
            else -> {
                val this_lowerCase = target as LoginTask

                this_lowerCase.onError(e)
            }
        }
    }

    fun onResult(o: Any?) {
        when (kind) {
            0 -> {
                val result = o as ApiRequest

                val handler = argument as LoginHandler
                val dialog = target as AlertDialog
                // One dismiss action is shared by the success and error handlers, so whichever one
                // fires closes the loading dialog.
                val dismissAction = DialogDismissAction(dialog, 6)
                val path = result.getPath()
                val request = ApiClient.defaultClient.newRequest(LoginResponse::class.java, path)
                request.addParams(result.toParams())
                val flow = request.asFlow()
                val successHandler = LoginResultHandler(dismissAction, handler, 0)
                // The success handler runs as a side effect in doOnNext, so the subscribe
                // consumers below do nothing with the value.
                val successConsumer = Consumer<Any?> { successHandler(it) }
                val task = flow.doOnNext(successConsumer)
                val errorHandler = LoginResultHandler(dismissAction, handler, 1)
                // doOnError runs the error handler, and the error consumer passed to subscribe
                // keeps RxJava from treating the failure as an unhandled error.
                DeviceUtils.bindLifecycle(
                    task.doOnError(Consumer<Throwable> { errorHandler(it) }).subscribe(Consumer<Any?> { }, Consumer<Throwable> { }),
                    handler.activity
                )
            }
            else -> {
                val this_lowerCase = target as LoginTask
                // The argument must be a function from result to result; its output is what the
                // wrapped task's onResult receives.
                @Suppress("UNCHECKED_CAST")
                val newResult = (argument as (Any?) -> Any?).invoke(o)

                this_lowerCase.onResult(newResult)
            }
        }
    }
}
