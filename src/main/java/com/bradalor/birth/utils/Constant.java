package com.bradalor.birth.utils;

import com.bradalor.birth.R;

/**
 * Shared constants: the constellation names indexed by the server's astrology value (0 is 摩羯座,
 * as in ConstellationItem.getConstellationList), and the main screen's view mode and clock state.
 */
public class Constant {

    public static final String[] astrology = {
            "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"
    };

    /** The constellation pictures, in the order of {@link #astrology}. */
    private static final int[] astrologyIcons = {
            R.drawable.ill_cake_capricorn, R.drawable.ill_cake_aquarius, R.drawable.ill_cake_pisces,
            R.drawable.ill_cake_aries, R.drawable.ill_cake_taurus, R.drawable.ill_cake_gemini,
            R.drawable.ill_cake_cancer, R.drawable.ill_cake_leo, R.drawable.ill_cake_virgo,
            R.drawable.ill_cake_libra, R.drawable.ill_cake_scorpio, R.drawable.ill_cake_sagittarius
    };

    /**
     * The picture of the server's astrology value. The pictures are the same for both genders, so
     * gender does not change the result.
     */
    public static int getAstroLogyResId(int astrology, int gender) {
        return astrologyIcons[astrology];
    }

    /** Which clock the main screen shows: the life lived or the time left. */
    public enum ViewModel {
        ViewLive, ViewDeath;

        public boolean isViewLive() {
            return this == ViewLive;
        }

        public boolean isViewDeath() {
            return this == ViewDeath;
        }
    }

    /** Whether a clock's panel is expanded or merged into the other. */
    public enum ViewState {
        Expand, Merge;

        public boolean isExpand() {
            return this == Expand;
        }

        public boolean isMerge() {
            return this == Merge;
        }
    }
}
