package app.download

/**
 * The static lambda bridges of the car-info widget: each hands the value its Rx callback receives
 * to the function that was wrapped ([CallbackRouter] kinds 9 to 22).
 */
object CarInfoWidgetForwarders {
    @JvmStatic fun forwardLynkcoListResult(target: (Any?) -> Any?, arg: Any?) { target(arg) }
    @JvmStatic fun forwardLynkcoVehicleCallback(target: (Any?) -> Any?, arg: Any?) { target(arg) }
    @JvmStatic fun forwardLynkcoLoginResult(target: (Any?) -> Any?, arg: Any?) { target(arg) }
    @JvmStatic fun forwardListResultToUi(target: (Any?) -> Any?, arg: Any?) { target(arg) }
    @JvmStatic fun forwardSaicLoginResult(target: (Any?) -> Any?, arg: Any?) { target(arg) }
    @JvmStatic fun forwardSaicRefreshCallback(target: (Any?) -> Any?, arg: Any?) { target(arg) }
    @JvmStatic fun forwardFawVwLoginResult(target: (Any?) -> Any?, arg: Any?) { target(arg) }
    @JvmStatic fun forwardFawVwLoginCallback(target: (Any?) -> Any?, arg: Any?) { target(arg) }
    @JvmStatic fun forwardFawVwDetailCallback(target: (Any?) -> Any?, arg: Any?) { target(arg) }
    @JvmStatic fun forwardLynkcoDataCallback(target: (Any?) -> Any?, arg: Any?) { target(arg) }
    @JvmStatic fun forwardLynkcoLoginResultCallback(target: (Any?) -> Any?, arg: Any?) { target(arg) }
    @JvmStatic fun forwardSaicDetailCallback(target: (Any?) -> Any?, arg: Any?) { target(arg) }
    @JvmStatic fun forwardLynkcoLoginCallback(target: (Any?) -> Any?, arg: Any?) { target(arg) }
    @JvmStatic fun forwardLynkcoDetailCallback(target: (Any?) -> Any?, arg: Any?) { target(arg) }
}
