/*
 * Acts as a no-argument callback bound to a LorlaZaWhenLockedActivity, with its behavior picked by
 * kind. Kind 0 builds a log-style description of the activity's item id, window type and preview
 * path, and every other kind closes the activity.
 */
package app.callbacks;

import io.belvinor.android.box.ui.charging.LorlaZaWhenLockedActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class WhenLockedAction implements Function0 {
    /**
     * 0 yields the description string; 1, 2, 3 and any other value all call finish.
     */
    public final int kind;
    public final LorlaZaWhenLockedActivity activity;

    public WhenLockedAction(LorlaZaWhenLockedActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        LorlaZaWhenLockedActivity activity = this.activity;
        switch (i) {
            case 0:
                String str = activity.itemId;
                String str2 = activity.type;
                String str3 = activity.previewPath;
                // The helper returns a builder, and the preview path is appended last before
                // conversion; this is the only kind whose result is a String rather than Unit.
                return androidx.compose.material3.OooO00o_2.OooOo0o("previewLorlaZa--->id=", str, " windowType=", str2, "  downloadedPath=").append(str3).toString();
            case 1:
                int i2 = LorlaZaWhenLockedActivity.DEFAULT_FLAG;
                // Closing the activity is the whole effect of this kind and of every kind after
                // it.
                activity.finish();
                return unit;
            case 2:
                int i3 = LorlaZaWhenLockedActivity.DEFAULT_FLAG;
                activity.finish();
                return unit;
            case 3:
                int i4 = LorlaZaWhenLockedActivity.DEFAULT_FLAG;
                activity.finish();
                return unit;
            default:
                int i5 = LorlaZaWhenLockedActivity.DEFAULT_FLAG;
                activity.finish();
                return unit;
        }
    }
}
