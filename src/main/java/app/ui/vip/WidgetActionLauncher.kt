package app.ui.vip

import android.content.Context
import app.links.WebUrls
import app.widget4.WidgetHelper

/** The links under the widget purchase sheet. */
enum class WidgetAction {
    /** The privacy policy. */
    ShowVipPolicy,

    /** The terms of the purchase: the membership agreement (会员协议). */
    ShowVipTerms,
}

/** Opens the page [action] names in the in-app web view, as the about page opens its agreements. */
fun WidgetActionLauncher(context: Context, action: WidgetAction) {
    val url = when (action) {
        WidgetAction.ShowVipPolicy -> WebUrls.privacyPolicy()
        WidgetAction.ShowVipTerms -> WebUrls.membershipAgreementUrl
    }
    WidgetHelper.openWebView(context, url, false, false, false, 510)
}
