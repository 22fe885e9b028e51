package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.push.core.JsonParser
import app.sync.RateLimitedSync
import app.trend2.TrendFetcher
import app.widget4.AppSettings
import io.belvinor.android.box.data.Trend
import io.belvinor.android.box.data.TrendResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The daily trend list the trend widget's setting page previews: first the list TrendFetcher
 * cached under "key_widget_trend_data_<source>" (what the widget itself draws), then, once a
 * fresh fetch (at most one per 30 minutes) succeeded, the new list. The source is the one the
 * setting page's rows use.
 */
class TrendViewModel : ViewModel() {

    private val source = "weibo"

    private val trendsDaily = MutableStateFlow(readCached())

    val trendsDailyState: StateFlow<List<Trend>> = trendsDaily

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The same 30-minute limit as the widget's own fetch (Trend4x2Widget.queryWidgetData);
            // a failed fetch keeps the cached list.
            RateLimitedSync.runIfDue("key_last_trend_request_time_$source", 30 * 60 * 1000L) {
                TrendFetcher(source).invoke().also { fetched ->
                    if (fetched) trendsDaily.value = readCached()
                }
            }
        }
    }

    private fun readCached(): List<Trend> = runCatching {
        JsonParser.getInstance()
            .fromJson(TrendResponse::class.java, AppSettings.get("", "key_widget_trend_data_$source"))
            ?.data.orEmpty()
    }.getOrDefault(emptyList())
}
