/*
 * Starts a Bluetooth popup import, first opening AgreementActivity on the Bluetooth tab type and
 * waiting one second when the tab is "SEARCH". It then shows a loading dialog and defaults an
 * empty tab to "CONTRIBUTION". Finally it runs BluetoothPopupImporter.importPopup with a
 * WidgetAction that wraps the dialog.
 */
package app.hybrid.handler

import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.bluetooth.popup.BluetoothPopupImporter
import app.bundle.bundleOf
import app.widget4.AppUtils
import app.widget4.DialogUtils
import app.widget4.WidgetAction
import io.belvinor.android.box.main.AgreementActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun searchTabCoroutine(
    activeSearchTab: String,
    host: HybridActionHandler,
    currentPage: String
) {
    var pageType = activeSearchTab

    if (pageType == "SEARCH") {
        AppUtils.startPage(
            host.host.context,
            AgreementActivity::class,
            bundleOf("home_main_tab_type" to "home_main_tab_type_bluetooth")
        )
        delay(1000L)
    }

    val progressDialog = DialogUtils.showLoadingDialog(context = host.host.context)

    if (pageType.isEmpty()) {
        pageType = "CONTRIBUTION"
    }

    val loadBtAddress = WidgetAction(
        14,
        progressDialog,
        host
    )

    // The old job is cancelled before the new one is stored, so only the newest import is tracked.
    // The function returns right after launching, not when the import ends.
    BluetoothHeadsetViewModel.instance?.cancel(null)
    BluetoothHeadsetViewModel.instance = MainScope().launch {
        with(BluetoothPopupImporter(
            currentPage, pageType,
            loadBtAddress
        )) { importPopup() }
    }
}
