package app.headers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.analytics.WidgetUtils
import app.widget4.AppSettings
import file.FileTransferException
import java.util.Calendar
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Counts non-Wi-Fi bytes against a daily 300 MiB quota kept in AppSettings.
 */
class TrafficLimitInterceptor constructor(val context: Context) : Interceptor {

    init {
        resetDailyUsageIfNeeded()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
        // Traffic on Wi-Fi is never counted. With no active network, the capabilities are null and
        // the request is counted.
        if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
            return chain.proceed(chain.request())
        }

        val request = chain.request()
        val path = request.url.toString()
        val allowedPaths = allowedPaths
        // Matches substrings of the full URL, query included.
        if (allowedPaths.isNotEmpty()) {
            for (allowed in allowedPaths) {
                if (path.contains(allowed, ignoreCase = false)) {
                    return chain.proceed(chain.request())
                }
            }
        }
        resetDailyUsageIfNeeded()

        if (request.body != null) {
            val requestSize = request.body?.contentLength() ?: 0L
            val dailyUsage = getDailyUsage() + requestSize
            AppSettings.putSetting(KEY_DAILY_USAGE, dailyUsage)
            // The request's own size is already saved before this check, so the rejected request
            // still counts.
            if (getDailyUsage() > MAX_DAILY_USAGE_BYTES) {
                WidgetUtils.trackEvent("network_abnormal_traffic_usage")
                throw FileTransferException()
            }
        }

        val response = chain.proceed(request)
        if (response.body != null) {
            val responseSize = response.body?.contentLength() ?: 0L
            val dailyUsage = getDailyUsage() + responseSize
            AppSettings.putSetting(KEY_DAILY_USAGE, dailyUsage)
            // The response has already crossed the network when this throws.
            if (getDailyUsage() > MAX_DAILY_USAGE_BYTES) {
                WidgetUtils.trackEvent("network_abnormal_traffic_usage")
                throw FileTransferException()
            }
        }

        return response
    }

    companion object {

        val allowedPaths = listOf(
            "v1/users",
            "/v1/auth",
            "/v1/explore",
            "/v1/popups/list",
        )

        private const val KEY_DAILY_USAGE = "trafficLimiterDailyUsage"

        private const val KEY_LAST_RESET_DAY = "trafficLimiterLastResetDay"

        /**
         * 300 × 1024 × 1024 = 314,572,800 bytes.
         */
        private const val MAX_DAILY_USAGE_BYTES = 300 * 1024 * 1024L

        fun resetDailyUsageIfNeeded() {
            // Compares the day of the year only. The default of -1 forces a reset on first use.
            val nowDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            val lastResetDay =
                AppSettings.getSetting(-1, KEY_LAST_RESET_DAY) as Number
            if (nowDay != lastResetDay.toInt()) {
                AppSettings.putSetting(KEY_DAILY_USAGE, 0L)
                AppSettings.putSetting(KEY_LAST_RESET_DAY, nowDay)
            }
        }

        fun getDailyUsage(): Long {
            return (AppSettings.getSetting(0L, KEY_DAILY_USAGE) as Number).toLong()
        }
    }
}
