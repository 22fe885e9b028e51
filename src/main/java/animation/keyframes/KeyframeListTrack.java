/*
 * Tracks which keyframe covers a progress value across a list of several keyframes. It keeps the
 * match in currentKeyframe, so advanceTo searches again only when progress leaves that keyframe's
 * start-inclusive, end-exclusive range. updateProgress separately remembers the last keyframe and
 * progress pair, so callers can skip repeated work.
 */
package animation.keyframes;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;

public final class KeyframeListTrack implements KeyframeTrack {
    public final List keyframes;
    public Keyframe currentKeyframe;
    public Keyframe cachedKeyframe = null;
    public float cachedProgress = -1.0f;

    public KeyframeListTrack(List keyframes) {
        this.keyframes = keyframes;
        // currentKeyframe is still null here, so the search skips nothing; the list must be
        // non-empty.
        currentKeyframe = findKeyframe(0.0f);
    }

    @Override
    public final boolean updateProgress(float progress) {
        Keyframe cached = cachedKeyframe;
        Keyframe current = currentKeyframe;
        // Returns true only when neither the current keyframe nor the progress changed since the
        // last call; the null initial cachedKeyframe makes the first call return false.
        if (cached == current && cachedProgress == progress) {
            return true;
        }
        cachedKeyframe = current;
        cachedProgress = progress;
        return false;
    }

    @Override
    public final Keyframe getCurrentKeyframe() {
        return currentKeyframe;
    }

    @Override
    public final boolean advanceTo(float progress) {
        Keyframe current = currentKeyframe;
        // Returns false only when progress stays inside a static current keyframe; progress equal
        // to the end counts as leaving it.
        if (progress >= current.getStartProgress() && progress < current.getEndProgress()) {
            return !currentKeyframe.isStatic();
        }
        currentKeyframe = findKeyframe(progress);
        return true;
    }

    @Override
    public final float getStartProgress() {
        return ((Keyframe) keyframes.get(0)).getStartProgress();
    }

    /**
     * For ranges [0,0.3), [0.3,0.6) and [0.6,1], progress 0.45 is below the final start 0.6, and
     * the downward scan that stops at index 1 matches [0.3,0.6). Progress 0.1 matches nothing in
     * that scan and falls back to index 0. The scan skips the current keyframe.
     */
    public final Keyframe findKeyframe(float progress) {
        List list = keyframes;
        Keyframe last = (Keyframe) androidx.appcompat.view.menu.OooO00o_2.elementFromEnd(1, list);

        if (progress >= last.getStartProgress()) {
            return last;
        }

        for (int i = list.size() - 2; i >= 1; i--) {
            Keyframe k = (Keyframe) list.get(i);
            if (currentKeyframe != k && progress >= k.getStartProgress() && progress < k.getEndProgress()) {
                return k;
            }
        }

        return (Keyframe) list.get(0);
    }

    @Override
    public final float getEndProgress() {
        return ((Keyframe) androidx.appcompat.view.menu.OooO00o_2.elementFromEnd(1, keyframes)).getEndProgress();
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }
}
