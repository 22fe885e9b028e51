/*
 * Keyframe track for one keyframe: only the first list element is used, and its bounds are the
 * track's bounds.
 */
package animation.keyframes;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;

public final class SingleKeyframeTrack implements KeyframeTrack {
    public final Keyframe keyframe;
    public float cachedProgress = -1.0f;

    public SingleKeyframeTrack(List keyframes) {
        // An empty list fails here.
        this.keyframe = (Keyframe) keyframes.get(0);
    }

    @Override
    public final boolean updateProgress(float progress) {
        // The initial -1 makes the first call return false for any progress other than -1.
        if (cachedProgress == progress) {
            return true;
        }
        cachedProgress = progress;
        return false;
    }

    @Override
    public final Keyframe getCurrentKeyframe() {
        return keyframe;
    }

    @Override
    public final boolean advanceTo(float progress) {
        // Ignores progress and reports a possible change on every call unless the keyframe is
        // static.
        return !keyframe.isStatic();
    }

    @Override
    public final float getStartProgress() {
        return keyframe.getStartProgress();
    }

    @Override
    public final float getEndProgress() {
        return keyframe.getEndProgress();
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }
}
