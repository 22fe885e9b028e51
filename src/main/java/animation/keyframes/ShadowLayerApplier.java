/*
 * Drives a paint's shadow layer from five keyframe animations for color, opacity, angle, distance
 * and blur, all built from a shadow description. Each animation reports changes to this object,
 * which sets dirty and forwards the change to the outer listener. applyShadow then recomputes the
 * shadow only when something changed.
 */
package animation.keyframes;

import android.graphics.Color;
import app.anim.ProgressState;
import paint.AlphaPaint;
import value.ValueCallback;

public final class ShadowLayerApplier implements OnValueChangedListener {
    public final Object listener;
    /**
     * Starts true so the first applyShadow call always sets the shadow.
     */
    public boolean dirty = true;
    public final MultiTypeKeyframeAnimation colorAnimation;
    public final DefaultValues opacityAnimation;
    public final DefaultValues angleAnimation;
    public final DefaultValues distanceAnimation;
    public final DefaultValues blurAnimation;

    public ShadowLayerApplier(OnValueChangedListener listener, ProgressState progressState, style.SessionStore shadow) {
        this.listener = listener;

        // Each createAnimation result is cast to its field's type, so a different animation class
        // fails with ClassCastException.
        KeyframeAnimation colorAnim = ((app.data.AnimatableColorValue) shadow.color).createAnimation();
        this.colorAnimation = (MultiTypeKeyframeAnimation) colorAnim;
        colorAnim.addUpdateListener(this);
        progressState.addAnimation(colorAnim);

        KeyframeAnimation opacityAnim = ((app.data.AnimatableFloatValue) shadow.opacity).createAnimation();
        this.opacityAnimation = (DefaultValues) opacityAnim;
        opacityAnim.addUpdateListener(this);
        progressState.addAnimation(opacityAnim);

        KeyframeAnimation angleAnim = ((app.data.AnimatableFloatValue) shadow.angle).createAnimation();
        this.angleAnimation = (DefaultValues) angleAnim;
        angleAnim.addUpdateListener(this);
        progressState.addAnimation(angleAnim);

        KeyframeAnimation distAnim = ((app.data.AnimatableFloatValue) shadow.distance).createAnimation();
        this.distanceAnimation = (DefaultValues) distAnim;
        distAnim.addUpdateListener(this);
        progressState.addAnimation(distAnim);

        KeyframeAnimation blurAnim = ((app.data.AnimatableFloatValue) shadow.blur).createAnimation();
        this.blurAnimation = (DefaultValues) blurAnim;
        blurAnim.addUpdateListener(this);
        progressState.addAnimation(blurAnim);
    }

    @Override
    public final void onValueChanged() {
        this.dirty = true;
        ((OnValueChangedListener) this.listener).onValueChanged();
    }

    public final void applyShadow(AlphaPaint paint) {
        if (!this.dirty) return;
        this.dirty = false;

        // Degrees to radians.
        double angleRad = ((Float) this.angleAnimation.getValue()).floatValue() * 0.017453292519943295;
        float distance = ((Float) this.distanceAnimation.getValue()).floatValue();
        // Angle 0 points straight up, because dy = cos(a + pi) * d = -cos(a) * d. Angle 0 with
        // distance 10 gives dx 0 and dy -10, while angle 90 gives dx 10 and dy about 0.
        float dx = (float) Math.sin(angleRad) * distance;
        float dy = (float) Math.cos(angleRad + 3.141592653589793) * distance;

        int color = (Integer) this.colorAnimation.getValue();
        // Only the red, green and blue of the animated color are kept; its alpha is replaced by
        // the rounded opacity value.
        int alpha = Math.round(((Float) this.opacityAnimation.getValue()).floatValue());

        int shadowColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        float blur = ((Float) this.blurAnimation.getValue()).floatValue();

        paint.setShadowLayer(blur, dx, dy, shadowColor);
    }

    /**
     * Only the opacity animation gets the callback, wrapped so its values are scaled by 2.55.
     */
    public final void setValueCallback(ValueCallback callback) {
        OpacityValueCallback opacityCallback = new OpacityValueCallback(callback);
        this.opacityAnimation.setValueCallback(opacityCallback);
    }
}
