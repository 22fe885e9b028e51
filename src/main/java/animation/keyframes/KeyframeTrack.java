/*
 * Lookup of the keyframe for a progress value, with range bounds, an emptiness flag and a
 * repeated-progress check.
 */
package animation.keyframes;

import com.airbnb.lottie.value.Keyframe;

public interface KeyframeTrack {
    boolean advanceTo(float progress);

    Keyframe getCurrentKeyframe();

    float getEndProgress();

    float getStartProgress();

    boolean isEmpty();

    boolean updateProgress(float progress);
}
