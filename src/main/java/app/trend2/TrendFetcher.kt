/*
 * Fetches trend data for one target and reports success as a Boolean; being a suspend () ->
 * Boolean, an instance is called like a function. On a response, the JSON is cached under a
 * per-target setting key and trend widgets are asked to refresh.
 */
package app.trend2

import app.client.ApiClient
import app.data.store.PermissionDialogHelper.Companion.awaitResponse
import app.push.core.JsonParser
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import io.belvinor.android.box.data.TrendResponse

class TrendFetcher(private val target: String) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        val runCatching = runCatching {
            val request = ApiClient.getRequestOf(
                "https://api.trend-service.example/$target",
                TrendResponse::class
            ).asFlow()
            // A request failure, or a result of another type, throws inside runCatching, so invoke
            // returns false and nothing is cached.
            val response: TrendResponse = awaitResponse(request, 1) as TrendResponse
            response
        }

        val getOrNull = runCatching.getOrNull()
        if (getOrNull != null) {
            // Cache the fetched trend data and refresh the trend widgets
            AppSettings.putSetting("key_widget_trend_data_$target", JsonParser.toJson(getOrNull))
            WidgetRegistry.requestWidgetsOfType("trend")
            return true
        }
        return false
    }
}
