/*
 * Records analytics events for the explore header, purchase flow, notifications, failed payments,
 * popup windows and video-ad loading. Most methods give WidgetUtils.trackEventWithPage or
 * trackEvent an event name, a page source and a callback that assigns init lambdas on the event
 * object it receives. When a DistanceLayoutScope is given, the popup methods instead build an
 * EventReporter themselves and call sendEvent. PopupWindowAction supplies the shared popup
 * callback for views and clicks. trackDialogClick and trackDialogView are JVM-static entry points
 * whose bit mask maskedOr turns into the Kotlin defaults before they delegate.
 */
package app.enums

import android.app.Activity
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.analytics.WidgetUtils
import app.music.notification.TrackEventAction
import page.PageType as DistanceLayoutScope
import tracking.WidgetSizeType as SizeType
import app.purchase.product.PurchaseProduct
import app.track.EventReporter
import app.track.WidgetInfoProvider

object AnalyticsEvents {
    /**
     * Static composition local with no default tracker: reading it where nothing is provided gives
     * null, so every reader must handle null.
     */
    val LocalAnalyticsTracker: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }

    fun trackExploreHeaderClick(
        analyticsTracker: WidgetInfoProvider?,
        containsCustomList: String?
    ) {
        // containsCustomList is passed to setContent as given, null included.
        WidgetUtils.trackEventWithPage(
            "explore_header_btn_click",
            analyticsTracker,
            { it.contentInfoInit = { setContent(containsCustomList) } }
        )
    }

    fun trackGotoPurchaseClick(analyticsTracker: WidgetInfoProvider) {
        WidgetUtils.trackEventWithPage(
            "goto_purchase_click",
            analyticsTracker,
            {}
        )
    }

    fun trackNotiCreate(notType: String?) {
        // No page is passed here. When notType is null the content-info init is still installed
        // but sets nothing.
        WidgetUtils.trackEvent(
            "noti_create",
            callback = { it.contentInfoInit = { notType?.let { setContentType(it) } } }
        )
    }

    fun trackPayFailed(
        analyticsTracker: String?,
        product: PurchaseProduct,
        context: Activity
    ) {
        // The page comes from the activity through getTrackingActivity, and a null tracker string
        // becomes empty before it reaches ContentAddAction.
        WidgetUtils.trackEventWithPage(
            "pay_failed",
            WidgetUtils.getTrackingActivity(context),
            ContentAddAction(analyticsTracker ?: "", product, false)
        )
    }

    fun trackPopupWindowView(
        title: String,
        content: String,
        pageTracker: WidgetInfoProvider?,
        presentingType: String = "",
        id: String = "",
        analyticsTracker: DistanceLayoutScope? = null,
        contentAddType: String = "",
        content_add_info: String? = "",
        size_type: SizeType? = SizeType.SIZE_TYPE_UNSPECIFIED,
        style: String? = ""
    ) {
        // With a DistanceLayoutScope the reporter gets it and a null page; otherwise it gets
        // pageTracker, which may itself be null. Kinds 2 and 3 behave alike, since
        // PopupWindowAction only tests kind >= 2.
        if (analyticsTracker != null) {
            val trackEvent = EventReporter(null, analyticsTracker, TrackEventAction("popup_window_view", 5))
            PopupWindowAction(
                title, content, presentingType, id,
                contentAddType, content_add_info, size_type, style, 2
            ).invoke(trackEvent)
            trackEvent.sendEvent()
        } else {
            val trackEvent = EventReporter(pageTracker, null, TrackEventAction("popup_window_view", 5))
            PopupWindowAction(
                title, content, presentingType, id,
                contentAddType, content_add_info, size_type, style, 3
            ).invoke(trackEvent)
            trackEvent.sendEvent()
        }
    }

    fun trackPopupWindowClick(
        title: String,
        content: String,
        pageId: String = "",
        pageTracker: WidgetInfoProvider?,
        presentingType: String = "",
        id: String = "",
        analyticsTracker: DistanceLayoutScope? = null,
        contentAddType: String = "",
        sizeType: SizeType? = SizeType.SIZE_TYPE_UNSPECIFIED,
        style: String? = ""
    ) {
        // Without a DistanceLayoutScope the click goes through trackEventWithPage rather than a
        // hand-built reporter. Kinds 0 and 1 both take PopupWindowAction's click branch, so pageId
        // becomes the page-info id.
        if (analyticsTracker != null) {
            val trackEvent = EventReporter(null, analyticsTracker, TrackEventAction("popup_window_click", 6))
            PopupWindowAction(
                title, content, presentingType, id,
                pageId, contentAddType, sizeType, style, 0
            ).invoke(trackEvent)
            trackEvent.sendEvent()
        } else {
            WidgetUtils.trackEventWithPage(
                "popup_window_click",
                pageTracker,
                PopupWindowAction(
                    title, content, presentingType, id,
                    pageId, contentAddType, sizeType, style, 1
                )
            )
        }
    }

    fun trackPurchaseClick(
        analyticsTracker: WidgetInfoProvider?,
        product: PurchaseProduct,
        productId: String?
    ) {
        WidgetUtils.trackEventWithPage(
            "purchase_click",
            analyticsTracker,
            ProductClickTracker(product, productId, 0)
        )
    }

    fun trackVideoAdLoadError(
        analyticsTracker: WidgetInfoProvider?,
        errorMessage: String?,
        sceneId: String,
        size: SizeType,
        style: String
    ) {
        // sceneId always becomes the content id, and size and style always go to widget info. The
        // message is set only when errorMessage is non-null.
        WidgetUtils.trackEventWithPage(
            "video_ad_load_error",
            analyticsTracker,
            { it.contentInfoInit = { setContentId(sceneId); errorMessage?.let { setMessage(it) } }; it.widgetInfoInit = { setSize(size); setStyle(style) } }
        )
    }

    fun trackVideoAdLoadTimeout(
        it: WidgetInfoProvider?,
        sceneId: String,
        size: SizeType,
        style: String
    ) {
        // Inside the callback, it is the lambda's own argument and shadows the WidgetInfoProvider
        // parameter of the same name. Only the outer one is passed as the page.
        WidgetUtils.trackEventWithPage(
            "video_ad_load_timeout",
            it,
            { it.contentInfoInit = { setContentId(sceneId) }; it.widgetInfoInit = { setSize(size); setStyle(style) } }
        )
    }

    /**
     * The call form with the default-argument mask first, for clicks: a set bit n gives parameter n
     * of trackPopupWindowClick (0 title, 1 content, 2 pageId, 3 pageTracker, 4 presentingType, 5 id,
     * 6 analyticsTracker, 7 contentAddType, 8 sizeType, 9 style) its default value. The page the
     * click belongs to comes last.
     */
    @JvmStatic
    fun trackDialogClick(
        mask: Int, title: String, content: String, pageId: String?, presentingType: String?, id: String?,
        contentAddType: String?, style: String?, analyticsTracker: DistanceLayoutScope?, sizeType: SizeType?,
        pageTracker: WidgetInfoProvider?
    ) {
        // Bits 0, 1 and 3 are never tested, so title, content and pageTracker always pass through.
        // A null string that survives the mask falls back to "". Example: mask 4 with pageId "p1"
        // sends "", and mask 0 with pageId null also sends "". sizeType and style keep a passed
        // null.
        trackPopupWindowClick(
            title, content,
            maskedOr(mask, 2, pageId, "") ?: "",
            pageTracker,
            maskedOr(mask, 4, presentingType, "") ?: "",
            maskedOr(mask, 5, id, "") ?: "",
            maskedOr(mask, 6, analyticsTracker, null),
            maskedOr(mask, 7, contentAddType, "") ?: "",
            maskedOr(mask, 8, sizeType, SizeType.SIZE_TYPE_UNSPECIFIED),
            maskedOr(mask, 9, style, "")
        )
    }

    /**
     * The same form for popup views: the bits follow trackPopupWindowView (0 title, 1 content,
     * 2 pageTracker, 3 presentingType, 4 id, 5 analyticsTracker, 6 contentAddType, 7 content_add_info,
     * 8 size_type, 9 style).
     */
    @JvmStatic
    fun trackDialogView(
        mask: Int, title: String, content: String, presentingType: String?, id: String?, contentAddType: String?,
        contentAddInfo: String?, style: String?, analyticsTracker: DistanceLayoutScope?, sizeType: SizeType?,
        pageTracker: WidgetInfoProvider?
    ) {
        // Bits 0 to 2 are never tested here. Example: mask 768 sets bits 8 and 9, so size_type
        // becomes SIZE_TYPE_UNSPECIFIED and style becomes "" whatever was passed. contentAddInfo
        // and style keep a null when their bit is clear.
        trackPopupWindowView(
            title, content, pageTracker,
            maskedOr(mask, 3, presentingType, "") ?: "",
            maskedOr(mask, 4, id, "") ?: "",
            maskedOr(mask, 5, analyticsTracker, null),
            maskedOr(mask, 6, contentAddType, "") ?: "",
            maskedOr(mask, 7, contentAddInfo, ""),
            maskedOr(mask, 8, sizeType, SizeType.SIZE_TYPE_UNSPECIFIED),
            maskedOr(mask, 9, style, "")
        )
    }

    /** The default when bit [bit] of [mask] is set, else the value passed. */
    private fun <T> maskedOr(mask: Int, bit: Int, value: T?, default: T?): T? =
        if (mask and (1 shl bit) != 0) default else value

    /**
     * The popup tracking action: kinds 2 and 3 (views) take the content-add type and info, kinds 0 and
     * 1 (clicks) take the page id and the content-add type in the same two places.
     */
    private fun PopupWindowAction(
        title: String, content: String, presentingType: String, id: String, fifth: String?, sixth: String?,
        sizeType: SizeType?, style: String?, kind: Int
    ): (EventReporter) -> Unit = { reporter ->
        reporter.contentInfoInit = { setTitle(title); setContent(content); setPresentingType(presentingType); setId(id) }
        if (kind >= 2) {
            // View form: the content-add info is set only when sixth is non-null, and page info is
            // never touched.
            reporter.contentAddInfoInit = { setContentAddType(fifth); sixth?.let { setContentAddInfo(it) } }
        } else {
            // Click form: fifth, the page id, is set even when it is null.
            reporter.pageInfoInit = { setId(fifth) }
            // Clicks set only the content-add type, never content-add info.
            reporter.contentAddInfoInit = { setContentAddType(sixth) }
        }
        reporter.widgetInfoInit = { sizeType?.let { setSize(it) }; style?.let { setStyle(it) } }
    }
}
