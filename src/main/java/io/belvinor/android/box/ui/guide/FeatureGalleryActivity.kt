/*
 * Runs the feature guide: a pager of guide pages with page dots, and a continue button that
 * advances the pager and ends the guide on the last page. The view tree is inflated and checked by
 * hand, and the pager gets its adapter. A BoxCircleNavigator is then styled and handed to the
 * MagicIndicator. The pager's page events are forwarded to the indicator, which passes them to the
 * navigator so the dots follow the swipe.
 */
package io.belvinor.android.box.ui.guide

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager

import com.bradalor.birth.R

import io.belvinor.android.box.base.BaseActivity

import net.lucode.hackware.magicindicator.MagicIndicator

import page.PageType

import app.widget4.GlideImageEngine
import app.widget4.setClickAction
import app.widget4.AppUtils
import app.widget4.WidgetHelper
import app.lanvino.PreferenceKeys
import io.belvinor.android.box.main.AgreementActivity

import app.bundle.BaseHelper

import app.guide.UserGuideItem
import app.guide.VideoGuidePagerAdapter


class FeatureGalleryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        GlideImageEngine.setEdgeToEdge(this)

        // The layout is inflated without a parent. Each required child is looked up, and a missing
        // ID throws NullPointerException naming it; tvContinue is only checked for presence.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_feature_gallery, null, false)
        val indicator = ViewBindings.findChildViewById<MagicIndicator>(view, R.id.indicator)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.indicator)
            )
        val layContinue = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layContinue)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.layContinue)
            )
        ViewBindings.findChildViewById<TextView>(view, R.id.tvContinue)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvContinue)
            )
        val viewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.viewPager)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager)
            )
        val rootLayout = view as ConstraintLayout

        setContentView(rootLayout)

        // Both gradient ends use the same color resource, so the fill shows no change of color
        // across the button.
        layContinue.background = GlideImageEngine.createGradientDrawable(
            1000f,
            1000f,
            R.color.login_with_wechat_background,
            R.color.login_with_wechat_background,
            GradientDrawable.Orientation.LEFT_RIGHT
        )

        viewPager.adapter =
            VideoGuidePagerAdapter(supportFragmentManager, FeatureGalleryActivity.PAGE_TYPE)

        val navigator = BoxCircleNavigator(this)
        navigator.fixedRadius = BaseHelper.dipIntToFloat(this, 4)
        // minRadius keeps its 3 dp default, so the color blend spans 3 to 4 dp, while every dot is
        // drawn at the fixedRadius of 4 dp.
        navigator.maxRadius = BaseHelper.dipIntToPx(this, 4)
        navigator.circleSpacing = BaseHelper.dipIntToPx(this, 8)
        navigator.normalCircleColor = getColor(R.color.light_brown)
        navigator.selectedCircleColor = getColor(R.color.gallery_indicator)
        // The dot count comes from UserGuideItem.ITEMS through take with ITEM_COUNT, not from the
        // adapter's count.
        val circleCount = UserGuideItem.ITEMS.take(ITEM_COUNT).size
        // take(ITEM_COUNT) yields at most five entries, so seven items make 5 dots and three items
        // make 3.
        navigator.circleCount = circleCount
        indicator.navigator = navigator

        // Without this listener the indicator, and so the dots, would not move with the pager.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            override fun onPageSelected(position: Int) = indicator.onPageSelected(position)
            override fun onPageScrollStateChanged(state: Int) = indicator.onPageScrollStateChanged(state)
        })
        layContinue.setClickAction {
            // Step to the next page, leaving the gallery after the last one
            val pageCount = viewPager.adapter?.count ?: 0
            if (viewPager.currentItem < pageCount - 1) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else {
                // The guide ends: it is marked shown, so the agreement screen started under the VIP offer
                // (which gets this screen's extras, from_guide among them) goes on to home.
                PreferenceKeys.userGuideShown.write(true)
                AppUtils.startPage(this, AgreementActivity::class, null)
                WidgetHelper.openPurchaseVipPage(this, intent.extras)
                // Finishing removes the gallery from the back stack, so pressing back on the
                // screens just started does not return to it.
                finish()
            }
        }
    }

    override fun getLargeStyle(): PageType {
        return PageType.FEATURE_GUIDE
    }

    override fun isImmersive(): Boolean {
        return true
    }

    /**
     * PAGE_TYPE is handed to the pager adapter, and ITEM_COUNT caps the number of dots.
     */
    companion object {
        const val PAGE_TYPE = 1
        const val ITEM_COUNT = 5
    }

}
