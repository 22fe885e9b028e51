/*
 * Keeps HomeTabFragment's view model in step with its pager by passing each selected page index to
 * selectTab, which sets the query to that tab's tag.
 */
package app.home;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerChangeListener extends ViewPager2.OnPageChangeCallback {
    public final HomeTabFragment owner;

    public ViewPagerChangeListener(HomeTabFragment homeTabFragment) {
        this.owner = homeTabFragment;
    }

    @Override
    public final void onPageSelected(int i) {
        this.owner.getViewModel().selectTab(i);
    }
}
