/*
 * Keeps one indicator for the whole life of the listener and hands every ViewPager2 page callback
 * to it with the same arguments.
 */
package app.fliptime;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;


/**
 * Relays ViewPager2 scroll events to the indicator's navigator, so the indicator follows
 * paging.
 */
public final class IndicatorPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MagicIndicator indicator;

    public IndicatorPageChangeListener(MagicIndicator magicIndicator) {
        this.indicator = magicIndicator;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int i) {
        this.indicator.onPageScrollStateChanged(i);
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int i, float f, int i2) {
        // Position, offset fraction and pixel offset go through unchanged, so the indicator can
        // track a swipe part way between pages.
        this.indicator.onPageScrolled(i, f, i2);
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        this.indicator.onPageSelected(i);
    }
}
