/*
 * Runs one of five small actions on the preview activity, chosen by kind. Two build text, one
 * computes a width ratio, one flips the view model's shown flag, and the rest finish the activity.
 */
package app.velroza;

import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity;

import app.bundle.BaseHelper;
import app.push.core.BuildFlags;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

public final class PreviewAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final VelroZaPreviewActivity activity;

    public PreviewAction(VelroZaPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        Unit unit = Unit.INSTANCE;
        VelroZaPreviewActivity activity = this.activity;
        switch (currentKind) {
            case 0: {
                int flag = VelroZaPreviewActivity.DEFAULT_FLAG;
                return androidx.appcompat.view.menu.OooO00o_2.concat("scale = ", activity.getScaleFactor());
            }
            case 1:
                // String.valueOf yields "null" when no material is set.
                return String.valueOf(activity.getMaterial());
            // For example, a 1080-pixel screen divided by a 1125-pixel conversion result gives
            // 0.96.
            case 2: {
                int flag = VelroZaPreviewActivity.DEFAULT_FLAG;
                // Screen width relative to a 375dp design width.
                return BuildFlags.screenWidth() / BaseHelper.dipIntToFloat(activity, 375);
            }
            case 3: {
                int flag = VelroZaPreviewActivity.DEFAULT_FLAG;
                MutableStateFlow flow = activity.getViewModel().shownState;
                Object value = flow.getValue();
                // The flow starts at TRUE in PreviewViewModel, so the first call sets false and
                // the next sets true again.
                flow.setValue(!((Boolean) value));
                return unit;
            }
            default:
                activity.finish();
                return unit;
        }
    }
}
