/*
 * Requests the movie calendar for the device's current month and day, saves the response as JSON
 * under the settings key that MovieCalendarWidgetUpdater reads back, and loads the response's link
 * into the fragment's web view. It does this only while pendingUrl is empty, so a link restored
 * from that cache skips the network call.
 */
package app.movie.detail

import app.client.ApiClient
import core.AppCore
import io.belvinor.android.box.data.MovieCalendarResponse
import io.belvinor.android.box.data.MovieCalendarWidgetData
import java.util.Calendar
import app.push.core.JsonParser
import network.ResponseCall
import app.widget4.AppSettings

/**
 * Fetches today's movie calendar when no link is cached yet, stores the
 * response and loads its link into the web view.
 */
public class MovieCalendarFetcher(
    private val widget: CalendarDetailWebFragment
) {

    public suspend fun fetch() {
        // A non-empty pendingUrl means a link is already known, so no request is made.
        if (widget.pendingUrl.length != 0) {
            return
        }
        val result = runCatching {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so March (2) is sent as 3.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DATE)
            val request = ApiClient.get("/v1/movieCalendar/get", MovieCalendarResponse::class)
            request.addParam(month, "month")
            request.addParam(day, "day")
            val call = ResponseCall(request.asFlow())
            AppCore.await(call) as MovieCalendarResponse
        }
        // When the request or cast throws, the cached settings and the web view stay as they were.
        if (result.isSuccess) {
            val response = result.getOrDefault(MovieCalendarResponse())
            val data = MovieCalendarWidgetData(response)
            AppSettings.put("key_widget_movie_calendar_data", JsonParser.toJson(data))
            val link = result.getOrNull()?.link
            widget.pendingUrl = link ?: ""
            widget.binding.webView.loadUrl(widget.pendingUrl)
        }
    }
}
