/*
 * Wraps another LottieValueCallback and rescales the Float it yields, passing null straight
 * through.
 */
package animation.keyframes;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public final class OpacityValueCallback extends LottieValueCallback {
    public final LottieValueCallback source;

    public OpacityValueCallback(LottieValueCallback source) {
        this.source = source;
    }

    @Override
    public final Object getValue(LottieFrameInfo frameInfo) {
        // For example, 40 becomes 40 * 2.55 = 102.
        Float opacity = (Float) source.getValue(frameInfo);
        // Scales a 0-100 opacity to the 0-255 range.
        return opacity == null ? null : opacity * 2.55f;
    }
}
