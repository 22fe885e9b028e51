/*
 * ViewPager2 callback that, when a page is selected, looks up that page's fragment in the album
 * main fragment's adapter and asks it to track itself if visible.
 */
package app.album.publish;

import androidx.viewpager2.widget.ViewPager2;

import app.fragment2.BaseFragment;
import app.fragment2.PageAdapter;

public final class PagerPageListener extends ViewPager2.OnPageChangeCallback {
    public final AlbumMainFragment fragment;

    public PagerPageListener(AlbumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int pos) {
        PageAdapter adapter = this.fragment.pagerAdapter;
        // The adapter may still be null, and getPage may return null for a position, so both are
        // checked before tracking.
        if (adapter != null) {
            BaseFragment page = adapter.getPage(pos);
            if (page != null) {
                page.trackIfVisible();
            }
        }
    }
}
