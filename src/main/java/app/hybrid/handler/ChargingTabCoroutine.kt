/*
 * Starts a charging-tab redeem job, first opening AgreementActivity on the charging-animation tab
 * and waiting one second when the tab is "SEARCH". It then shows a loading dialog, wraps it in a
 * WidgetAction and passes that to LorlaZaRedeemer.
 */
package app.hybrid.handler

import app.lorlaZa.LorlaZaRedeemer
import app.lorlaZa.LorlaZaViewModel
import app.bundle.bundleOf
import app.widget4.AppUtils
import app.widget4.DialogUtils
import app.widget4.WidgetAction
import io.belvinor.android.box.main.AgreementActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun chargingTabCoroutine(
    activeSearchTab: String,
    host: HybridActionHandler,
    currentPage: String
) {
    var pageType = activeSearchTab

    if (pageType == "SEARCH") {
        AppUtils.startPage(
            host.host.context,
            AgreementActivity::class,
            bundleOf("home_main_tab_type" to "home_main_tab_type_charging_animation")
        )
        delay(1000L)
    }

    val progressDialog = DialogUtils.showLoadingDialog(context = host.host.context)

    if (pageType.isEmpty()) {
        pageType = "CONTRIBUTION"
    }

    val loadBtAddress = WidgetAction(
        16,
        progressDialog,
        host
    )

    runCatching {
        LorlaZaViewModel.chargingConfigStore?.cancel(null)
        // The previous job is cancelled before the new one is stored, so this field holds only the
        // latest. The function returns as soon as the job is launched, not when redeem finishes.
        LorlaZaViewModel.chargingConfigStore = MainScope().launch {
            LorlaZaRedeemer(
                currentPage, pageType,
                loadBtAddress
            ).redeem()
        }
    }
}
