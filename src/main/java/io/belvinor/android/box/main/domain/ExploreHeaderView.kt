/*
 * Builds the header of the explore screen by inflating a layout, assembling its view bindings by
 * hand and wiring click handlers to each entry. It also fills a recommendation card with one
 * banner. bindBanners decides which banner to show, or hides the card. It prefers a pinned banner
 * and otherwise picks at random among banners whose widget is registered but not yet added.
 * bindBanner then sends a card_view event, loads the banner image and attaches click handlers.
 */
package io.belvinor.android.box.main.domain

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import com.lihang.ShadowLayout
import common.BannerMessage
import app.drink.SwitchRunnable
import app.drink.WidgetActionHandler
import databinding.LayoutExploreHeaderBinding
import databinding.LayoutExploreHeaderTopContentBinding
import app.music.notification.TrackEventAction
import app.birth.action.ActionHandler
import app.birth.action.BannerClickHandler
import explore.ExploreActionHandler
import helper.WidgetHelperAction
import app.home.FeedbackBannerHolder
import io.belvinor.android.box.data.ExploreBanner
import app.locale.LanguageManager
import app.boot.ActionLambda
import app.prefs2.AppUtils.loadImage
import app.prefs2.AppUtils.logDebug
import app.track.EventReporter
import app.analytics.WidgetUtils
import app.widget4.GlideImageEngine
import app.widget4.setClickAction
import app.widget5.WidgetRegistry
import app.enums.ContentInfoAction

class ExploreHeaderView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Assigned once in init, after every child view has been found.
     */
    val binding: LayoutExploreHeaderBinding

    /**
     * Starts empty, and no method here adds to it.
     */
    val bannerList = arrayListOf<ExploreBanner>()

    /**
     * Each findChildViewById result is required: a missing ID throws NullPointerException naming
     * the resource, so the layout and these lookups must change together.
     */
    init {
        View.inflate(context, R.layout.layout_explore_header, this)
        val ivRecommend = ViewBindings.findChildViewById<ImageView>(this, R.id.ivRecommend)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ivRecommend))
        val layMySubscribeWidget = ViewBindings.findChildViewById<LinearLayout>(this, R.id.layMySubscribeWidget)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.layMySubscribeWidget))
        val layRecommend = ViewBindings.findChildViewById<ShadowLayout>(this, R.id.layRecommend)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.layRecommend))
        val laySearch = ViewBindings.findChildViewById<LinearLayout>(this, R.id.laySearch)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.laySearch))
        val layTopContent = ViewBindings.findChildViewById<View>(this, R.id.layTopContent)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.layTopContent))
        // These five children are searched inside layTopContent rather than from this view.
        val layBluetoothHeadset = ViewBindings.findChildViewById<LinearLayout>(layTopContent, R.id.layBluetoothHeadset)
            ?: throw NullPointerException("Missing required view with ID: " + layTopContent.resources.getResourceName(R.id.layBluetoothHeadset))
        val layZenteNix = ViewBindings.findChildViewById<LinearLayout>(layTopContent, R.id.layZenteNix)
            ?: throw NullPointerException("Missing required view with ID: " + layTopContent.resources.getResourceName(R.id.layZenteNix))
        val layJoinBeta = ViewBindings.findChildViewById<LinearLayout>(layTopContent, R.id.layJoinBeta)
            ?: throw NullPointerException("Missing required view with ID: " + layTopContent.resources.getResourceName(R.id.layJoinBeta))
        // The top-content container must be a LinearLayout. It is passed twice to the nested
        // binding, once as root and once as a child field.
        val topContentRoot = layTopContent as LinearLayout
        val layStandby = ViewBindings.findChildViewById<LinearLayout>(layTopContent, R.id.layStandby)
            ?: throw NullPointerException("Missing required view with ID: " + layTopContent.resources.getResourceName(R.id.layStandby))
        val layWidgetHelperForNew = ViewBindings.findChildViewById<LinearLayout>(layTopContent, R.id.layWidgetHelperForNew)
            ?: throw NullPointerException("Missing required view with ID: " + layTopContent.resources.getResourceName(R.id.layWidgetHelperForNew))
        val topContentBinding = LayoutExploreHeaderTopContentBinding(
            topContentRoot,
            layBluetoothHeadset,
            layZenteNix,
            layJoinBeta,
            topContentRoot,
            layStandby,
            layWidgetHelperForNew
        )
        binding = LayoutExploreHeaderBinding(
            this,
            ivRecommend,
            layMySubscribeWidget,
            layRecommend,
            laySearch,
            topContentBinding
        )

        // Same radius as the search bar below; the subscribe entry uses 50.
        layRecommend.background = GlideImageEngine.createRoundedDrawable(R.color.white, 0, 20.0f, 0.0f)

        topContentRoot.visibility = View.VISIBLE
        laySearch.background = GlideImageEngine.createRoundedDrawable(R.color.color_F2F2F2, 0, 20.0f, 0.0f)
        laySearch.setClickAction(ExploreActionHandler(0))
        layMySubscribeWidget.background = GlideImageEngine.createRoundedDrawable(R.color.box_brown_10, 0, 50.0f, 0.0f)
        layWidgetHelperForNew.setClickAction(WidgetHelperAction(binding, 7))
        layBluetoothHeadset.setClickAction(ActionHandler(context, 0))
        layZenteNix.setClickAction(ActionHandler(context, 1))
        layJoinBeta.setClickAction(ExploreActionHandler(1))
        // Unlike the other entries, this one builds a new SwitchRunnable on each click and invokes
        // it with the clicked view.
        layStandby.setClickAction { SwitchRunnable(it, 6)() }
        layMySubscribeWidget.setClickAction(ActionHandler(context, 2))
    }

    companion object {
        /**
         * Fixed fallback banner. It is returned by defaultBanner only when the locale is not
         * Chinese.
         */
        val DEFAULT_BANNER = ExploreBanner(
            "https://images.example/Fl4UWFB5teRynLQ6zLH_iFxx1tKP.png",
            "",
            "",
            "enjoy",
            "medium",
            link = "pages/webview/index?url=https%3A%2F%2Fmp.weixin.qq.com%2Fs%2FVUXuXtPAVkR9JcxMt_WH3w",
        )
    }

    /**
     * Re-evaluated on each read, so a change of language takes effect on the next access.
     */
    private val defaultBanner: ExploreBanner
        get() = if (LanguageManager.isChinese())
            FeedbackBannerHolder.feedbackBanner else DEFAULT_BANNER

    /**
     * Examples: banners empty → card hidden. A pinned banner whose widget is unregistered or not
     * added → that banner is shown. Otherwise three banners, two of whose widgets are registered
     * and unadded → one of those two at random. None qualifies → card hidden.
     */
    fun bindBanners(binding: LayoutExploreHeaderBinding, banners: List<ExploreBanner>) {
        binding.layRecommend.visibility = if (banners.isNotEmpty()) View.VISIBLE else View.GONE
        if (banners.isEmpty()) return
        //优先显示未添加的指定小组件
        val pinnedWidget = banners.find { it.pinned }
        // Only the first pinned banner is considered. If its widget is already added, selection
        // falls through to the random pick.
        if (pinnedWidget != null) {
            val widget = WidgetRegistry.findWidget(pinnedWidget.widgetType, pinnedWidget.widgetFamily)
            // A null lookup counts as "not added" here. The filter below instead drops banners
            // whose widget lookup returns null.
            if (widget == null || !widget.isAdded()) {
                bindBanner(binding, pinnedWidget)
                return
            }
        }
        val banner = banners.filter {
            val widget = WidgetRegistry.findWidget(it.widgetType, it.widgetFamily)
            widget != null && !widget.isAdded()
        }.randomOrNull()
        // Covers the case where every banner's widget is unknown or already added, even though the
        // list was not empty.
        if (banner == null) {
            binding.layRecommend.visibility = View.GONE
        } else {
            bindBanner(binding, banner)
        }
    }

    /**
     * Needs the card to be already visible, which bindBanners sets before calling here.
     */
    fun bindBanner(binding: LayoutExploreHeaderBinding, banner: ExploreBanner) {
        logDebug(null, BannerMessage(banner, 11))
        // With no tracking activity the event is skipped, but the image and click handlers are
        // still set.
        val tracker = WidgetUtils.getTrackingActivity(context)
        if (tracker != null) {
            val widgetType = banner.widgetType
            val sizeType = banner.trackWidgetSizeType()
            val reporter = EventReporter(tracker, null, TrackEventAction("card_view", 5))
            // The third argument is true here, while the per-item events in the grid pass false.
            reporter.contentInfoInit = ContentInfoAction(0, widgetType, true)
            // The pattern is always empty for banners.
            reporter.widgetInfoInit = ActionLambda(sizeType, "", 2)
            reporter.sendEvent()
        }
        loadImage(binding.ivRecommend, banner.imgUrl, WidgetActionHandler(29))
        // Both the image and its surrounding card respond to clicks, each with a new handler built
        // from this view and the banner.
        binding.ivRecommend.setClickAction(BannerClickHandler(banner, this))
        binding.layRecommend.setClickAction(BannerClickHandler(this, banner))
    }

}
