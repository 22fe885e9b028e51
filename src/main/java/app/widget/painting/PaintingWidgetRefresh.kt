/*
 * Fetches the current painting from the server, and when its entry id differs from the stored one,
 * saves it and asks painting widgets to update; returns whether an update happened.
 */
package app.widget.painting

import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.push.core.JsonParser
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import io.belvinor.android.box.data.PaintingResponse
import kotlin.coroutines.cancellation.CancellationException

object PaintingWidgetRefresh {
    suspend fun refresh(): Boolean {
        val next =
            runCatching {
                val request = ApiClient.getRequestOf("/v1/widgets/painting/get", PaintingResponse::class).asFlow()
                PermissionDialogHelper.awaitResponse(request, 1) as PaintingResponse
            }
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
                ?: return false

        val prev = PermissionDialogHelper.getWidgetPainting()

        // Equal entry ids mean nothing changed, so nothing is written.
        if (prev.entry.id == next.entry.id) {
            return false
        }

        AppSettings.putSetting("key_widget_painting_data", JsonParser.toJson(next))
        WidgetRegistry.requestWidgetsOfType("painting")
        return true
    }
}
