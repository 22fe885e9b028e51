/*
 * Interpolates keyframe values in one of three modes chosen by type. Type 0 blends two Integer
 * colors, type 1 interpolates two Integers linearly, and any other type returns ShapeData without
 * blending. In every mode a non-null valueCallback is asked first and its result replaces the
 * computed one. In the Integer modes, a null result from it falls back to the computation.
 */
package animation.keyframes;

import android.graphics.PointF;

import java.util.List;

import color.ColorEvaluator;
import shape.ShapeData;
import utils.MathUtils;
import com.airbnb.lottie.value.Keyframe;
import value.ValueCallback;

public final class MultiTypeKeyframeAnimation extends KeyframeAnimationBase {
    public final int type;

    public MultiTypeKeyframeAnimation(List list, int type) {
        super(list);
        this.type = type;
    }

    @Override
    public final Object getKeyframeValue(Keyframe keyframe, float progress) {
        // Types 0 and 1 both route to getIntValue, which branches on type again.
        switch (this.type) {
            case 0:
                return getIntValue(keyframe, progress);
            case 1:
                return getIntValue(keyframe, progress);
            default:
                Object startValue = keyframe.startValue;
                Object endValue = keyframe.endValue;

                // The shape callback gets the eased progress, while the Integer callbacks get the
                // linear one; a missing end frame is passed as Float.MAX_VALUE and a missing end
                // shape as the start shape.
                ValueCallback callback = this.valueCallback;
                if (callback != null) {
                    float startFrame = keyframe.startFrame;
                    Float endFrame = keyframe.endFrame;
                    ShapeData startShape = (ShapeData) startValue;
                    return (ShapeData)
                            callback.computeValue(startFrame,
                                    endFrame == null ? Float.MAX_VALUE : (float) endFrame,
                                    startShape,
                                    endValue == null ? startShape : (ShapeData) endValue,
                                    progress,
                                    getInterpolatedCurrentKeyframeProgress(), super.interpolator);
                }

                // Shapes switch rather than blend: the start shape is returned for all progress
                // below 1, and the end shape only at exactly 1 when one exists.
                if (progress == 1.0f) {
                    if (endValue != null) {
                        return (ShapeData) endValue;
                    }
                }

                return (ShapeData) startValue;
        }
    }

    public int getIntValue(Keyframe keyframe, float progress) {
        switch (this.type) {
            case 0: {
                Object startValue = keyframe.startValue;
                Object endValue = keyframe.endValue;
                // Both Integer modes need start and end values even when a callback would supply
                // the result.
                if (startValue == null || endValue == null) {
                    throw new IllegalStateException("Missing values for keyframe.");
                }

                ValueCallback callback = this.valueCallback;
                if (callback != null) {
                    Integer value = (Integer) callback.computeValue(
                            keyframe.startFrame,
                            keyframe.endFrame,
                            (Integer) startValue,
                            (Integer) endValue,
                            progress,
                            getLinearCurrentKeyframeProgress(), super.interpolator);
                    if (value != null) {
                        return value;
                    }
                }

                // Progress is clamped to 0..1 before blending, so progress outside that range is
                // treated as its nearest bound.
                return ColorEvaluator.blendColor(
                        MathUtils.clamp(progress, 0.0f, 1.0f),
                        (Integer) startValue, (Integer) keyframe.endValue);
            }
            // Any non-zero type lands here; getKeyframeValue calls it only for type 1.
            default: {
                Object startValue = keyframe.startValue;
                Object endValue = keyframe.endValue;
                if (startValue == null || endValue == null) {
                    throw new IllegalStateException("Missing values for keyframe.");
                }

                ValueCallback callback = this.valueCallback;
                if (callback != null) {
                    Integer value = (Integer) callback.computeValue(
                            keyframe.startFrame,
                            keyframe.endFrame,
                            (Integer) startValue,
                            (Integer) endValue,
                            progress,
                            getLinearCurrentKeyframeProgress(), super.interpolator);
                    if (value != null) {
                        return value;
                    }
                }

                // 784923401 marks a cached value that has not been filled in yet.
                if (keyframe.cachedStart == 784923401) {
                    // The cache is filled once from the keyframe's own values and reused on later
                    // calls.
                    keyframe.cachedStart = (Integer) startValue;
                }
                int cachedStart = keyframe.cachedStart;
                if (keyframe.cachedEnd == 784923401) {
                    keyframe.cachedEnd = (Integer) keyframe.endValue;
                }
                int cachedEnd = keyframe.cachedEnd;

                PointF zeroPoint = MathUtils.ZERO_POINT;
                // Linear interpolation without clamping, truncated toward zero: start 10, end 30
                // and progress 0.33 give 10 + 20 * 0.33 = 16.6, returned as 16. Progress 1.5 would
                // give 40.
                return (int) (cachedStart + (cachedEnd - cachedStart) * progress);
            }
        }
    }
}
