/*
 * Builds a text with both ratios only when invoked. The first constructor float is the target
 * ratio, so (1.5f, 2.0f) yields "targetRatio=1.5  imageRatio=2.0".
 */
package app.widget5;

import kotlin.jvm.functions.Function0;

public final class ImageRatioLogMessage implements Function0 {
    public final float imageRatio;
    public final float targetRatio;

    public ImageRatioLogMessage(float f, float f2) {
        this.targetRatio = f;
        this.imageRatio = f2;
    }

    @Override
    public final Object invoke() {
        return "targetRatio=" + this.targetRatio + "  imageRatio=" + this.imageRatio;
    }
}
