/*
 * Gets the device location, sends it as a "lng,lat" location parameter to the alive widget
 * endpoint, and saves the response entry as JSON under the "key_alive_data" setting.
 */
package app.alive

import app.client.ApiClient
import app.coroutines.awaitDefault
import app.location.LocationOnSubscribe
import app.rx.SourceCreate
import app.widget4.AppSettings
import app.widget4.JsonUtils
import io.belvinor.android.box.data.AliveResponse
import io.belvinor.android.box.util.constants.Location

internal class AliveFetcher {

    // Returns false if the location or the request fails; the stored entry is only written on success.
    suspend fun fetch(): Boolean {
        val res = try {
            val location = SourceCreate(LocationOnSubscribe(5), 3).awaitDefault<Location>(1)
            // Longitude comes first, so lng 116.4 and lat 39.9 give "116.4,39.9".
            val locationStr = "${location.lng},${location.lat}"
            val params = mapOf("location" to locationStr)

            ApiClient.getRequestOf(
                "/v1/widgets/alive/get",
                AliveResponse::class
            ).apply {
                    params.forEach {
                        this.addParam(it.value, it.key)
                    }
                }
                .asFlow()
                .awaitDefault<AliveResponse>(1)
        } catch (e: Throwable) {
            // Any Throwable from the location lookup or the request ends here, before the setting
            // is touched.
            return false
        }

        // A null response gives a null entry, which is still serialized and stored, and fetch
        // still returns true.
        val entry = res?.entry
        AppSettings.putSetting("key_alive_data", JsonUtils.toJson2(entry))
        return true
    }
}
