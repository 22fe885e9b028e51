/*
 * Handles a click on a popup card using a mode code fixed at construction. Mode 0 reports a
 * pairing click and opens the Bluetooth main page. Mode 1 stores a per-item flag, reports that
 * choice and closes the popup. Any other value reports a detail click, closes the popup and opens
 * the earphone detail web page for the item. The two secondary constructors take the same three
 * types in different orders, so the argument order alone picks mode 1 or mode 0.
 */
package app.bluetooth3

import android.content.Context
import android.view.View
import app.enums.AnalyticsEvents
import app.links.WebUrls
import app.music.notification.TrackEventAction
import app.track.EventReporter
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import page.PageType

class CardClickListener(
    private val popupHelper: BluetoothHeadsetAlertManager,
    private val itemId: String,
    private val context: Context,
    private val type: Int
) : (View) -> Unit {

    /**
     * With the item id first, this constructor selects mode 1, the "don't show again" action.
     */
    constructor(itemId: String, popupHelper: BluetoothHeadsetAlertManager, context: Context) :
        this(popupHelper, itemId, context, 1)

    /**
     * With the item id last, this constructor selects mode 0, the pairing action.
     */
    constructor(popupHelper: BluetoothHeadsetAlertManager, context: Context, itemId: String) :
        this(popupHelper, itemId, context, 0)

    override fun invoke(view: View) {
        // Mode 2 and the else branch have identical bodies, so any value other than 0 or 1 opens
        // the detail page.
        when (type) {
            0 -> {
                // Report the pairing click, then open pairing
                AnalyticsEvents.LocalAnalyticsTracker
                // Modes 0 and 1 send the same event name; only the content info set next tells the
                // two clicks apart.
                val reporter = EventReporter(
                    null,
                    PageType.PAGE_NAME_UNSPECIFIED,
                    TrackEventAction("popup_window_click", 6)
                )
                reporter.contentInfoInit = TrackEventAction("配对", 27)
                reporter.sendEvent()
                // Unlike the other modes, this one does not release the popup's audio and window.
                popupHelper.openBluetoothMainPage(context, itemId)
                return Unit
            }
            1 -> {
                // Never show the popup for this item again and report the click
                AppSettings.mmkvLazy
                // The item id alone is the settings key, so each item keeps its own flag, and a
                // repeat click just writes true again.
                AppSettings.putSetting(itemId, true)
                AnalyticsEvents.LocalAnalyticsTracker
                val reporter = EventReporter(
                    null,
                    PageType.PAGE_NAME_UNSPECIFIED,
                    TrackEventAction("popup_window_click", 6)
                )
                reporter.contentInfoInit = TrackEventAction("不再弹窗", 27)
                reporter.sendEvent()
                popupHelper.releaseAudioAndWindow(context)
                return Unit
            }
            2 -> {
                // Open the earphone detail page
                BluetoothHeadsetAlertManager.onDetailClick(itemId)
                popupHelper.releaseAudioAndWindow(context)
                val webUrlPrefix = WebUrls.membershipAgreementUrl
                // The beta network switch picks the host. The item id is appended as is as the id
                // query value, so an empty id gives a URL with an empty id.
                val fullUrl = "${if (AppSettings.isNetworkBetaEnabled())
                    "https://h5-beta.app.example/h5/earphone/detail?id="
                else
                    "https://h5.app.example/h5/earphone/detail?id="}$itemId"

                WidgetHelper.openWebView(context, fullUrl, false, false, false, 510)
                return Unit
            }
            else -> {
                // Open the earphone detail page
                BluetoothHeadsetAlertManager.onDetailClick(itemId)
                popupHelper.releaseAudioAndWindow(context)
                val webUrlPrefix = WebUrls.membershipAgreementUrl
                val fullUrl = "${if (AppSettings.isNetworkBetaEnabled())
                    "https://h5-beta.app.example/h5/earphone/detail?id="
                else
                    "https://h5.app.example/h5/earphone/detail?id="}$itemId"

                WidgetHelper.openWebView(context, fullUrl, false, false, false, 510)
                return Unit
            }
        }
    }
}
