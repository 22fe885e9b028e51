/*
 * Fixed list of explore categories; each constant pairs a string key with a title string resource
 * and an icon drawable resource, read through its public final fields.
 */
package app.zentenix.ui;

import com.bradalor.birth.R;

/**
 * Explore 分类。
 */
public enum ExploreCategory {
    Clock("clock", R.string.standby_explore_category_clock, R.drawable.ic_standby_category_clock),
    Calendar("calendar", R.string.standby_explore_category_calendar, R.drawable.ic_standby_category_calendar),
    Media("media", R.string.standby_explore_category_media, R.drawable.ic_standby_category_media),
    Charge("charge", R.string.standby_explore_category_charge, R.drawable.ic_standby_category_charge);

    /**
     * Each key is the constant name in lowercase: Clock has key clock.
     */
    public final String key;
    public final int titleRes;
    public final int iconRes;

    ExploreCategory(String key, int titleRes, int iconRes) {
        this.key = key;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
