/*
 * Reports visibility for the My Widgets pager. When a page is selected, the page fragment at that
 * index gets trackIfVisible. Nothing happens while the owner's pageAdapter is null or has no page
 * at that index.
 */
package app.home;

import androidx.viewpager2.widget.ViewPager2;

import app.fragment2.BaseFragment;
import app.fragment2.PageAdapter;

public final class FragmentPageListener extends ViewPager2.OnPageChangeCallback {
    public final MyWidgetsFragment owner;

    public FragmentPageListener(MyWidgetsFragment myWidgetsFragment) {
        this.owner = myWidgetsFragment;
    }

    @Override
    public final void onPageSelected(int i) {
        PageAdapter pageAdapter = this.owner.pageAdapter;
        if (pageAdapter != null) {
            BaseFragment page = pageAdapter.getPage(i);
            if (page != null) {
                page.trackIfVisible();
            }
        }
    }
}
