package app.enums

import android.app.Activity
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.actions.Function1Action
import app.adtimeout.VideoAdTimeoutAction
import app.analytics.WidgetUtils
import app.events.DefaultValueFactory
import app.events.TrackEventAction
import app.proto.DistanceLayoutScope
import app.proto.SizeType
import app.purchase.product.PurchaseProduct
import app.track.EventReporter
import app.track.WidgetInfoProvider
import app.videoad.VideoAdAction

object AnalyticsEvents {
    /**
     * A static local recomposes its whole subtree when the provided value changes. The factory
     * supplies the value where no provider exists.
     */
    val LocalAnalyticsTracker: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf(DefaultValueFactory(28))

    fun trackExploreHeaderClick(
        analyticsTracker: WidgetInfoProvider?,
        containsCustomList: String?
    ) {
        WidgetUtils.trackEventWithPage(
            "explore_header_btn_click",
            analyticsTracker,
            ExploreHeaderAction(containsCustomList, 0)
        )
    }

    fun trackGotoPurchaseClick(analyticsTracker: WidgetInfoProvider) {
        WidgetUtils.trackEventWithPage(
            "goto_purchase_click",
            analyticsTracker,
            Function1Action(18)
        )
    }

    fun trackNotiCreate(notType: String?) {
        WidgetUtils.trackEvent(
            "noti_create",
            callback = TrackEventAction(notType, 11)
        )
    }

    fun trackPayFailed(
        analyticsTracker: String?,
        product: PurchaseProduct,
        context: Activity
    ) {
        WidgetUtils.trackEventWithActivity(
            "pay_failed",
            WidgetUtils.getTrackingActivity(context),
            PayFailedAction(analyticsTracker, product, false)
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
        // analyticsTracker wins over pageTracker, and the reporter is built with the other one as
        // null.
        if (analyticsTracker != null) {
            val trackEvent = EventReporter(null, analyticsTracker, TrackEventAction("popup_window_view", 5))
            // The trailing int picks the PopupWindowAction variant: 2 and 3 here, 0 and 1 for
            // clicks. The fifth argument is content_add_info here but pageId in
            // trackPopupWindowClick.
            PopupWindowAction(
                title, content, presentingType, id,
                contentAddType, content_add_info, size_type, style, 2
            ).invoke(trackEvent)
            // The action fills the event before send, so send must come after invoke.
            trackEvent.send()
        } else {
            val trackEvent = EventReporter(pageTracker, null, TrackEventAction("popup_window_view", 5))
            PopupWindowAction(
                title, content, presentingType, id,
                contentAddType, content_add_info, size_type, style, 3
            ).invoke(trackEvent)
            trackEvent.send()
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
        if (analyticsTracker != null) {
            val trackEvent = EventReporter(null, analyticsTracker, TrackEventAction("popup_window_click", 6))
            PopupWindowAction(
                title, content, presentingType, id,
                pageId, contentAddType, sizeType, style, 0
            ).invoke(trackEvent)
            trackEvent.send()
        } else {
            // Unlike trackPopupWindowView, a click without analyticsTracker goes through
            // trackEventWithPage, not through an explicit reporter.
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
            PurchaseClickAction(product, productId, 0)
        )
    }

    fun trackVideoAdLoadError(
        analyticsTracker: WidgetInfoProvider?,
        errorMessage: String?,
        sceneId: String,
        size: SizeType,
        style: String
    ) {
        WidgetUtils.trackEventWithPage(
            "video_ad_load_error",
            analyticsTracker,
            VideoAdAction(sceneId, errorMessage, size, style, 6)
        )
    }

    fun trackVideoAdLoadTimeout(
        it: WidgetInfoProvider?,
        sceneId: String,
        size: SizeType,
        style: String
    ) {
        WidgetUtils.trackEventWithPage(
            "video_ad_load_timeout",
            it,
            VideoAdTimeoutAction(sceneId, size, style)
        )
    }
}
