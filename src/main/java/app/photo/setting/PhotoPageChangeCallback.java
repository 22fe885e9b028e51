/*
 * Page-change listener that asks the newly selected page of the host's pager adapter to record
 * itself if visible.
 */
package app.photo.setting;

import androidx.viewpager2.widget.ViewPager2;

import app.fragment2.BaseFragment;
import app.fragment2.PageAdapter;

public final class PhotoPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final PhotoSettingFragment fragment;

    public PhotoPageChangeCallback(PhotoSettingFragment photoSettingFragment) {
        this.fragment = photoSettingFragment;
    }

    @Override
    public final void onPageSelected(int i) {
        PageAdapter adapter = this.fragment.pageAdapter;
        // The adapter field is null until the host assigns it, and getPage may return null; in
        // both cases the selection does nothing.
        if (adapter != null) {
            BaseFragment page = adapter.getPage(i);
            if (page != null) {
                page.trackIfVisible();
            }
        }
    }
}
