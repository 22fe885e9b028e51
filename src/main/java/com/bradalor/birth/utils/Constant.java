package com.bradalor.birth.utils;

/**
 * Shared constants: the constellation names indexed by the server's astrology value (0 is 摩羯座,
 * as in ConstellationItem.getConstellationList), and the main screen's view mode and clock state.
 */
public class Constant {

    public static final String[] astrology = {
            "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"
    };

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
