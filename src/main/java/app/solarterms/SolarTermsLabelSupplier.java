/*
 * Builds a one-line text label on demand from the stored jieLeft value and the view's current
 * geometry, read at each call; e.g. jieLeft 12.0, centre x 40.5 and width 30 give "jieLeft=12.0
 * 40.5 30".
 */
package app.solarterms;

import io.belvinor.android.box.widget.calendar.SolarTermsView;

import kotlin.jvm.functions.Function0;

public final class SolarTermsLabelSupplier implements Function0 {
    public final float jieLeft;
    public final SolarTermsView view;

    public SolarTermsLabelSupplier(float jieLeft, SolarTermsView view) {
        this.jieLeft = jieLeft;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        SolarTermsView view = this.view;
        float centerX = view.jieQiRect.centerX();
        int width = view.textBounds.width();
        return "jieLeft=" + jieLeft + " " + centerX + " " + width;
    }
}
