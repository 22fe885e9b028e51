/*
 * Adapts one function-typed target into both an RxJava Consumer and an RxJava Function, so a
 * single class can serve many subscription sites. The constructor fixes the target and an integer
 * kind. accept switches on kind to choose the type the target is cast to, or the CarInfoWidget
 * forwarder it is handed to. apply always treats the target as a CallbackDispatcher.
 */
package app.download

import android.webkit.ValueCallback
import app.callbacks.DialogActionLambda
import app.lanvino.SwitchCallback
import app.gallefen.LanviNoErrorHandler
import app.gallefen.LoginTokenFunction
import app.hybrid.handler.PayWidgetLambda
import app.hybrid.handler.UnitCallback
import app.island.LoginResultHandler
import app.explore.search2.SearchActionHandler
import app.ui.callback.MultiActionCallback
import app.widget.preview.UiActionHandler
import app.widget4.CallbackDispatcher
import io.belvinor.android.box.util.widget.web.WebCameraCallbackActivity
import app.download.CarInfoWidgetForwarders as CarInfoWidget

/** Routes a value to the callback that [kind] selects. */
class CallbackRouter(
    val target: (Any?) -> Any?,
    val kind: Int,
) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any?> {

    /**
     * Each cast branch throws ClassCastException when target is not the type its kind expects, so
     * whoever builds the router must pair kind with a matching target. Kinds 3, 7, 25, 26 and 27,
     * and every unlisted value such as 9, 10 or a negative number, invoke target uncast and cannot
     * fail on type.
     */
    override fun accept(arg: Any?) {
        when (kind) {
            0 -> (target as LoginResultHandler).invoke(arg)
            1 -> (target as SwitchCallback).invoke(arg)
            2 -> (target as SearchActionHandler).invoke(arg)
            3 -> target.invoke(arg)
            4, 5, 6 -> (target as PayWidgetLambda).invoke(arg)
            7 -> target.invoke(arg)
            8 -> {
                val callback: ValueCallback<*>? = WebCameraCallbackActivity.filePathCallback
                (target as MultiActionCallback).invoke(arg)
            }
            // Kinds 11 to 22 pass the cast target and the value to a CarInfoWidget method instead
            // of invoking the target directly.
            11 -> CarInfoWidget.forwardLynkcoLoginResult(target as LanviNoErrorHandler, arg)
            12 -> CarInfoWidget.forwardListResultToUi(target as UiActionHandler, arg)
            13 -> CarInfoWidget.forwardSaicLoginResult(target as LoginTokenFunction, arg)
            14 -> CarInfoWidget.forwardSaicRefreshCallback(target as CallbackDispatcher, arg)
            15 -> CarInfoWidget.forwardFawVwLoginResult(target as LoginTokenFunction, arg)
            16 -> CarInfoWidget.forwardFawVwLoginCallback(target as CallbackDispatcher, arg)
            17 -> CarInfoWidget.forwardFawVwDetailCallback(target as DialogActionLambda, arg)
            18 -> CarInfoWidget.forwardLynkcoDataCallback(target as LoginResultHandler, arg)
            19 -> CarInfoWidget.forwardLynkcoLoginResultCallback(target as UnitCallback, arg)
            20 -> CarInfoWidget.forwardSaicDetailCallback(target as DialogActionLambda, arg)
            21 -> CarInfoWidget.forwardLynkcoLoginCallback(target as CallbackDispatcher, arg)
            22 -> CarInfoWidget.forwardLynkcoDetailCallback(target as MultiActionCallback, arg)
            23 -> (target as CallbackDispatcher).invoke(arg)
            24 -> (target as LoginResultHandler).invoke(arg)
            25 -> target.invoke(arg)
            26, 27 -> target.invoke(arg)
            else -> target.invoke(arg)
        }
    }

    /**
     * kind plays no part here, and the value returned by the CallbackDispatcher invocation becomes
     * the mapped item. A router used as a Function therefore needs such a target whatever its
     * kind.
     */
    override fun apply(arg: Any): Any? = (target as CallbackDispatcher).invoke(arg)
}
