/*
 * Keeps a MagicIndicator in step with a ViewPager2 by forwarding the scroll-state, scroll-progress
 * and page-selected callbacks with their arguments unchanged; it adds no logic of its own.
 */
package app.standby;

import androidx.viewpager2.widget.ViewPager2;


import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MagicIndicatorPageListener extends ViewPager2.OnPageChangeCallback {

    public final MagicIndicator indicator;

    public MagicIndicatorPageListener(MagicIndicator magicIndicator) {
        this.indicator = magicIndicator;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int i) {
        this.indicator.onPageScrollStateChanged(i);
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int i, float f, int i2) {
        // The arguments are the page position, the offset fraction within that page and the same
        // offset in pixels, as ViewPager2 supplies them.
        this.indicator.onPageScrolled(i, f, i2);
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        this.indicator.onPageSelected(i);
    }
}
