package animation.keyframes;

import value.FrameInfo;
import value.ValueCallback;

/**
 * Feeds a 0-100 opacity callback into an animation that works in 0-255. For example, 40 becomes
 * 102.
 */
public final class OpacityValueCallback extends ValueCallback {
    public final ValueCallback source;

    public OpacityValueCallback(ValueCallback source) {
        this.source = source;
    }

    @Override
    public final Object getValue(FrameInfo frameInfo) {
        Float opacity = (Float) source.value;
        // Scales a 0-100 opacity to the 0-255 range.
        return opacity == null ? null : opacity * 2.55f;
    }
}
