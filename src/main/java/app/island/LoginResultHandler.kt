/*
 * A single callable used as an RxJava handler at several login steps, where the kind code decides
 * how the argument is cast and handled. Kinds 9 and 8 take a login response: on success they send
 * its id token to a remote call and chain further handlers, on failure they toast the server
 * message or a fixed retry prompt. Kind 7 uses the returned token to fetch the user's vehicles.
 * Kinds 0 to 5 just run the callback, kind 2 only when the permission was granted, and any other
 * kind returns the callback's result as a Boolean.
 */
package app.island

import app.gallefen.FawvwLoginCallback
import app.hybrid.handler.PayWidgetLambda
import app.push.core.ToastUtils
import app.remote.AuthRequests
import app.remote.FawVwApi
import io.reactivex.disposables.Disposable
import app.widget4.ErrorConsumer
import core.locator.Permission
import io.belvinor.android.box.data.FawvwLoginResponse
import io.belvinor.android.box.data.FawvwLoginTokenData
import io.belvinor.android.box.data.LynkcoLoginResponse
import io.belvinor.android.box.data.SaicvwLoginResponse
import io.belvinor.android.box.util.constants.Location
import io.belvinor.android.box.widget.car.CarInfoWidget
import io.belvinor.android.box.widget.car.CommonCarInfoWidget

class LoginResultHandler(val callback: () -> Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            9 -> {
                // A mismatched argument type throws ClassCastException here, so each kind must be
                // attached to a stream of the matching type.
                p1 as FawvwLoginResponse
                if (p1.isSuccess()) {
                    // Success and error of the exchange both go to FawvwLoginCallback, told apart
                    // by codes 0 and 1. The empty subscribe lambdas stop errors from reaching
                    // RxJava's global error handler.
                    FawVwApi.exchangeIdToken(p1.data.tokenInfo.idToken)
                        .doOnNext(FawvwLoginCallback(p1, callback, 0))
                        .doOnError(FawvwLoginCallback(p1, callback, 1))
                        .subscribe({}, {})
                } else {
                    // An empty server message falls back to a fixed retry prompt.
                    ToastUtils.show(if (p1.errorMessage.isEmpty()) "登录失败，请重试" else p1.errorMessage)
                }
            }
            8 -> {
                p1 as SaicvwLoginResponse
                if (p1.isSuccess) {
                    // The emitted token data is fed to a new handler of kind 7, which starts the
                    // vehicle fetch.
                    AuthRequests.loginWithIdToken(p1.data.idToken)
                        .doOnNext(LoginResultHandler(callback, 7)::invoke)
                        .doOnError(PayWidgetLambda(3, p1, callback)::invoke)
                        .subscribe({}, {})
                } else {
                    ToastUtils.show(if (p1.description.isEmpty()) "登录失败，请重试" else p1.description)
                }
            }
            7 -> {
                p1 as FawvwLoginTokenData
                AuthRequests.fetchUserVehicles(p1.access_token)
                    .doOnNext(PayWidgetLambda(4, p1, callback)::invoke)
                    .doOnError(ErrorConsumer(17))
                    .subscribe({}, {})
            }
            5 -> {
                // The cast only checks the type; the value itself is not used.
                p1 as Disposable
                callback()
            }
            4 -> {
                p1 as Location
                callback()
            }
            3 -> {
                p1 as Throwable
                callback()
            }
            2 -> {
                p1 as Permission
                if (p1.granted) {
                    callback()
                }
            }
            1 -> {
                callback()
            }
            0 -> {

                callback()

            }
            else -> {
                // A null or non-Boolean result from the callback makes this cast throw.
                return callback() as Boolean
            }
        }
        // All kinds except the fallback return Unit, whatever the callback returned.
        return Unit
    }
}
