/*
 * Handles taps on an explore banner in one of two modes, chosen only by which constructor built
 * the handler. Both modes rebuild an ExploreItemData from the banner, copying the VIP settings of
 * any matching repository item. Each logs a tracking event when the view's context yields a
 * tracking page. Each then opens the banner link when it has the in-app box prefix, or otherwise
 * opens widget settings.
 */
package app.birth.action

import android.view.View
import app.analytics.WidgetUtils
import app.enums.ClickActionHandler
import app.push.core.ToastUtils
import app.update.FeatureFlags
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreBanner
import io.belvinor.android.box.data.ExploreItemConfig
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.main.domain.ExploreHeaderView
import app.boot.ActionLambda as AddWidgetParams
import tracking.WidgetSizeType

class BannerClickHandler private constructor(
    // 0: "add widget" button click, 1: card click
    private val mode: Int,
    private val view: ExploreHeaderView,
    private val banner: ExploreBanner
) : Function1<View, Unit> {
    /**
     * Banner first, then view, selects mode 0, the add-widget button path.
     */
    constructor(banner: ExploreBanner, view: ExploreHeaderView) : this(0, view, banner)

    /**
     * View first, then banner, selects mode 1, the card path; the two constructors differ only in
     * argument order.
     */
    constructor(view: ExploreHeaderView, banner: ExploreBanner) : this(1, view, banner)

    override operator fun invoke(clickedView: View) {
        val repository = ExploreRepository.getInstance()
        when (mode) {
            0 -> {
                // When no item matches, needVip falls back to false and vipFeatures to an empty
                // array, so the settings screen sees a non-VIP widget.
                val old = repository
                    .findItem(banner.widgetType, banner.widgetFamily, "")
                val itemData = ExploreItemData<android.os.Parcelable>(
                    "",
                    "",
                    banner.name,
                    banner.widgetType,
                    banner.widgetFamily,
                    ExploreItemConfig(
                        banner.content,
                        banner.imgUrl,
                        old?.config?.needVip ?: false,
                        false,
                        old?.config?.vipFeatures ?: arrayOf()
                    )
                )
                val page = WidgetUtils.getTrackingActivity(view.context)
                // With no tracking page the event is skipped, but the click still goes on to
                // navigation.
                if (page != null) {
                    WidgetUtils.trackEvent(
                        "add_widget_btn_click",
                        page,
                        AddWidgetParams(banner.widgetType, banner.trackWidgetSizeType(), 11)
                    )
                }
                // The prefix test is case-sensitive, because ignoreCase is false, and it takes
                // precedence over both the widget-info check and settings.
                if (banner.link.startsWith("ifbirth://page.box", false)) {
                    WidgetHelper.openLink(view.context, banner.link)
                } else if (WidgetHelper.getWidgetInfo(banner.widgetType, banner.widgetFamily) == null) {
                    // Widget unknown to this app version: ask the user to update
                    ToastUtils.show(view.context.getString(R.string.text_update_tips))
                    FeatureFlags.checkUpdate(false)
                    // The toast and update check come before leaving for the market, so the tip
                    // shows while this screen is still up.
                    WidgetHelper.openAppMarket(view.context)
                } else {
                    // An empty string is passed where the card path passes banner.link.
                    WidgetHelper.startWidgetSettings(view.context, itemData, "")
                }
            }
            else -> {
                val page = WidgetUtils.getTrackingActivity(view.context)
                if (page != null) {
                    WidgetUtils.trackEvent(
                        "card_click",
                        page,
                        ClickActionHandler(banner.widgetType, true, banner.trackWidgetSizeType(), "")
                    )
                }
                // The lookup happens after tracking here, the reverse of mode 0, but the fallbacks
                // are the same.
                val old = repository
                    .findItem(banner.widgetType, banner.widgetFamily, "")
                if (banner.link.startsWith("ifbirth://page.box", false)) {
                    WidgetHelper.openLink(view.context, banner.link)
                } else {
                    // This mode has no widget-info check, so a widget this build does not know
                    // still reaches settings.
                    WidgetHelper.startWidgetSettings(
                        view.context,
                        ExploreItemData<android.os.Parcelable>(
                            "",
                            "",
                            banner.name,
                            banner.widgetType,
                            banner.widgetFamily,
                            ExploreItemConfig(
                                banner.content,
                                banner.imgUrl,
                                old?.config?.needVip ?: false,
                                false,
                                old?.config?.vipFeatures ?: arrayOf()
                            )
                        ),
                        banner.link
                    )
                }
            }
        }
    }
}
