package app.lifeservice.ui

import android.content.Context
import app.links.WebUrls
import app.navigation.CommonUtils
import app.widget4.WidgetHelper
import com.bradalor.birth.MainActivity

/**
 * Opens [page] from [context]: PyramidShareEconomy is the shared-economy cooperation agreement the
 * withdraw form links to, shown in the app's web view with the flags the other agreement links use (510).
 */
fun CommonUtils.start2Activity(context: Context, page: MainActivity.Pages) {
    when (page) {
        MainActivity.Pages.PyramidShareEconomy ->
            WidgetHelper.openWebView(context, WebUrls.shareEconomyAgreementUrl(), false, false, false, 510)
    }
}
