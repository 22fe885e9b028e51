/*
 * Fetches the widget slot list and caches it as JSON in app settings, returning whether both steps
 * succeeded.
 */
package app.widget5

import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.data.WidgetSlotResponse
import app.push.core.JsonParser
import app.widget4.AppSettings
import kotlin.coroutines.cancellation.CancellationException

suspend fun fetchWidgetSlots(): Boolean {
    // CancellationException is rethrown so coroutine cancellation still works, while any other
    // failure or a null result returns false and leaves the old cached value in place.
    val response = runCatching {
        PermissionDialogHelper.awaitResponse(ApiClient.get("/v1/widget-slot/list", WidgetSlotResponse::class).asFlow(), 1)
    }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: return false

    // 更新缓存
    AppSettings.putSetting("key_widget_slot_data", JsonParser.toJson(response))
    return true
}
