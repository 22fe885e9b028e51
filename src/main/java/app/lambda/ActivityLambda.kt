package app.lambda

import android.app.Activity
import app.history.ShoppingApp
import app.widget4.AppUtils
import app.widget4.WidgetHelper.launchApp

/**
 * Result consumer of the pyramid (rebate) page, bound to its [activity]. Kind 2 receives the
 * Taobao password string of /user/bindTpwd/get (ExploreActionHandler 21 unwraps it) for the
 * "前往淘宝授权" button of PyramidJumpActivityKt (ActionRunner 18): the string goes to the
 * clipboard and Taobao is opened, which reads it there and shows its authorisation page.
 * INFERENCE: the button text and the password-string reply are all the tree shows of this step.
 */
class ActivityLambda(private val activity: Activity, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val tpwd = value as String
        AppUtils.copyToClipboard(tpwd)
        launchApp(activity, ShoppingApp.Taobao.packageName)
        return Unit
    }
}
