/*
 * Redeems a bluetooth-popup key with the server and hands the outcome to UI code. redeem() builds
 * the redeem request with the key and a fixed ref, then awaits the typed response inside
 * runCatching, so a thrown error becomes a failed result. On the main dispatcher, a success runs
 * BluetoothPopupImportHandler with the response and the injected collaborators, and a failure
 * invokes popupUiHelper.
 */
package app.bluetooth.popup

import app.client.ApiClient
import app.accessibility.ActionRunner as PopupRepository
import app.net.awaitResponse
import app.bluetooth.DialogDismissAction as PopupUiHelper
import io.belvinor.android.box.data.BluetoothPopupImportResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BluetoothPopupRedeemer(
    private val popupKey: String,
    private val viewModel: BluetoothHeadsetViewModel,
    private val popupRepository: PopupRepository,
    private val popupUiHelper: PopupUiHelper,
) {
    suspend fun redeem() {
        val result = runCatching {
            val request = ApiClient.getRequestOf(
                "/v1/widgets/bluetooth-popup/redeem",
                BluetoothPopupImportResponse::class,
            )
            request.addParam(popupKey, "key")
            // The ref parameter is always DIRECT; only the key varies per instance.
            request.addParam("DIRECT", "ref")
            request.asFlow().awaitResponse<BluetoothPopupImportResponse>()
        }
        // The outcome, success or failure, is handled on the main thread
        withContext(Dispatchers.Main) {
            result.onSuccess { BluetoothPopupImportHandler(it, viewModel, popupRepository, popupUiHelper, null).invokeSuspend(Result.success(Unit)) }.onFailure { popupUiHelper.invoke() }
        }
    }
}
