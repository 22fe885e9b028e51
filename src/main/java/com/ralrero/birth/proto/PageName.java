package com.ralrero.birth.proto;

import com.google.protobuf.Internal;

/**
 * Page names with the numbers they carry on the wire. A number is the serialized form, so an
 * existing entry must keep its number, and a new entry needs a number not yet used.
 */
public enum PageName
        implements Internal.EnumLite {
    /**
     * <code>PAGE_NAME_UNSPECIFIED = 0;</code>
     */
    PAGE_NAME_UNSPECIFIED(0),
    /**
     * <code>CLOCK_WALLPAPER = 1;</code>
     */
    CLOCK_WALLPAPER(1),
    /**
     * <code>SET_BIRTHDAY = 2;</code>
     */
    SET_BIRTHDAY(2),
    /**
     * <code>ME_WISHLIST_DETAIL = 3;</code>
     */
    ME_WISHLIST_DETAIL(3),
    /**
     * <code>CREATE_WISH = 4;</code>
     */
    CREATE_WISH(4),
    /**
     * <code>SET_PREDICTION_LIFE = 5;</code>
     */
    SET_PREDICTION_LIFE(5),
    /**
     * <code>WISH_SETTING = 6;</code>
     */
    WISH_SETTING(6),
    /**
     * <code>USER_PORTRAIT = 7;</code>
     */
    USER_PORTRAIT(7),
    /**
     * <code>ME_WISHLIST = 8;</code>
     */
    ME_WISHLIST(8),
    /**
     * <code>WISH_RIVER = 9;</code>
     */
    WISH_RIVER(9),
    /**
     * <code>CHOOSE_WISH = 10;</code>
     */
    CHOOSE_WISH(10),
    /**
     * <code>WISH_LIKES = 11;</code>
     */
    WISH_LIKES(11),
    /**
     * <code>SORT_WISH = 12;</code>
     */
    SORT_WISH(12),
    /**
     * <code>HOME_CLOCK = 13;</code>
     */
    HOME_CLOCK(13),
    /**
     * <code>WISHLIST_SHARE = 14;</code>
     */
    WISHLIST_SHARE(14),
    /**
     * <code>WISH_DETAIL = 15;</code>
     */
    WISH_DETAIL(15),
    /**
     * <code>MEDIA_PICKER = 16;</code>
     */
    MEDIA_PICKER(16),
    /**
     * <code>CREATE_WISH_TAG = 17;</code>
     */
    CREATE_WISH_TAG(17),
    /**
     * <code>PHOTO_BUCKET = 18;</code>
     */
    PHOTO_BUCKET(18),
    /**
     * <code>USER_PORTRAIT_SHARE = 19;</code>
     */
    USER_PORTRAIT_SHARE(19),
    /**
     * <code>WISHLIST_DETAIL = 20;</code>
     */
    WISHLIST_DETAIL(20),
    /**
     * <code>CHOOSE_WISH_TAG = 21;</code>
     */
    CHOOSE_WISH_TAG(21),
    /**
     * <code>EDIT_WISH = 22;</code>
     */
    EDIT_WISH(22),
    /**
     * <code>WALLPAPER_DETAIL = 23;</code>
     */
    WALLPAPER_DETAIL(23),
    /**
     * <code>EDIT_WISHLIST_TITLE = 24;</code>
     */
    EDIT_WISHLIST_TITLE(24),
    /**
     * <code>ADS_H5 = 25;</code>
     */
    ADS_H5(25),
    /**
     * <code>SPLASH_SCREEN = 26;</code>
     */
    SPLASH_SCREEN(26),
    /**
     * Stands for a received number that no entry lists. It has no wire number of its own, and
     * forNumber never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>PAGE_NAME_UNSPECIFIED = 0;</code>
     */
    public static final int PAGE_NAME_UNSPECIFIED_VALUE = 0;
    /**
     * <code>CLOCK_WALLPAPER = 1;</code>
     */
    public static final int CLOCK_WALLPAPER_VALUE = 1;
    /**
     * <code>SET_BIRTHDAY = 2;</code>
     */
    public static final int SET_BIRTHDAY_VALUE = 2;
    /**
     * <code>ME_WISHLIST_DETAIL = 3;</code>
     */
    public static final int ME_WISHLIST_DETAIL_VALUE = 3;
    /**
     * <code>CREATE_WISH = 4;</code>
     */
    public static final int CREATE_WISH_VALUE = 4;
    /**
     * <code>SET_PREDICTION_LIFE = 5;</code>
     */
    public static final int SET_PREDICTION_LIFE_VALUE = 5;
    /**
     * <code>WISH_SETTING = 6;</code>
     */
    public static final int WISH_SETTING_VALUE = 6;
    /**
     * <code>USER_PORTRAIT = 7;</code>
     */
    public static final int USER_PORTRAIT_VALUE = 7;
    /**
     * <code>ME_WISHLIST = 8;</code>
     */
    public static final int ME_WISHLIST_VALUE = 8;
    /**
     * <code>WISH_RIVER = 9;</code>
     */
    public static final int WISH_RIVER_VALUE = 9;
    /**
     * <code>CHOOSE_WISH = 10;</code>
     */
    public static final int CHOOSE_WISH_VALUE = 10;
    /**
     * <code>WISH_LIKES = 11;</code>
     */
    public static final int WISH_LIKES_VALUE = 11;
    /**
     * <code>SORT_WISH = 12;</code>
     */
    public static final int SORT_WISH_VALUE = 12;
    /**
     * <code>HOME_CLOCK = 13;</code>
     */
    public static final int HOME_CLOCK_VALUE = 13;
    /**
     * <code>WISHLIST_SHARE = 14;</code>
     */
    public static final int WISHLIST_SHARE_VALUE = 14;
    /**
     * <code>WISH_DETAIL = 15;</code>
     */
    public static final int WISH_DETAIL_VALUE = 15;
    /**
     * <code>MEDIA_PICKER = 16;</code>
     */
    public static final int MEDIA_PICKER_VALUE = 16;
    /**
     * <code>CREATE_WISH_TAG = 17;</code>
     */
    public static final int CREATE_WISH_TAG_VALUE = 17;
    /**
     * <code>PHOTO_BUCKET = 18;</code>
     */
    public static final int PHOTO_BUCKET_VALUE = 18;
    /**
     * <code>USER_PORTRAIT_SHARE = 19;</code>
     */
    public static final int USER_PORTRAIT_SHARE_VALUE = 19;
    /**
     * <code>WISHLIST_DETAIL = 20;</code>
     */
    public static final int WISHLIST_DETAIL_VALUE = 20;
    /**
     * <code>CHOOSE_WISH_TAG = 21;</code>
     */
    public static final int CHOOSE_WISH_TAG_VALUE = 21;
    /**
     * <code>EDIT_WISH = 22;</code>
     */
    public static final int EDIT_WISH_VALUE = 22;
    /**
     * <code>WALLPAPER_DETAIL = 23;</code>
     */
    public static final int WALLPAPER_DETAIL_VALUE = 23;
    /**
     * <code>EDIT_WISHLIST_TITLE = 24;</code>
     */
    public static final int EDIT_WISHLIST_TITLE_VALUE = 24;
    /**
     * <code>ADS_H5 = 25;</code>
     */
    public static final int ADS_H5_VALUE = 25;
    /**
     * <code>SPLASH_SCREEN = 26;</code>
     */
    public static final int SPLASH_SCREEN_VALUE = 26;


    /**
     * Wire number of this entry, taken from the constructor argument.
     */
    @Override
    public final int getNumber() {
        // UNRECOGNIZED has nothing to write back, so it throws instead of returning -1. Callers
        // that may hold it must check before serializing.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static PageName valueOf(int value) {
        // Behaves exactly like forNumber, including returning null for an unlisted number.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PageName forNumber(int value) {
        // Each case must match the number given to its constant. A number without a case reads as
        // unknown. For example, 26 gives SPLASH_SCREEN, while 27 gives null.
        switch (value) {
            case 0: return PAGE_NAME_UNSPECIFIED;
            case 1: return CLOCK_WALLPAPER;
            case 2: return SET_BIRTHDAY;
            case 3: return ME_WISHLIST_DETAIL;
            case 4: return CREATE_WISH;
            case 5: return SET_PREDICTION_LIFE;
            case 6: return WISH_SETTING;
            case 7: return USER_PORTRAIT;
            case 8: return ME_WISHLIST;
            case 9: return WISH_RIVER;
            case 10: return CHOOSE_WISH;
            case 11: return WISH_LIKES;
            case 12: return SORT_WISH;
            case 13: return HOME_CLOCK;
            case 14: return WISHLIST_SHARE;
            case 15: return WISH_DETAIL;
            case 16: return MEDIA_PICKER;
            case 17: return CREATE_WISH_TAG;
            case 18: return PHOTO_BUCKET;
            case 19: return USER_PORTRAIT_SHARE;
            case 20: return WISHLIST_DETAIL;
            case 21: return CHOOSE_WISH_TAG;
            case 22: return EDIT_WISH;
            case 23: return WALLPAPER_DETAIL;
            case 24: return EDIT_WISHLIST_TITLE;
            case 25: return ADS_H5;
            case 26: return SPLASH_SCREEN;
            // Returns null, not UNRECOGNIZED, for anything outside 0 through 26, including -1 and
            // negative numbers.
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<PageName>
    internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Number-to-entry lookup handed to the protobuf runtime. It delegates to forNumber, so the two
     * mappings cannot drift apart.
     */
    private static final Internal.EnumLiteMap<
            PageName> internalValueMap =
            new Internal.EnumLiteMap<PageName>() {
                @Override
                public PageName findValueByNumber(int number) {
                    return PageName.forNumber(number);
                }
            };

    public static Internal.EnumVerifier
    internalGetVerifier() {
        // A shared single instance; it holds no state.
        return PageNameVerifier.INSTANCE;
    }

    /**
     * Accepts exactly the numbers forNumber maps, which is 0 through 26 today. Adding an entry
     * widens it automatically.
     */
    private static final class PageNameVerifier implements
            Internal.EnumVerifier {
        static final Internal.EnumVerifier           INSTANCE =
                new PageNameVerifier();

        @Override
        public boolean isInRange(int number) {
            // Rejects -1 as well, since UNRECOGNIZED has no case in forNumber.
            return PageName.forNumber(number) != null;
        }
    }

    /**
     * Fixed per entry at construction. It is -1 only for UNRECOGNIZED, and getNumber never exposes
     * that value.
     */
    private final int value;

    private PageName(int value) {
        this.value = value;
    }
}
