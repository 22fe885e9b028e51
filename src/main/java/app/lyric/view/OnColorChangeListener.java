package app.lyric.view;

/**
 * Listener a ColorBarView holds for its color changes. The view applies a change through the
 * listener it was given (io.sentry.android.core.cache.OooO00o_2 of kind 14: the color bar binding
 * and the time widget setting fragment).
 */
public interface OnColorChangeListener {
}
