/*
 * Passes ViewPager2 page-change events straight to a MagicIndicator so the indicator follows
 * paging. Each of the three callbacks forwards its arguments unchanged, and the object only works
 * once it is registered on a ViewPager2.
 */
package app.explore;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MagicIndicatorPageListener extends ViewPager2.OnPageChangeCallback {
    public final MagicIndicator indicator;

    public MagicIndicatorPageListener(MagicIndicator magicIndicator) {
        this.indicator = magicIndicator;
    }

    @Override

    public final void onPageScrollStateChanged(int i) {
        this.indicator.onPageScrollStateChanged(i);
    }

    @Override

    public final void onPageScrolled(int i, float f, int i2) {
        // The arguments are the page position, the fraction scrolled toward the next page and the
        // same offset in pixels, which lets the indicator animate between tabs.
        this.indicator.onPageScrolled(i, f, i2);
    }

    @Override

    public final void onPageSelected(int i) {
        this.indicator.onPageSelected(i);
    }
}
