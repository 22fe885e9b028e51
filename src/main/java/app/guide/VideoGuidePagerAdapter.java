/*
 * Supplies the pages of a view pager, one per guide video. Each page is a new UserGuideFragment
 * whose arguments carry its position under "index". Page titles combine "Video " with the
 * one-based position, so position 0 is titled from 1.
 */
package app.guide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.util.Helpers;

import kotlin.collections.CollectionsKt;

public final class VideoGuidePagerAdapter extends FragmentStatePagerAdapter {
    @Override
    public final int getCount() {
        // Counts at most the first five ITEMS, so with six items the pager has five pages.
        return CollectionsKt.take(UserGuideItem.ITEMS, 5).size();
    }

    @Override
    public final Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", i);
        UserGuideFragment userGuideFragment = new UserGuideFragment();
        userGuideFragment.setArguments(bundle);
        return userGuideFragment;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return Helpers.appendIntToString(i + 1, "Video ");
    }

    public VideoGuidePagerAdapter(FragmentManager fragmentManager, int i) {
        super(fragmentManager, i);
    }
}
