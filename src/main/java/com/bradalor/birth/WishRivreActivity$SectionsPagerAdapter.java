/*
 * Supplies the three pages of the wish-river pager, mapping positions 0, 1 and 2 to the
 * unfinished, completed and my-wish list fragments, with tab titles taken from string resources.
 * Each fragment is created only when the pager first asks for it and is then stored back into the
 * owning activity's field, so the activity can later call methods on the same instance the pager
 * shows.
 */
package com.bradalor.birth;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bradalor.birth.fragment.BaseRiverListFragment;
import com.bradalor.birth.fragment.MyWishFragment_;
import com.bradalor.birth.fragment.WishCompletFragment_;
import com.bradalor.birth.fragment.WishUnfinishedFragment_;

public class WishRivreActivity$SectionsPagerAdapter extends FragmentPagerAdapter {
    /**
     * The owning activity, which holds the cached fragment fields and resolves the title strings.
     */
    final WishRivreActivity activity;

    public WishRivreActivity$SectionsPagerAdapter(WishRivreActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * Reuses the activity's fragment when it is already set, so a repeated request for a page
     * returns the same object; a position outside 0–2 matches no case and returns null.
     */
    @Override
    public Fragment getItem(int position) {
        BaseRiverListFragment fragment = null;
        switch (position) {
            case 0:
                if(activity.unfinishedFragment == null) {
                    activity.unfinishedFragment = new WishUnfinishedFragment_();
                }
                fragment = activity.unfinishedFragment;
                break;
            case 1:
                if(activity.completFragment == null) {
                    activity.completFragment = new WishCompletFragment_();
                }
                fragment = activity.completFragment;
                break;
            case 2:
                if(activity.myWishFragment == null) {
                    activity.myWishFragment = new MyWishFragment_();
                }
                fragment = activity.myWishFragment;
                break;
        }

        return fragment;
    }

    /**
     * Fixed at three, the number of cases handled in getItem and getPageTitle.
     */
    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Any position other than 0, 1 or 2 falls through and gives a null title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return activity.getString(R.string.wish_river_unfinished);
            case 1:
                return activity.getString(R.string.wish_river_completed);
            case 2:
                return activity.getString(R.string.wish_river_my_wish);
        }
        return null;
    }
}
