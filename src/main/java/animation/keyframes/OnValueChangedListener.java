/*
 * Callback for being told that an animated value has changed.
 */
package animation.keyframes;

public interface OnValueChangedListener {
    void onValueChanged();
}
