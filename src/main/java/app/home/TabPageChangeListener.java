/*
 * Reacts to page changes in HomeFragment's tab pager. It logs through AppUtils.logWarnDefaults,
 * then posts a Flag event on the default EventBus when page 2 is selected and a Separator for any
 * other page. On page 3 it raises the pager's offscreen page limit. It then asks the selected page
 * to track its visibility.
 */
package app.home;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.bootstrap.ValueProvider;
import org.greenrobot.eventbus.EventBus;
import app.fragment2.BaseFragment;
import app.fragment2.PageAdapter;
import app.prefs2.AppUtils;
import app.ui.binding.TabPagerBinding2;
import app.widget.Flag;
import app.widget.Separator;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final TabPagerBinding2 binding;
    public final HomeFragment fragment;

    public TabPageChangeListener(HomeFragment homeFragment, TabPagerBinding2 tabPagerBinding2) {
        this.fragment = homeFragment;
        this.binding = tabPagerBinding2;
    }

    @Override
    public final void onPageSelected(int i) {
        HomeFragment homeFragment = this.fragment;
        AppUtils.logWarnDefaults(2, homeFragment.getTAG(), null, new ValueProvider(17));
        Object flag = i == 2 ? new Flag() : new Separator();
        EventBus.getDefault().post(flag);
        TabPagerBinding2 tabPagerBinding2 = this.binding;
        if (i == 3) {
            ViewPager2 viewPager2 = tabPagerBinding2.viewPager;
            PageAdapter pageAdapter = homeFragment.getPagerAdapter();
            // With an adapter the limit becomes items minus one; for example, 5 pages give 4, so
            // every other page stays kept. With no adapter the size is 0 and the limit becomes -1,
            // ViewPager2's default value.
            int size = pageAdapter != null ? ((ArrayList) pageAdapter.items).size() : 0;
            viewPager2.setOffscreenPageLimit(size - 1);
        }
        PageAdapter pageAdapter2 = homeFragment.getPagerAdapter();
        if (pageAdapter2 != null) {
            BaseFragment page = pageAdapter2.getPage(i);
            // Skips pages that are null or not yet added to a fragment manager before tracking
            // visibility.
            if (page == null || !page.isAdded()) {
                return;
            }
            page.trackIfVisible();
        }
    }
}
