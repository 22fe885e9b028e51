package app.widget7

import app.analytics.WidgetUtils
import app.client.ApiClient
import app.net.awaitResponse
import app.widget.dao.DistanceWidgetDaoImpl
import app.widget.data.DistanceWidgetDbData
import app.widget5.WidgetProviderLogMessage
import io.belvinor.android.box.data.DistanceResponse
import io.belvinor.android.box.data.SuccessResponse
import io.belvinor.android.box.util.constants.Location
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import app.prefs2.AppUtils as LogUtils

/**
 * The IO block DistanceWidgetLoader.fetchDistance runs (withContext(Dispatchers.IO)): reports the
 * current location to the backend, asks it for the distance to the widget's friend and stores
 * the new distance (and place) in the widget's row. Returns the updated row, or the stored row
 * when a step fails.
 */
class DistanceFetcher(
    loader: DistanceWidgetLoader,
    private val row: DistanceWidgetDbData,
    private val dao: DistanceWidgetDaoImpl,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { fetch() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun fetch(): DistanceWidgetDbData = runCatching {
        // A failed lookup gives a Location with error set: the stored place is then cleared.
        val location = WidgetUtils.getLocation(60000).awaitResponse<Location>()
        LogUtils.log(null) { WidgetProviderLogMessage(22).invoke() }
        val update = ApiClient.getListRequest("/v1/location/update", SuccessResponse::class)
        if (!location.error) update.addParam(location.lat, "lat").addParam(location.lng, "lng")
        update.asFlow().awaitResponse<SuccessResponse>()
        LogUtils.log(null) { WidgetProviderLogMessage(23).invoke() }

        LogUtils.log(null) { WidgetProviderLogMessage(24).invoke() }
        val response = ApiClient.getRequestOf("/v1/location/distance", DistanceResponse::class)
            .addParam(row.user.id, "userId")
            .asFlow()
            .awaitResponse<DistanceResponse>()
        LogUtils.log(null) { WidgetProviderLogMessage(25).invoke() }

        // Without a distance (no place stored for one of the two) the row keeps none: the widget
        // then shows its no-location text.
        val updated = row.copy(
            lng = if (location.error) row.lng else location.lng,
            lat = if (location.error) row.lat else location.lat,
            distance = if (response.entry.success) response.entry.distance else null,
        )
        dao.update(updated)
        LogUtils.log(null) { DebugMessageSupplier(updated, 0).invoke() }
        updated
    }.getOrDefault(row)
}
