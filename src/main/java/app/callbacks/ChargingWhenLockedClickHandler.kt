/*
 * Handles two callbacks for the locked-screen charging activity, chosen by the branch given at
 * construction. Branch 0 reacts to a view click by reporting a detail-click event, opening the
 * item's web detail page and then closing the activity. Any other branch tags a content-info
 * builder with the item key and the charge-animation category.
 */
package app.callbacks

import android.view.View
import app.track.EventReporter
import app.enums.WidgetActionHandler
import app.music.notification.TrackEventAction
import com.ralrero.widgetbox.proto.ContentInfo
import page.PageType
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import io.belvinor.android.box.ui.charging.LorlaZaWhenLockedActivity

class ChargingWhenLockedClickHandler(
    private val activity: LorlaZaWhenLockedActivity, // LorlaZaWhenLockedActivity
    private val branch: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val view = p1 as View
                val onSystemDefaultWallpaperReady = LorlaZaWhenLockedActivity.DEFAULT_FLAG
                val itemId = (activity).itemId
                // With no item id, tracking and the web page are skipped, but the activity still
                // finishes.
                if (itemId != null) {
                    // Report the detail click, then open the detail web page
                    val trackAction = TrackEventAction("view_detail_click", 6)
                    val trackType = PageType.CONTENT_PREVIEW_DETAIL
                    val reporter = EventReporter(null, trackType, trackAction)
                    reporter.contentInfoInit = WidgetActionHandler(itemId, 12)
                    reporter.sendEvent()

                    // The beta host is chosen only when the network beta setting is on.
                    val domain = if (AppSettings.isNetworkBetaEnabled()) "https://beta.web.example/widgetbox-h5/" else "https://web.example/widgetbox-h5/"
                    
                    // For item id 42 on the non-beta host, the URL is the base ending in
                    // widgetbox-h5/ followed by charging/detail?id=42.
                    WidgetHelper.openWebView(
                        activity,
                        domain + "charging/detail?id=" + itemId,
                        false,
                        false,
                        false,
                        510,
                    )
                }
                activity.finish()
            }

            else -> {
                (p1 as ContentInfo.Builder).apply {
                    setKey((activity).itemId)
                    setCategory("charge_animation")
                }
            }
        }
    }
}
