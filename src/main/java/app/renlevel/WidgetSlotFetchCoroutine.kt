package app.renlevel

import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.push.core.JsonParser
import app.widget4.AppSettings
import kotlin.coroutines.cancellation.CancellationException
import io.belvinor.android.box.data.WidgetSlotResponse

/** Loads the widget slot list and caches it; returns whether data was stored. */
suspend fun fetchWidgetSlot(): Boolean {
    // Any exception from the request other than cancellation becomes null, so a failed fetch
    // returns false instead of throwing.
    val response = runCatching {
        PermissionDialogHelper.awaitResponse(ApiClient.getRequestOf(
            "/v1/widget-slot/list",
            WidgetSlotResponse::class
        ).asFlow(), 1)
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    if (response != null) {
        AppSettings.put("key_widget_slot_data", JsonParser.toJson(response))
        return true
    }
    return false
}
