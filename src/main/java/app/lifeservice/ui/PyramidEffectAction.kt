package app.lifeservice.ui

import android.content.Context
import app.island.CallbackAdapter
import app.birth.action.ExploreActionHandler
import app.birth.ui.ActionHandler
import app.lanvino.SwitchCallback
import app.client.ApiClient
import app.bluetooth.ui.PictureSelectorAction
import app.remote.DelegatingAdapter
import app.data.store.PermissionDialogHelper
import app.widget4.DeviceUtils
import io.belvinor.android.box.data.PyramidUserResponse

/**
 * The code in what selects the behaviour: 0 builds the user-info subscription, and any other value
 * handles an integer result code.
 */
class PyramidEffectAction(
    private val context: Context,
    private val action: Function1<Any?, Any?>,
    private val what: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (what) {
            0 -> {
                // Requests the pyramid user info for as long as the effect is active
                val userState = PyramidStatics.pyramidRequestHolder
                val request = ApiClient
                    .getRequest(
                        PyramidUserResponse::class.java,
                        "/1.0/widget-pyramid/user/info/get"
                    )
                    .asFlow()
                // Each call below takes the result of the one before it as input, so these four
                // steps must stay in this order.
                val mapped = request.map(DelegatingAdapter(ExploreActionHandler(20), 10))
                val firstStep = mapped.doOnNext(CallbackAdapter(ActionHandler(13), 23))
                val mappedAgain = firstStep.map { ActionHandler(14)(it)!! }
                val secondStep = mappedAgain.doOnNext(CallbackAdapter(SwitchCallback(action as (Any?) -> Unit, 7), 18))
                // The subscription goes into the cleanup object, which is what this branch
                // returns.
                DisposableEffectCleanup(
                    DeviceUtils.decorateFlow(secondStep, context)
                        .subscribe(),
                    0
                )
            }
            else -> {
                // p1 must be an Int here, or the cast throws ClassCastException. Only code 0 (the
                // "add voice" item) asks for the music permission, then opens the audio picker, whose
                // pick goes to action; other codes do nothing.
                if ((p1 as Int) == 0) {
                    PermissionDialogHelper.requestMusicPermission(context, PictureSelectorAction(context, action as (Any?) -> Unit, 3))
                }
                // This branch returns Unit whatever the code was.
                Unit
            }
        }
}
