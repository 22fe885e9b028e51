/*
 * Runs one set-up step for a CalendarDetailWebFragment, chosen by caseIndex when the instance is
 * invoked with its single argument. Case 0 passes the view binding on to WebFragmentCallback. Any
 * other case treats the argument as the arguments bundle, restores the cached calendar link into
 * pendingUrl, sets the fragment's flags, and then launches MovieCalendarFetcher in the fragment's
 * lifecycle scope.
 */
package app.movie.detail

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.ui.binding.WebViewBinding
import io.belvinor.android.box.data.MovieCalendarWidgetData
import app.push.core.JsonParser
import kotlinx.coroutines.launch
import app.widget4.AppSettings
import app.prefs2.AppUtils
import app.dialog.WebFragmentCallback

/**
 * Set-up steps of [CalendarDetailWebFragment]: case 0 for the view binding,
 * any other case for the arguments bundle.
 */
public class MovieCalendarWidgetUpdater(
    public val target: CalendarDetailWebFragment,
    public val caseIndex: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast throws if case 0 receives anything other than a WebViewBinding.
                val binding = o as WebViewBinding
                WebFragmentCallback(target, 0).invoke(binding)
            }
            else -> {
                val bundle = o as Bundle
                WebFragmentCallback(target, 2).invoke(bundle)
                AppUtils.log(null) { bundle.toString() }
                // Link cached by the last successful fetch, if any
                val data = runCatching {
                    val json = AppSettings.get("", "key_widget_movie_calendar_data") as String
                    JsonParser.getInstance().fromJson(MovieCalendarWidgetData::class.java, json) as MovieCalendarWidgetData
                }.getOrNull()
                // A missing entry, a non-String value or JSON that fails to parse all give null
                // here, which leaves pendingUrl empty so the fetch below makes its request.
                val link = data?.data?.link
                target.pendingUrl = link ?: ""
                target.loaded = false
                target.enabled = false
                target.hybridMode = true
                target.url = "movie.3ecd79eb.min.js"
                target.removeAllCookies = false
                target.visible = false
                // The fetch starts only after pendingUrl is assigned, so it returns early whenever
                // a cached link was found.
                target.lifecycleScope.launch {
                    MovieCalendarFetcher(target).fetch()
                }
            }
        }
    }
}
