/*
 * Handles the results of chained login steps, with kind choosing the branch. Kinds 0 and 1
 * exchange a login response's id token for a session, and any other kind fetches the user's
 * vehicles with the returned access token. Kind 1 passes its success to a new kind-2 handler,
 * which passes the vehicle list to a VehicleLoginHandler that stores the login.
 */
package app.carcontrol

import app.accessibility.ActionRunner
import app.accessibility.WidgetActionLambda
import app.bluetooth.DelegatingConsumer
import app.bluetooth.SwitchLambda
import app.push.core.ToastUtils
import app.remote.AuthRequests
import app.remote.FawVwApi as FawvwApi
import util.decorateFlow as decorate
import io.belvinor.android.box.data.FawvwLoginResponse
import io.belvinor.android.box.data.FawvwLoginTokenData
import io.belvinor.android.box.data.SaicvwLoginResponse
import app.ui.binding.ProfileFormBinding

class LoginResultHandler private constructor(
    private val owner: CarLoginFragment,
    private val callback: ActionRunner,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * The two-argument constructor always builds the vehicle-fetch step, kind 2.
     */
    constructor(owner: CarLoginFragment, callback: ActionRunner) : this(owner, callback, 2)

    constructor(owner: CarLoginFragment, binding: ProfileFormBinding, callback: ActionRunner, kind: Int) : this(owner, callback, kind)

    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                val response = result as FawvwLoginResponse
                if (response.isSuccess()) {
                    val data = response.data
                    owner.viewModel
                    FawvwApi.exchangeIdToken(data.tokenInfo.idToken)
                        .decorate(owner.rootContext)
                        .doOnNext(DelegatingConsumer(WidgetActionLambda(owner, data, 27, callback), 27))
                        .doOnError(DelegatingConsumer(SwitchLambda(5, data, callback), 28))
                        .subscribe()
                } else {
                    // Shows the server's error message, falling back to a fixed text only when
                    // that message is empty.
                    ToastUtils.show(response.errorMessage.ifEmpty { "登录失败，请重试" })
                }
                return Unit
            }
            1 -> {
                val response = result as SaicvwLoginResponse
                if (response.isSuccess) {
                    val data = response.data
                    owner.viewModel
                    // Errors here go through DispatchCallback kind 0 to a kind-0
                    // VehicleLoginHandler, which can still complete the login from the error.
                    AuthRequests.loginWithIdToken(data.idToken)
                        .decorate(owner.rootContext)
                        .doOnNext(DelegatingConsumer(LoginResultHandler(owner, callback), 29))
                        .doOnError(DispatchCallback(VehicleLoginHandler(data, callback, 0), 0))
                        .subscribe()
                } else {
                    ToastUtils.show("登录失败，请重试")
                }
                return Unit
            }
            else -> {
                val tokenData = result as FawvwLoginTokenData
                owner.viewModel
                // Success goes through DispatchCallback kind 1 to the vehicle-saving branch of
                // VehicleLoginHandler; failure goes to DispatchCallback kind 2, which invokes the
                // Continuation.
                AuthRequests.fetchUserVehicles(tokenData.access_token)
                    .decorate(owner.rootContext)
                    .doOnNext(DispatchCallback(VehicleLoginHandler(tokenData, callback, 1), 1))
                    .doOnError(DispatchCallback(Continuation(5), 2))
                    .subscribe()
                return Unit
            }
        }
    }
}
