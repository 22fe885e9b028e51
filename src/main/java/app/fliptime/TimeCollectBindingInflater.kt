/*
 * Inflates the standby time-collection layout into a MagicIndicatorPagerBinding that holds the
 * root, indicator, VIP button, VIP mask and pager. Six ids are looked up directly under the root
 * in a fixed order. The tracking id is advanced before each lookup, so the thrown
 * NullPointerException names the first one missing.
 */
package app.fliptime

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.MagicIndicatorPagerBinding
import com.bradalor.birth.R
import io.belvinor.android.box.standby.StandbyRootFrameLayout
import net.lucode.hackware.magicindicator.MagicIndicator

object TimeCollectBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> MagicIndicatorPagerBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MagicIndicatorPagerBinding {
        // The layout is inflated detached and added by hand. If attachToParent is true and parent
        // is null, parent!! throws before any lookup.
        val view = layoutInflater.inflate(R.layout.fragment_standby_time_collect, parent, false)
        if (attachToParent) parent!!.addView(view)

        // Tracks the id of the first required child that is missing
        var missingId = R.id.imageView1
        // Each lookup casts to the expected widget type, so an id on a view of another type throws
        // ClassCastException instead of the missing-view error.
        val backgroundView = ViewBindings.findChildViewById(view, R.id.imageView1) as ImageView?
        if (backgroundView != null) {
            missingId = R.id.indicator
            val indicatorNavigatorView = ViewBindings.findChildViewById(view, R.id.indicator) as MagicIndicator?
            if (indicatorNavigatorView != null) {
                missingId = R.id.layBuyVip
                val vipButton = ViewBindings.findChildViewById(view, R.id.layBuyVip) as LinearLayout?
                if (vipButton != null) {
                    missingId = R.id.layVipMask
                    val vipLockOverlay = ViewBindings.findChildViewById(view, R.id.layVipMask) as LinearLayout?
                    if (vipLockOverlay != null) {
                        missingId = R.id.textView
                        val titleView = ViewBindings.findChildViewById(view, R.id.textView) as TextView?
                        if (titleView != null) {
                            missingId = R.id.viewPager
                            val previewPagerView = ViewBindings.findChildViewById(view, R.id.viewPager) as ViewPager2?
                            if (previewPagerView != null) {
                                // The root must be a StandbyRootFrameLayout for this cast to
                                // succeed.
                                return MagicIndicatorPagerBinding(
                                    (view as StandbyRootFrameLayout),
                                    indicatorNavigatorView,
                                    vipButton,
                                    vipLockOverlay,
                                    previewPagerView
                                )
                            }
                        }
                    }
                }
            }
        }
        // Example: if imageView1 and indicator are found but layBuyVip is absent, missingId stays
        // layBuyVip and the message carries its package:id/layBuyVip resource name.
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }
}
