/*
 * ViewPager2 callback for the album photos pager. On each page change, it marks the item read once
 * the first load has finished. It shows the bio text only on the last page and triggers a
 * load-more request two pages before the end when cached data exists.
 */
package app.album.publish;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.fragment2.PageAdapter;
import app.logging.LogUtils;
import app.ui.binding.RefreshPagerBinding;

public final class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final AlbumPhotosFragment fragment;
    public final RefreshPagerBinding binding;

    public TabPageChangeCallback(AlbumPhotosFragment fragment, RefreshPagerBinding refreshPagerBinding) {
        this.fragment = fragment;
        this.binding = refreshPagerBinding;
    }

    @Override
    public final void onPageSelected(int i) {
        // Before initialLoaded is set, selections are not logged or marked read.
        if (this.fragment.initialLoaded) {
            LogUtils.log(null, new LazyConstantProvider(0));
            this.fragment.markItemRead(this.binding, i);
        }
        PageAdapter pageAdapter = this.fragment.adapter;
        ArrayList arrayList;
        // A null adapter or item list counts as size 0, so no position can match size - 1 and the
        // bio text stays hidden.
        int size = (pageAdapter == null || (arrayList = (ArrayList) pageAdapter.items) == null) ? 0 : arrayList.size();
        // For example, with 5 items, page 4 shows bioText and hides group, while any other page
        // hides only bioText and leaves group as it was.
        if (i == size - 1) {
            this.binding.bioText.setVisibility(0);
            this.binding.group.setVisibility(8);
        } else {
            this.binding.bioText.setVisibility(8);
        }
        // Loading more is skipped while cachedData is null.
        if (this.fragment.cachedData != null) {
            PageAdapter pageAdapter2 = this.fragment.adapter;
            ArrayList arrayList2;
            int index = (pageAdapter2 == null || (arrayList2 = (ArrayList) pageAdapter2.items) == null) ? 0 : arrayList2.size();
            // Load more when the second to last page is reached
            if (i == index - 2) {
                // refreshData(false) is called with 5 items when page 3 is selected; with fewer
                // than 2 items, no page index can match.
                this.fragment.refreshData(false);
            }
        }
    }
}
