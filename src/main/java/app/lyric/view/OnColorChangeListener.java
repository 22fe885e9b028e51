package app.lyric.view;

/**
 * Listener a ColorBarView holds for its color changes. The view hands each change to
 * onColorChange (io.sentry.android.core.cache.OooO00o_2 of kind 14 applies it to the color bar
 * binding and the time widget setting fragment).
 */
public interface OnColorChangeListener {
    void onColorChange(int color);
}
