/*
 * Builds, once at class initialization, a fixed list of ten GIF window themes, each a Triple of a
 * stable key, a display name read from string resources, and a color resource id. The names are
 * resolved through the application context when the class first loads, so
 * AppContextHolder.instance must already hold a context by then, and the names keep the locale of
 * that moment.
 */
package app.bluetooth2;

import com.bradalor.birth.R;

import app.bootstrap.AppContextHolder;

import java.util.List;

import kotlin.Triple;

import kotlin.collections.CollectionsKt;

public abstract class GifWindowThemes {
    /**
     * The order is fixed: index 0 is default, index 1 is transparent, and themes 1 through 8 sit
     * at indices 2 to 9.
     */
    public static final List<Triple<String, String, Integer>> themes;

    static {
        @SuppressWarnings("unchecked") Triple<String, String, Integer>[] themeArr = new Triple[10];
        AppContextHolder appContextHolder = AppContextHolder.instance;
        // The first element stays the same in every locale, unlike the second, which is the
        // localized name.
        themeArr[0] = new Triple("gif_window_theme_default", appContextHolder.getContext().getString(R.string.gif_window_theme_default), R.color.color_cccccc);
        themeArr[1] = new Triple("gif_window_theme_transparent", appContextHolder.getContext().getString(R.string.gif_window_theme_transparent), R.color.transparent);
        themeArr[2] = new Triple("gif_window_theme_1", appContextHolder.getContext().getString(R.string.gif_window_theme_1), R.color.color_88CAD7);
        themeArr[3] = new Triple("gif_window_theme_2", appContextHolder.getContext().getString(R.string.gif_window_theme_2), R.color.color_7CB174);
        themeArr[4] = new Triple("gif_window_theme_3", appContextHolder.getContext().getString(R.string.gif_window_theme_3), R.color.color_2A3368);
        themeArr[5] = new Triple("gif_window_theme_4", appContextHolder.getContext().getString(R.string.gif_window_theme_4), R.color.color_EF7970);
        themeArr[6] = new Triple("gif_window_theme_5", appContextHolder.getContext().getString(R.string.gif_window_theme_5), R.color.color_D73131);
        themeArr[7] = new Triple("gif_window_theme_6", appContextHolder.getContext().getString(R.string.gif_window_theme_6), R.color.color_5A0D23);
        themeArr[8] = new Triple("gif_window_theme_7", appContextHolder.getContext().getString(R.string.gif_window_theme_7), R.color.color_799FCF);
        themeArr[9] = new Triple("gif_window_theme_8", appContextHolder.getContext().getString(R.string.gif_window_theme_8), R.color.color_4F8173);
        themes = CollectionsKt.listOf(themeArr);
    }
}
