/*
 * A Paint whose behaviour depends on a mode fixed at construction. In mode 0, setAlpha clamps to
 * 0..255 and setTextLocales is ignored, while any other mode defers both calls to Paint. The
 * no-argument and PorterDuff constructors always use mode 0.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

/**
 * Paint that, in its default mode, clamps alpha updates to 0..255 and ignores text locales.
 */
public final class AlphaPaint extends Paint {

    public final int mode;

    public AlphaPaint() {
        super();
        this.mode = 0;
    }

    private final void ignoreLocales(LocaleList list) {}

    @Override
    public void setAlpha(int alpha) {
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:
                // Below API 30 the clamped alpha replaces the top byte of the ARGB color and keeps
                // the RGB bits. For example, alpha 300 on 0x80112233 clamps to 255 and gives
                // 0xFF112233.
                if (Build.VERSION.SDK_INT < 30) {
                    // Older platforms: write the alpha into the color directly.
                    int oldColor = getColor();
                    int newAlpha = Math.max(0, Math.min(255, alpha));
                    setColor((newAlpha << 24) | (oldColor & 0x00FFFFFF));
                } else {
                    // On API 30 and above the clamped value goes to Paint.setAlpha, so -5 becomes
                    // 0.
                    super.setAlpha(Math.max(0, Math.min(255, alpha)));
                }
                break;
            default:
                // Non-zero modes pass the alpha through without clamping.
                super.setAlpha(alpha);
                break;
        }
    }

    @Override
    public void setTextLocales(LocaleList value) {
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:
                // Mode 0 drops the list, so the paint keeps whatever text locales it already had.
                break;
            default:
                super.setTextLocales(value);
                break;
        }
    }

    public AlphaPaint(int flags, int mode) {
        super(flags);
        this.mode = mode;
    }

    public AlphaPaint(PorterDuff.Mode porterDuffMode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and the transfer mode is installed only after mode is
        // set.
        super(1);
        this.mode = 0;
        setXfermode(new PorterDuffXfermode(porterDuffMode));
    }

}
