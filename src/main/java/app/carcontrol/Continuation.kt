package app.carcontrol

import app.log.Logger
import app.push.core.ToastUtils

/**
 * The error consumer of the FAW-VW vehicle fetch that follows a car login (kind 5: LoginResultHandler,
 * kind 6: WidgetActionLambda case 27, both through DispatchCallback): the failure is logged and the
 * login failure toast is shown, as VehicleLoginHandler kind 0 does for a failed login. Nothing is
 * saved, so the login data stays as it was.
 */
class Continuation(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any {
        val throwable = error as Throwable
        Logger.log(3, null) { "car vehicles request failed (kind $kind): $throwable" }
        ToastUtils.show("登录失败，请重试")
        return Unit
    }
}
