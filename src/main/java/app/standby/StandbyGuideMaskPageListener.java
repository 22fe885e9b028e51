/*
 * Shows a first-run guide mask over the standby pager when page 0 is selected and the
 * key_standby_guide_mask_has_shown setting is false. It makes the mask root visible, gives the
 * mask text a gradient background from color_0A84FF to color_0AD3FF, and attaches click actions to
 * both views.
 */
package app.standby;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.bradalor.birth.R;

import io.belvinor.android.box.standby.StandbyActivity;

import app.link.PathCommandLambda;
import app.ui.binding.DistanceExceptionBinding;
import app.ui.binding.StandbyLayoutBinding;
import app.widget4.AppSettings;
import app.widget4.GlideImageEngine;
import app.widget4.AppUtils;

public final class StandbyGuideMaskPageListener extends ViewPager2.OnPageChangeCallback {

    public final StandbyLayoutBinding viewHolder;

    public StandbyGuideMaskPageListener(StandbyActivity standbyActivity, StandbyLayoutBinding viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        // Only position 0 is handled; selecting another page leaves the mask as it is, and
        // returning to page 0 repeats the setup while the flag is still false.
        if (position == 0) {
            StandbyLayoutBinding standbyLayoutBinding = this.viewHolder;
            DistanceExceptionBinding distanceExceptionBinding = standbyLayoutBinding.pageSwitcher;
            // Show the guide mask only until it has been seen once
            if (!((Boolean) AppSettings.getSetting(false, "key_standby_guide_mask_has_shown")).booleanValue()) {
                View root = distanceExceptionBinding.rootLayout;
                AppUtils.setClickAction(root, new PathCommandLambda(29));
                root.setVisibility(0);
                View descText = distanceExceptionBinding.contentText;
                int i2 = R.color.color_0A84FF;
                int i3 = R.color.color_0AD3FF;
                float f = Float.MAX_VALUE;
                // The gradient runs from top-left to bottom-right, with Float.MAX_VALUE passed as
                // both of the first two arguments.
                descText.setBackground(GlideImageEngine.createGradientDrawable(f, f, i2, i3, GradientDrawable.Orientation.TL_BR));
                AppUtils.setClickAction(descText, new ViewActionHandler(standbyLayoutBinding, 3));
            }
        }
    }
}
